// Stand-in for Minecraft's NbtString, printed quoted.
package net.minecraft;

public record class_2519(String value) implements class_2520 {
	public static class_2519 method_23256(String value) {
		return new class_2519(value);
	}

	@Override
	public String toString() {
		return class_2561.class_2562.GSON.toJson(value);
	}
}
