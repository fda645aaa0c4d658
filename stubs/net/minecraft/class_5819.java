// Stand-in for Minecraft's Random, wrapping java.util.Random.
package net.minecraft;

public interface class_5819 {
	int method_43048(int bound);

	boolean method_43056();

	float method_43057();

	static class_5819 method_43049(long seed) {
		java.util.Random random = new java.util.Random(seed);
		return new class_5819() {
			@Override
			public int method_43048(int bound) {
				return random.nextInt(bound);
			}

			@Override
			public boolean method_43056() {
				return random.nextBoolean();
			}

			@Override
			public float method_43057() {
				return random.nextFloat();
			}
		};
	}
}
