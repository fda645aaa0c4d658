// Stand-in for Minecraft's MutableText: a string and its formatting.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_5250 implements class_2561 {
	private final String text;
	private final List<class_124> formatting = new ArrayList<>();

	class_5250(String text) {
		this.text = text;
	}

	@Override
	public String getString() {
		return text;
	}

	/**
	 * Keeps duplicates in a list; Minecraft merges formatting into one style.
	 */
	public class_5250 method_27692(class_124 formatting) {
		this.formatting.add(formatting);
		return this;
	}

	public class_5250 method_27695(class_124... formatting) {
		this.formatting.addAll(List.of(formatting));
		return this;
	}

	@Override
	public String toString() {
		return formatting.isEmpty() ? text : text + " " + formatting;
	}
}
