// Stand-in for Minecraft's ServerWorld: particles, weather and the spawn point.
package net.minecraft;

import java.util.Map;
import java.util.TreeMap;

import net.fabricmc.loader.Launcher;

public class class_3218 extends class_1937 {
	/** Particles by particle id, counted until the launcher prints them. */
	public static final Map<String, Integer> PARTICLES = new TreeMap<>();

	public class_3218(class_5321<class_1937> key, class_5819 random) {
		super(key, random);
	}

	public <T extends class_2394> int method_14199(T particle, double x, double y, double z, int count, double deltaX, double deltaY, double deltaZ, double speed) {
		PARTICLES.merge(particle.toString(), count, Integer::sum);
		return count;
	}

	public void method_27910(int clearDuration, int rainDuration, boolean raining, boolean thundering) {
		Launcher.print("[weather] " + key + ": clear " + clearDuration + ", rain " + rainDuration + ", raining " + raining + ", thundering " + thundering);
	}

	public class_2338 method_43126() {
		return method_8598(class_2902.class_2903.field_13202, new class_2338(0, 0, 0));
	}
}
