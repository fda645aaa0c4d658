// Stand-in for Minecraft's World: flat ground up to y = 63, the blocks set on it, its entities and time.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.fabricmc.loader.Launcher;

public abstract class class_1937 {
	public static final class_5321<class_1937> field_25179 = new class_5321<>(new class_2960("minecraft", "overworld"));
	public static final class_5321<class_1937> field_25180 = new class_5321<>(new class_2960("minecraft", "the_nether"));
	public static final class_5321<class_1937> field_25181 = new class_5321<>(new class_2960("minecraft", "the_end"));
	/** Block changes by block id, counted until the launcher prints them. */
	public static final Map<String, Integer> BLOCK_CHANGES = new TreeMap<>();
	private static final class_2680 GROUND = new class_2248("minecraft:stone").method_9564();

	public boolean field_9236;
	public class_5819 field_9229;
	public final class_5321<class_1937> key;
	public final Map<class_2338, class_2680> blocks = new HashMap<>();
	public final List<class_1297> entities = new ArrayList<>();
	public long timeOfDay;

	protected class_1937(class_5321<class_1937> key, class_5819 random) {
		this.key = key;
		this.field_9229 = random;
	}

	public class_5321<class_1937> method_27983() {
		return key;
	}

	public boolean isDay() {
		return timeOfDay % 24000 < 12000;
	}

	/**
	 * Always returns true and counts unchanged states too; Minecraft returns false when nothing
	 * changes.
	 */
	public boolean method_8501(class_2338 pos, class_2680 state) {
		blocks.put(pos.method_10062(), state);
		BLOCK_CHANGES.merge(state.toString(), 1, Integer::sum);
		return true;
	}

	public class_2680 method_8320(class_2338 pos) {
		return blocks.getOrDefault(pos, pos.method_10264() <= 63 ? GROUND : class_2246.field_10124.method_9564());
	}

	/**
	 * Ignores the heightmap type and scans down from 320 for the first non-air block.
	 */
	public class_2338 method_8598(class_2902.class_2903 heightmap, class_2338 pos) {
		int y = 320;
		while (y > -64 && method_8320(new class_2338(pos.method_10263(), y - 1, pos.method_10260())).method_26215()) {
			y--;
		}
		return new class_2338(pos.method_10263(), y, pos.method_10260());
	}

	public boolean method_8649(class_1297 entity) {
		entities.add(entity);
		Launcher.spawned(entity);
		return true;
	}

	/**
	 * Prints the sound for everyone; Minecraft skips the player passed as except.
	 */
	public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
		Launcher.print("[sound] " + sound.id() + " at " + pos + ", volume " + volume + ", pitch " + pitch + ": " + Launcher.soundFile(sound.id()));
	}

	public void tick() {
		timeOfDay++;
		for (class_1297 entity : new ArrayList<>(entities)) {
			entity.field_6012++;
			entity.method_5773();
		}
		entities.removeIf(entity -> entity.removed);
	}
}
