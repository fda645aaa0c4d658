// Stand-in for Minecraft's StatusEffects: the two the mod gives.
package net.minecraft;

public class class_1294 {
	public static final class_1291 field_5912 = new class_1291();
	public static final class_1291 field_5909 = new class_1291();
}
