// Stand-in for Fabric Loader and the single-player game: loads the mods once, starts a world with one
// player, runs the lines typed on standard input and prints what the player would see.
package net.fabricmc.loader;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.loot.v2.LootTableEvents;
import net.fabricmc.fabric.api.loot.v2.LootTableSource;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_52;
import net.minecraft.class_5617;
import net.minecraft.class_5819;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class Launcher {
	private static final PrintStream OUT = new PrintStream(new FileOutputStream(FileDescriptor.out), true, UTF_8);
	private static final List<String> PRINTED = new ArrayList<>();
	private static final String VILLAGES = "armorer butcher cartographer desert_house fisher fletcher mason plains_house savanna_house shepherd snowy_house taiga_house tannery temple toolsmith weaponsmith";
	private static boolean loaded;

	public final MinecraftServer server;
	public final class_3222 player;

	/** Starts a world with one player at the overworld spawn, loading the mods first if this process has not. */
	public Launcher(String playerName, long seed) throws Exception {
		if (!loaded) {
			loaded = true;
			loadMods();
		}
		server = new MinecraftServer(class_5819.method_43049(seed));
		class_3218 overworld = server.method_30002();
		player = new class_3222(overworld, new GameProfile(UUID.randomUUID(), playerName));
		player.method_5725(overworld.method_43126(), 0.0f, 0.0f);
		server.method_3760().method_14571().add(player);
		// Registry access and environment are null here, where Fabric passes real values; commands
		// are registered again into each new server's dispatcher.
		CommandRegistrationCallback.EVENT.invoker().register(server.dispatcher, null, null);
		// Only these 18 tables, 2 plus 16 villages, go through MODIFY and exist for /loot, all
		// marked VANILLA; the game sends every loaded table through it.
		List<String> tables = new ArrayList<>(List.of("chests/simple_dungeon", "chests/abandoned_mineshaft"));
		for (String village : VILLAGES.split(" ")) {
			tables.add("chests/village/village_" + village);
		}
		for (String table : tables) {
			class_2960 id = new class_2960("minecraft", table);
			class_52.class_53 builder = new class_52.class_53();
			LootTableEvents.MODIFY.invoker().modifyLootTable(null, null, id, builder, LootTableSource.VANILLA);
			server.lootTables.put(id, builder.build());
		}
	}

	private static void loadMods() throws Exception {
		List<JsonObject> entrypoints = new ArrayList<>();
		for (URL url : Collections.list(Launcher.class.getClassLoader().getResources("fabric.mod.json"))) {
			try (Reader reader = new InputStreamReader(url.openStream(), UTF_8)) {
				entrypoints.add(JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints"));
			}
		}
		for (String kind : List.of("main", "client")) {
			for (JsonObject mod : entrypoints) {
				for (JsonElement name : mod.has(kind) ? mod.getAsJsonArray(kind) : List.<JsonElement>of()) {
					// Only a bare class name with a no-argument constructor works here; Fabric's
					// default adapter also accepts Class::member references.
					Object entrypoint = Class.forName(name.getAsString()).getDeclaredConstructor().newInstance();
					if (entrypoint instanceof ModInitializer main) {
						main.onInitialize();
					} else {
						((ClientModInitializer) entrypoint).onInitializeClient();
					}
				}
			}
		}
	}

	public static void print(String line) {
		PRINTED.add(line);
		OUT.println(line.replace("\n", "\\n"));
	}

	/** Runs one line, "/..." as the player and anything else as the console, and returns what it printed. */
	public List<String> run(String line) {
		int from = PRINTED.size();
		try {
			execute(line);
		} catch (CommandSyntaxException e) {
			print("[error] " + e.getMessage());
		}
		return new ArrayList<>(PRINTED.subList(from, PRINTED.size()));
	}

	private void execute(String line) throws CommandSyntaxException {
		String command = line.startsWith("/") ? line.substring(1) : line;
		if (command.isBlank()) {
			return;
		}
		if (command.matches("tick step \\d+")) {
			for (int tick = Integer.parseInt(command.substring(10)); tick > 0; tick--) {
				server.tick();
			}
			printCounts("[blocks] ", class_1937.BLOCK_CHANGES);
			printCounts("[particles] ", class_3218.PARTICLES);
		} else if (command.matches("(tp|summon|loot) \\S+")) {
			class_2960 id = new class_2960(command.substring(command.indexOf(' ') + 1));
			if (command.startsWith("tp")) {
				class_3218 world = found(server.worlds.get(id), "Unknown dimension: ", id);
				player.method_14251(world, player.x, player.y, player.z, player.method_36454(), player.method_36455());
			} else if (command.startsWith("summon")) {
				class_1297 entity = found(class_7923.field_41177.method_10223(id), "Unknown entity: ", id).method_5883(player.method_37908());
				entity.method_5725(player.method_24515(), 0.0f, 0.0f);
				player.method_37908().method_8649(entity);
			} else {
				List<class_1799> stacks = found(server.lootTables.get(id), "No such loot table: ", id).generate(player.method_37908().field_9229);
				stacks.forEach(stack -> print("[loot] " + stack));
				if (stacks.isEmpty()) {
					print("[loot] nothing");
				}
			}
		} else {
			server.dispatcher.execute(command, new class_2168(line.startsWith("/") ? player : null));
		}
	}

	private static <T> T found(T value, String error, class_2960 id) throws CommandSyntaxException {
		if (value == null) {
			throw new CommandSyntaxException(error + id);
		}
		return value;
	}

	private static void printCounts(String label, Map<String, Integer> counts) {
		if (!counts.isEmpty()) {
			print(label + counts);
			counts.clear();
		}
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	public static void spawned(class_1297 entity) {
		String line = "[spawn] " + entity;
		if (entity instanceof class_1309 living) {
			line += ", max health " + living.maxHealth;
		}
		class_5617 factory = EntityRendererRegistry.get(entity.method_5864());
		print(line + (factory == null ? ", no renderer" : ", texture " + texture(factory.create(new class_5617.class_5618()).method_4163(entity))));
	}

	/** The sound file that the namespace's sounds.json gives for this event, or "missing sound". */
	public static String soundFile(class_2960 event) {
		try (InputStream in = Launcher.class.getClassLoader().getResourceAsStream("assets/" + event.namespace() + "/sounds.json")) {
			JsonObject sound = in == null ? null : JsonParser.parseReader(new InputStreamReader(in, UTF_8)).getAsJsonObject().getAsJsonObject(event.path());
			if (sound != null) {
				class_2960 file = new class_2960(sound.getAsJsonArray("sounds").get(0).getAsString());
				String path = "assets/" + file.namespace() + "/sounds/" + file.path() + ".ogg";
				return path + state(path);
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return "missing sound";
	}

	private static String texture(class_2960 id) {
		return id + state("assets/" + id.namespace() + "/" + id.path());
	}

	private static String state(String resource) {
		return Launcher.class.getClassLoader().getResource(resource) == null ? " (missing)" : " (found)";
	}

	public static void main(String[] args) throws Exception {
		Launcher game = new Launcher(args[0], Long.parseLong(args[1]));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, UTF_8));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			game.run(line);
		}
	}
}
