// Stand-in for Minecraft's RegistryKey: one instance per key.
package net.minecraft;

public final class class_5321<T> {
	private final class_2960 id;

	class_5321(class_2960 id) {
		this.id = id;
	}

	public class_2960 id() {
		return id;
	}

	@Override
	public String toString() {
		return id.toString();
	}
}
