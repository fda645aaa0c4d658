// Stand-in for Minecraft's PlayerEntity: messages, profile and inventory.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import com.mojang.authlib.GameProfile;
import net.fabricmc.loader.Launcher;

public abstract class class_1657 extends class_1309 {
	private final GameProfile profile;
	public final List<class_1799> inventory = new ArrayList<>();

	protected class_1657(class_1937 world, GameProfile profile) {
		super(null, world);
		this.profile = profile;
		this.uuid = profile.getId();
	}

	public void method_7353(class_2561 message, boolean overlay) {
		Launcher.print((overlay ? "[action bar] " : "[chat] ") + message);
	}

	public GameProfile method_7334() {
		return profile;
	}

	/**
	 * Always appends the stack and returns true; Minecraft merges stacks into inventory slots and
	 * fails when full.
	 */
	public boolean method_7270(class_1799 stack) {
		Launcher.print("[item] " + profile.getName() + " receives " + stack);
		return inventory.add(stack);
	}
}
