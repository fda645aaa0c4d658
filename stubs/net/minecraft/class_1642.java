// Stand-in for Minecraft's ZombieEntity: catches fire in daylight when method_7216 says it burns.
package net.minecraft;

import net.fabricmc.loader.Launcher;

public class class_1642 extends class_1309 {
	private boolean onFire;

	public class_1642(class_1299<? extends class_1642> type, class_1937 world) {
		super(type, world);
	}

	public static class_5132.class_5133 method_26940() {
		return new class_5132.class_5133()
				.method_26868(class_5134.field_23716, 20.0)
				.method_26868(class_5134.field_23719, 0.23)
				.method_26868(class_5134.field_23721, 3.0);
	}

	protected boolean method_7216() {
		return true;
	}

	@Override
	public void method_5773() {
		// Only daytime is checked, and only once; Minecraft also needs the sky in view.
		if (!onFire && world.isDay() && method_7216()) {
			onFire = true;
			Launcher.print("[fire] " + this + " catches fire in daylight");
		}
	}
}
