// Stand-in for Minecraft's Entity: type, world, position, name, age and removal.
package net.minecraft;

import java.util.UUID;

import net.fabricmc.loader.Launcher;

public abstract class class_1297 {
	public int field_6012;
	public class_5819 field_5974;
	protected UUID uuid = UUID.randomUUID();
	private final class_1299<?> type;
	protected class_1937 world;
	public double x, y, z;
	private float yaw, pitch;
	private class_2561 customName;
	public boolean customNameVisible, removed;

	protected class_1297(class_1299<?> type, class_1937 world) {
		this.type = type;
		this.world = world;
		// The entity shares the world's generator here, while Minecraft gives each entity its own.
		this.field_5974 = world.field_9229;
	}

	public UUID method_5667() {
		return uuid;
	}

	public class_1937 method_37908() {
		return world;
	}

	public class_2338 method_24515() {
		return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
	}

	public float method_36454() {
		return yaw;
	}

	public float method_36455() {
		return pitch;
	}

	public class_5819 method_6051() {
		return field_5974;
	}

	protected void setPosition(double x, double y, double z, float yaw, float pitch) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.yaw = yaw;
		this.pitch = pitch;
	}

	public void method_5725(class_2338 pos, float yaw, float pitch) {
		setPosition(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, yaw, pitch);
	}

	public void method_5665(class_2561 name) {
		boolean renamed = customName == null || !customName.getString().equals(name.getString());
		customName = name;
		if (renamed && world.entities.contains(this)) {
			Launcher.print("[rename] " + this);
		}
	}

	public void method_5880(boolean visible) {
		customNameVisible = visible;
	}

	/**
	 * Empty here; Minecraft's entity tick runs the base tick.
	 */
	public void method_5773() {
	}

	public class_1299<?> method_5864() {
		return type;
	}

	public void method_31472() {
		removed = true;
		Launcher.print("[remove] " + this);
	}

	@Override
	public String toString() {
		return type + (customName == null ? "" : " \"" + customName.getString() + "\"") + " at " + method_24515();
	}
}
