// Stand-in for Minecraft's LootTable and its Builder: pools rolled in order.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_52 {
	private final List<class_55> pools;

	private class_52(List<class_55> pools) {
		this.pools = pools;
	}

	/**
	 * Rolls with a bare random; Minecraft's tables take a loot context.
	 */
	public List<class_1799> generate(class_5819 random) {
		List<class_1799> stacks = new ArrayList<>();
		pools.forEach(pool -> pool.addStacks(stacks, random));
		return stacks;
	}

	public static class class_53 {
		private final List<class_55> pools = new ArrayList<>();

		public class_53 method_336(class_55.class_56 pool) {
			pools.add(pool.build());
			return this;
		}

		public class_52 build() {
			return new class_52(List.copyOf(pools));
		}
	}
}
