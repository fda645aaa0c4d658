// Stand-in for Minecraft's server: three worlds, the players, commands and loot tables, ticked in turn.
package net.minecraft.server;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.mojang.brigadier.CommandDispatcher;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3324;
import net.minecraft.class_52;
import net.minecraft.class_5321;
import net.minecraft.class_5819;

public class MinecraftServer {
	public final Map<class_2960, class_3218> worlds = new LinkedHashMap<>();
	public final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
	public final Map<class_2960, class_52> lootTables = new HashMap<>();
	private final class_3324 playerManager = new class_3324();

	/**
	 * All three worlds share the one random passed in; in Minecraft each world has its own.
	 */
	public MinecraftServer(class_5819 random) {
		for (class_5321<class_1937> key : List.of(class_1937.field_25179, class_1937.field_25180, class_1937.field_25181)) {
			worlds.put(key.id(), new class_3218(key, random));
		}
	}

	public class_3324 method_3760() {
		return playerManager;
	}

	public class_3218 method_30002() {
		return worlds.get(class_1937.field_25179.id());
	}

	public void tick() {
		worlds.values().forEach(class_1937::tick);
		ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
		playerManager.method_14571().removeIf(player -> player.field_13987.disconnected);
	}
}
