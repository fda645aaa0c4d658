// Stand-in for Minecraft's ItemStack: item, count and NBT.
package net.minecraft;

public class class_1799 {
	public final class_1792 item;
	public final int count;
	public class_2487 nbt;

	public class_1799(class_1792 item, int count) {
		this.item = item;
		this.count = count;
	}

	@Override
	public String toString() {
		return count + " " + class_7923.field_41178.method_10221(item) + (nbt == null ? "" : " " + nbt);
	}
}
