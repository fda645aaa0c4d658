// Stand-in for Minecraft's EntityRenderer: only the texture it draws with.
package net.minecraft;

public abstract class class_897<T extends class_1297> {
	public abstract class_2960 method_4163(T entity);
}
