// Stand-in for Minecraft's Registry: id to value and value to id.
package net.minecraft;

public interface class_2378<T> {
	class_2960 method_10221(T value);

	T method_10223(class_2960 id);

	void add(class_2960 id, T value);

	static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
		registry.add(id, entry);
		return entry;
	}
}
