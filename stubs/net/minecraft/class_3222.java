// Stand-in for Minecraft's ServerPlayerEntity: its world, teleports and network handler.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import net.fabricmc.loader.Launcher;

public class class_3222 extends class_1657 {
	public final class_3244 field_13987 = new class_3244(this);

	public class_3222(class_3218 world, GameProfile profile) {
		super(world, profile);
	}

	public class_3218 method_51469() {
		return (class_3218) world;
	}

	/**
	 * Only moves the player and prints; Minecraft also notifies the client.
	 */
	public void method_14251(class_3218 world, double x, double y, double z, float yaw, float pitch) {
		this.world = world;
		setPosition(x, y, z, yaw, pitch);
		Launcher.print("[teleport] " + method_7334().getName() + " to " + world.key + " " + x + " " + y + " " + z);
	}
}
