// Stand-in for Minecraft's SimpleRegistry: two maps.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2370<T> implements class_7922<T> {
	private final Map<class_2960, T> values = new HashMap<>();
	private final Map<T, class_2960> ids = new HashMap<>();

	@Override
	public class_2960 method_10221(T value) {
		return ids.get(value);
	}

	@Override
	public T method_10223(class_2960 id) {
		return values.get(id);
	}

	/**
	 * Overwrites duplicates; Minecraft's registry rejects a reused id.
	 */
	@Override
	public void add(class_2960 id, T value) {
		values.put(id, value);
		ids.put(value, id);
	}
}
