// Stand-in for Minecraft's Formatting: the text formats the mod uses.
package net.minecraft;

public enum class_124 {
	field_1063("dark_gray"), field_1079("dark_red"), field_1080("gray"), field_1064("dark_purple"), field_1067("bold");

	private final String name;

	class_124(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
