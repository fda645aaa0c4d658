// Stand-in for Minecraft's ParticleTypes: the two the mod spawns.
package net.minecraft;

public class class_2398 {
	public static final class_2400 field_11251 = new class_2400("minecraft:smoke");
	public static final class_2400 field_11214 = new class_2400("minecraft:portal");
}
