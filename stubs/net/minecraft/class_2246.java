// Stand-in for Minecraft's Blocks: the ones the mod places.
package net.minecraft;

public class class_2246 {
	public static final class_2248 field_10124 = new class_2248("minecraft:air");
	public static final class_2248 field_10058 = new class_2248("minecraft:red_concrete");
	public static final class_2248 field_23869 = new class_2248("minecraft:blackstone");
	public static final class_2248 field_22423 = new class_2248("minecraft:crying_obsidian");
}
