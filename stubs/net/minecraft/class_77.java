// Stand-in for Minecraft's ItemEntry builder: an item and the functions applied to its stack.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_77 {
	private final class_1792 item;
	private final List<class_159> functions = new ArrayList<>();

	private class_77(class_1792 item) {
		this.item = item;
	}

	public static class_77 method_411(class_1792 item) {
		return new class_77(item);
	}

	public class_77 method_438(class_159 function) {
		functions.add(function);
		return this;
	}

	class_1799 createStack() {
		class_1799 stack = new class_1799(item, 1);
		functions.forEach(function -> function.apply(stack));
		return stack;
	}
}
