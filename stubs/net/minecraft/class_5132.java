// Stand-in for Minecraft's DefaultAttributeContainer and its Builder: attribute values.
package net.minecraft;

import java.util.HashMap;

public class class_5132 {
	public static class class_5133 extends HashMap<class_1320, Double> {
		public class_5133 method_26868(class_1320 attribute, double value) {
			put(attribute, value);
			return this;
		}
	}
}
