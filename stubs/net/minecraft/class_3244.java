// Stand-in for Minecraft's ServerPlayNetworkHandler: disconnecting its player.
package net.minecraft;

import net.fabricmc.loader.Launcher;

public class class_3244 {
	private final class_3222 player;
	public boolean disconnected;

	class_3244(class_3222 player) {
		this.player = player;
	}

	/**
	 * Only sets a flag, where Minecraft closes the connection.
	 */
	public void method_14367(class_2561 reason) {
		disconnected = true;
		Launcher.print("[disconnect] " + player.method_7334().getName() + ": " + reason);
	}
}
