/*
 * Drives the mod end to end through the Launcher: each test starts a fresh server with player
 * Steve and seed 42, feeds it command lines, and checks the printed lines for chat, action bar,
 * sounds, spawns, block and particle counts, loot, renames and removals. Tick steps run one after
 * another before the call returns, so results are asserted at exact tick counts. Chance is pinned
 * either by the seed or by giving the player a generator from rolling.
 */
package pelnovio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.gson.JsonParser;
import net.fabricmc.fabric.api.loot.v2.LootTableEvents;
import net.fabricmc.fabric.api.loot.v2.LootTableSource;
import net.fabricmc.loader.Launcher;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2499;
import net.minecraft.class_2519;
import net.minecraft.class_2960;
import net.minecraft.class_52;
import net.minecraft.class_5819;
import org.junit.jupiter.api.Test;

class BrokenWorldTest {
	/**
	 * Namespace prefix that printed ids carry, as in a spawn line for egare.
	 */
	private static final String MOD = BrokenWorld.MOD_ID + ":";
	/**
	 * The ten creature ids summoned in everyTypeRendersWithTheSharedTexture.
	 */
	private static final List<String> TYPES = List.of("veilleur", "correctif", "homme_sans_visage", "corrompu", "egare", "gardien_des_failles", "ombre", "observateur", "faux_joueur", "nettoyeur");

	/**
	 * A new server and player per call; the Launcher's print log is shared, but run returns only
	 * the lines its own step printed.
	 */
	private static Launcher start() throws Exception {
		return new Launcher("Steve", 42);
	}

	private static List<String> lines(List<String> printed, String prefix) {
		return printed.stream().filter(line -> line.startsWith(prefix)).toList();
	}

	/** A Random whose nextInt always gives roll. */
	private static class_5819 rolling(int roll) {
		return new class_5819() {
			// The bound is ignored, which lets a test choose the event band by its roll value
			// directly.
			public int method_43048(int bound) {
				return roll;
			}

			public boolean method_43056() {
				return false;
			}

			public float method_43057() {
				return 0.0f;
			}
		};
	}

	@Test
	void loreShowsTenLines() throws Exception {
		List<String> printed = start().run("/brokenworld lore");
		// Lore is expected as exactly ten chat lines, the last naming the player.
		assertEquals(10, printed.size());
		assertTrue(printed.get(0).startsWith("[chat] BROKEN WORLD — archive 2013"));
		assertTrue(printed.get(9).startsWith("[chat] Terminal: RECHERCHE D'UN REMPLACEMENT... Steve"));
	}

	@Test
	void startGivesTheArchivePlaysAmbienceAndShowsLore() throws Exception {
		List<String> printed = start().run("/brokenworld start");
		assertEquals("[item] Steve receives 1 " + MOD + "broken_archive", printed.get(0));
		assertTrue(printed.get(1).startsWith("[feedback] BROKEN_WORLD.zip retrouvé. Une Faille d'un bloc vient de s'ouvrir."));
		// The backreference requires the sound id's path to equal the .ogg file name, and the file
		// must be found on the classpath.
		assertTrue(printed.get(2).matches("\\[sound] " + MOD + "(\\w+) at 0 64 0, .*: assets/broken-world-7fqp57b4/sounds/\\1\\.ogg \\(found\\)"), printed.get(2));
		// Item line, feedback, one sound and the ten lore lines: 1 + 1 + 1 + 10 = 13.
		assertEquals(13, printed.size());
		assertTrue(printed.get(3).startsWith("[chat] BROKEN WORLD — archive 2013"));
	}

	@Test
	void consoleAndUnknownCommandsPrintErrors() throws Exception {
		Launcher game = start();
		// Without a leading slash the line runs as the console, which has no player, so the
		// command must fail and give nothing.
		assertEquals(List.of("[error] A player is required to run this command here"), game.run("brokenworld start"));
		assertTrue(game.player.inventory.isEmpty());
		// No literal node matches nope, so the dispatcher's error shows the input without its
		// slash.
		assertEquals(List.of("[error] Unknown or incomplete command: brokenworld nope"), game.run("/brokenworld nope"));
	}

	@Test
	void nullZoneShowsElevenLinesAndFiveSounds() throws Exception {
		Launcher game = start();
		game.run("/brokenworld start");
		// 1100 ticks cover the whole sequence; the next 1000 ticks must show no action bar, so it
		// does not run again in that span.
		List<String> printed = game.run("/tick step 1100");
		List<String> actionBar = lines(printed, "[action bar] ");
		assertEquals(11, actionBar.size());
		assertTrue(actionBar.get(0).startsWith("[action bar] RECHERCHE D'UN REMPLACEMENT... Steve"));
		assertTrue(actionBar.get(1).startsWith("[action bar] ÉCHEC DE LA RÉCUPÉRATION DU MONDE"));
		assertEquals(5, lines(printed, "[sound] ").size());
		assertEquals(List.of(), lines(game.run("/tick step 1000"), "[action bar] "));
	}

	@Test
	void riftGrowsScarsTheGroundAndSpawnsCreatures() throws Exception {
		Launcher game = start();
		assertEquals(List.of("[feedback] La Faille est maintenant ancrée ici. Observe-la grandir. [dark_purple]"), game.run("/brokenworld rift"));
		List<String> printed = game.run("/tick step 1799");
		assertEquals(List.of(), lines(printed, "[chat] La Faille grandit"));
		// run returns a fresh list, so lines from both steps collect here: 1799 + 7201 = 9000
		// ticks in all, with no growth line in the first 1799.
		printed.addAll(game.run("/tick step 7201"));
		List<String> growth = lines(printed, "[chat] La Faille grandit : ");
		List<String> stages = List.of("la coupure", "des silhouettes", "les Imitateurs", "des ravins", "la frontière");
		for (int stage = 0; stage < 5; stage++) {
			assertTrue(growth.get(stage).startsWith("[chat] La Faille grandit : " + stages.get(stage)), growth.get(stage));
		}
		assertEquals(5, growth.size());
		List<String> spawns = lines(printed, "[spawn] ");
		assertEquals(3, spawns.size());
		assertTrue(spawns.get(0).startsWith("[spawn] " + MOD + "egare \"Égaré\""));
		spawns.forEach(spawn -> assertTrue(spawn.matches(".* at -?\\d+ 65 -?\\d+, .*"), spawn));
		String blocks = lines(printed, "[blocks] ").toString();
		assertTrue(blocks.contains("minecraft:air=") && blocks.contains("minecraft:blackstone=") && blocks.contains("minecraft:crying_obsidian="), blocks);
		game.player.method_51469().blocks.keySet().forEach(pos -> assertTrue(Math.abs(pos.method_10263()) <= 32 && Math.abs(pos.method_10260()) <= 32, pos.toString()));
		assertTrue(lines(printed, "[particles] ").get(0).matches("\\[particles] \\{minecraft:portal=\\d+, minecraft:smoke=\\d+}"));
		// Ticks 9001 to 9220 must bring exactly one reveal line.
		assertEquals(1, lines(game.run("/tick step 220"), "[chat] La vérité devient claire : ").size());
	}

	@Test
	void resetStopsTheRift() throws Exception {
		Launcher game = start();
		game.run("/brokenworld rift");
		assertEquals(List.of("[feedback] Session BROKEN WORLD réinitialisée. [gray]"), game.run("/brokenworld reset"));
		// Not even block or particle counts print, so nothing from the rift runs after reset.
		assertEquals(List.of(), game.run("/tick step 3000"));
	}

	@Test
	void playersOutsideTheOverworldAreSentBack() throws Exception {
		Launcher game = start();
		game.run("/tp minecraft:the_nether");
		// One tick outside the overworld is enough to be returned to its spawn.
		assertEquals(List.of("[teleport] Steve to minecraft:overworld 0.5 64.0 0.5", "[action bar] Le monde refuse de te laisser quitter l'Overworld. [dark_gray]"), game.run("/tick step 1"));
	}

	@Test
	void randomEventsCome14401TicksApart() throws Exception {
		Launcher game = start();
		// Roll 25 gives the footsteps event, the same line roll 39 gives in
		// eachRollBandRunsItsEvent.
		game.player.field_5974 = rolling(25);
		for (int event = 0; event < 2; event++) {
			// Events land at tick 14401 and again at 28802, each after 14400 silent ticks.
			assertEquals(List.of(), game.run("/tick step 14400"));
			assertEquals(List.of("[action bar] Des pas graves commencent exactement derrière toi."), game.run("/tick step 1"));
		}
	}

	@Test
	void eachRollBandRunsItsEvent() throws Exception {
		// Each roll maps to how the output of its first event must start; an empty value means the
		// step prints nothing at all.
		Map<Integer, String> bands = Map.of(
				24, "[spawn] " + MOD + "corrompu \"Le Corrompu de Steve\" at 14 64 0,",
				39, "[action bar] Des pas graves",
				49, "[blocks] {minecraft:red_concrete=7}",
				59, "[weather] minecraft:overworld: clear 0, rain 1800, raining true, thundering true",
				69, "[action bar] Tous les animaux",
				79, "[chat] Le ciel rougit.",
				84, "",
				89, "[disconnect] Steve: Saving World...",
				94, "[spawn] " + MOD + "observateur \"Patch\" at 50 64 0,",
				95, "");
		for (Map.Entry<Integer, String> band : bands.entrySet()) {
			// Map.of has no fixed order, which does not matter because every roll gets its own
			// game.
			Launcher game = start();
			game.player.field_5974 = rolling(band.getKey());
			// 14401 ticks reach the first event, as in randomEventsCome14401TicksApart.
			String printed = String.join("\n", game.run("/tick step 14401"));
			assertTrue(band.getValue().isEmpty() ? printed.isEmpty() : printed.startsWith(band.getValue()), band.getKey() + ": " + printed);
			if (band.getKey() == 84) {
				// The new rift's first scar, 40 ticks on, lands on its anchor 8 blocks away on x and z
				game.run("/tick step 40");
				assertEquals("minecraft:blackstone", game.player.method_51469().method_8320(new class_2338(8, 63, 8)).toString());
			}
		}
	}

	@Test
	void villageChestsHoldTheBook() throws Exception {
		Launcher game = start();
		List<String> printed = game.run("/loot minecraft:chests/village/village_plains_house");
		assertTrue(printed.get(0).startsWith("[loot] 1 minecraft:written_book {title:\"BROKEN WORLD "), printed.get(0));
		assertEquals(printed, game.run("/loot minecraft:chests/village/village_plains_house"));
		// Seed 1 on the taiga table, generated directly, so the book's NBT can be read instead of
		// its printed form.
		List<class_1799> stacks = game.server.lootTables.get(new class_2960("minecraft:chests/village/village_taiga_house")).generate(class_5819.method_43049(1));
		assertEquals(1, stacks.size());
		Map<String, Object> nbt = stacks.get(0).nbt.entries;
		Matcher title = Pattern.compile("BROKEN WORLD (\\d+)/15").matcher(((class_2519) nbt.get("title")).value());
		assertTrue(title.matches() && Integer.parseInt(title.group(1)) >= 1 && Integer.parseInt(title.group(1)) <= 15, nbt.get("title").toString());
		assertEquals("Elias Ward", ((class_2519) nbt.get("author")).value());
		assertEquals(true, nbt.get("resolved"));
		List<String> pages = new ArrayList<>();
		((class_2499) nbt.get("pages")).forEach(page -> pages.add(JsonParser.parseString(((class_2519) page).value()).getAsJsonObject().get("text").getAsString()));
		assertEquals(21, pages.size());
		// The first page must carry the title's volume number.
		assertTrue(pages.get(0).startsWith("Volume " + title.group(1) + "/15\n\n"));
	}

	@Test
	void otherTablesAndDataPackTablesGetNoBook() throws Exception {
		assertEquals(List.of("[loot] nothing"), start().run("/loot minecraft:chests/simple_dungeon"));
		class_52.class_53 builder = new class_52.class_53();
		// Null managers are accepted because the event passes them on unused; under a village id,
		// a table with a DATA_PACK source must still come out empty.
		LootTableEvents.MODIFY.invoker().modifyLootTable(null, null, new class_2960("minecraft:chests/village/village_plains_house"), builder, LootTableSource.DATA_PACK);
		assertEquals(List.of(), builder.build().generate(class_5819.method_43049(1)));
	}

	@Test
	void creaturesFollowTheirTypeRules() throws Exception {
		Launcher game = start();
		for (String type : List.of("nettoyeur", "veilleur", "observateur", "homme_sans_visage", "correctif", "egare")) {
			game.run("/summon " + MOD + type);
		}
		// Each step prints exactly what is listed, so a creature catching fire in daylight fails it
		assertEquals(List.of("[blocks] {minecraft:blackstone=1}"), game.run("/tick step 100"));
		// The first scar lands under the summon spot, one block below at y 63.
		assertEquals("minecraft:blackstone", game.player.method_51469().method_8320(new class_2338(0, 63, 0)).toString());
		// At tick 200 the egare is renamed, which prints because it is already in the world.
		assertEquals(List.of("[rename] " + MOD + "egare \"Il est trop tard.\" at 0 64 0", "[blocks] {minecraft:blackstone=1}"), game.run("/tick step 100"));
		assertEquals(List.of(), game.run("/tick step 40"));
		// The nettoyeur is removed at tick 241: 100 + 100 + 40 + 1.
		assertEquals(List.of("[remove] " + MOD + "nettoyeur at 0 64 0"), game.run("/tick step 1"));
		assertEquals(List.of("[blocks] {minecraft:blackstone=3}"), game.run("/tick step 259"));
		// veilleur and observateur go together at tick 501, that is 241 + 259 + 1, after three
		// more blackstone changes.
		assertEquals(List.of("[remove] " + MOD + "veilleur at 0 64 0", "[remove] " + MOD + "observateur at 0 64 0"), game.run("/tick step 1"));
		assertEquals("[" + MOD + "homme_sans_visage at 0 64 0, " + MOD + "correctif at 0 64 0, " + MOD + "egare \"Il est trop tard.\" at 0 64 0]", game.player.method_51469().entities.toString());
	}

	@Test
	void everyTypeRendersWithTheSharedTexture() throws Exception {
		Launcher game = start();
		for (String type : TYPES) {
			// Each summon prints one spawn line with max health 60 and the shared texture found on
			// the classpath.
			assertEquals(List.of("[spawn] " + MOD + type + " at 0 64 0, max health 60.0, texture " + MOD + "textures/entity/broken_entity.png (found)"), game.run("/summon " + MOD + type));
		}
	}
}
