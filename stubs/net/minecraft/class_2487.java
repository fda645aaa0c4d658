// Stand-in for Minecraft's NbtCompound: named values, printed as SNBT.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

public class class_2487 implements class_2520 {
	public final Map<String, Object> entries = new LinkedHashMap<>();

	public void method_10582(String key, String value) {
		entries.put(key, class_2519.method_23256(value));
	}

	/**
	 * Stores a Java Boolean, where Minecraft stores a byte tag of 1 or 0.
	 */
	public void method_10556(String key, boolean value) {
		entries.put(key, value);
	}

	public class_2520 method_10566(String key, class_2520 element) {
		return (class_2520) entries.put(key, element);
	}

	@Override
	public String toString() {
		return entries.entrySet().stream()
				.map(entry -> entry.getKey() + ":" + (entry.getValue() instanceof Boolean bool ? (bool ? "1b" : "0b") : entry.getValue()))
				.collect(Collectors.joining(",", "{", "}"));
	}
}
