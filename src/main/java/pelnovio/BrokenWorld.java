/*
 * Runs server-side horror gameplay for a Fabric mod: at load it registers a sound, an item, ten
 * entity types that share one attribute set, four /brokenworld subcommands and a book added to
 * built-in village chest loot. All ongoing behaviour comes from one end-of-server-tick callback
 * that, for each online player, checks their dimension, counts down a null-zone message timer,
 * advances any rift and counts down to a random event. Per-player state lives in three static maps
 * keyed by player UUID; the commands fill or clear them and the tick callback reads and updates
 * them. A rift is a mutable RiftSession whose stage picks a radius from RIFT_RADII, and that
 * radius scales particles, terrain changes and creature spawns. BrokenEntity adds timed behaviour
 * per type to the spawned creatures.
 */
package pelnovio;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.loot.v2.LootTableEvents;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityTypeBuilder;
import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1311;
import net.minecraft.class_159;
import net.minecraft.class_1642;
import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2170;
import net.minecraft.class_219;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2519;
import net.minecraft.class_2561;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_4048;
import net.minecraft.class_44;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_55;
import net.minecraft.class_77;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Fabric calls onInitialize once at load; the static fields, including the entity type
 * registrations, are set up earlier, when the class is initialized.
 */
public class BrokenWorld implements ModInitializer {
	/**
	 * Serves as the logger name and as the namespace of every id this class registers.
	 */
	public static final String MOD_ID = "broken-world-7fqp57b4";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	public static final class_2960 AMBIENCE_ID = new class_2960(MOD_ID, "sigmamusicart_horror_horror_trailer_520612_v2fh6dcatdapbpzjecrehgtcnw1xyt");
	/**
	 * Registered in onInitialize and played by playAmbience and by tickRift once a rift reaches
	 * stage 2.
	 */
	public static final class_3414 AMBIENCE = class_3414.method_47908(AMBIENCE_ID);
	public static final class_2960 ARCHIVE_ID = new class_2960(MOD_ID, "broken_archive");
	/**
	 * Item settings use method_7889(1), so the archive stacks to one; start hands a new stack to
	 * the player.
	 */
	public static final class_1792 BROKEN_ARCHIVE = new class_1792(new class_1792.class_1793().method_7889(1));

	/**
	 * Remaining null-zone ticks per player UUID: start sets 1100, rift sets 4800, tickBrokenWorld
	 * counts down to 0 and reset removes the entry.
	 */
	private static final Map<UUID, Integer> NULL_ZONE_TIMERS = new HashMap<>();
	/**
	 * At most one rift per player, since start, rift and the 80–84 event roll each overwrite the
	 * entry; only reset removes it.
	 */
	private static final Map<UUID, RiftSession> RIFTS = new HashMap<>();
	/**
	 * Ticks until the next random event per player UUID; a missing entry reads as 14400, so every
	 * player gets a countdown even without running start.
	 */
	private static final Map<UUID, Integer> EVENT_TIMERS = new HashMap<>();

	/**
	 * Each constant registers its type while the class is initialized, so all ten exist before
	 * onInitialize attaches attributes; the floats are hitbox width then height.
	 */
	public static final class_1299<BrokenEntity> VEILLEUR = registerBrokenEntity("veilleur", 1.2f, 4.5f);
	public static final class_1299<BrokenEntity> CORRECTIF = registerBrokenEntity("correctif", 0.6f, 1.95f);
	public static final class_1299<BrokenEntity> HOMME_SANS_VISAGE = registerBrokenEntity("homme_sans_visage", 0.6f, 2.0f);
	public static final class_1299<BrokenEntity> CORROMPU = registerBrokenEntity("corrompu", 0.6f, 1.9f);
	public static final class_1299<BrokenEntity> EGARE = registerBrokenEntity("egare", 0.6f, 1.9f);
	public static final class_1299<BrokenEntity> GARDIEN_DES_FAILLES = registerBrokenEntity("gardien_des_failles", 1.8f, 5.8f);
	public static final class_1299<BrokenEntity> OMBRE = registerBrokenEntity("ombre", 0.6f, 1.9f);
	public static final class_1299<BrokenEntity> OBSERVATEUR = registerBrokenEntity("observateur", 0.6f, 2.4f);
	public static final class_1299<BrokenEntity> FAUX_JOUEUR = registerBrokenEntity("faux_joueur", 0.6f, 1.9f);
	public static final class_1299<BrokenEntity> NETTOYEUR = registerBrokenEntity("nettoyeur", 0.6f, 1.5f);

	/**
	 * Radius in blocks indexed by RiftSession.stage; index 5 is the last stage, and tickRift
	 * clamps the index to it.
	 */
	private static final int[] RIFT_RADII = {1, 3, 6, 10, 18, 32};
	/**
	 * corruptVillageStory places one block per entry, so these seven entries make a row of seven
	 * blocks.
	 */
	private static final String[] VILLAGE_MESSAGES = {
			"COURIR", "TROP TARD", "NE REGARDEZ PAS EN BAS", "PATCH ETAIT ICI", "ERREUR", "NOUS AVONS ECHOUE", "AIDEZ-NOUS"
	};

	/**
	 * Sixteen vanilla village chest table ids; registerVillageBookLoot matches on the exact id.
	 */
	private static final Set<class_2960> VILLAGE_CHEST_LOOT_TABLES = Set.of(
			new class_2960("minecraft", "chests/village/village_armorer"),
			new class_2960("minecraft", "chests/village/village_butcher"),
			new class_2960("minecraft", "chests/village/village_cartographer"),
			new class_2960("minecraft", "chests/village/village_desert_house"),
			new class_2960("minecraft", "chests/village/village_fisher"),
			new class_2960("minecraft", "chests/village/village_fletcher"),
			new class_2960("minecraft", "chests/village/village_mason"),
			new class_2960("minecraft", "chests/village/village_plains_house"),
			new class_2960("minecraft", "chests/village/village_savanna_house"),
			new class_2960("minecraft", "chests/village/village_shepherd"),
			new class_2960("minecraft", "chests/village/village_snowy_house"),
			new class_2960("minecraft", "chests/village/village_taiga_house"),
			new class_2960("minecraft", "chests/village/village_tannery"),
			new class_2960("minecraft", "chests/village/village_temple"),
			new class_2960("minecraft", "chests/village/village_toolsmith"),
			new class_2960("minecraft", "chests/village/village_weaponsmith")
	);

	@Override
	public void onInitialize() {
		// Registers the sound and item under the ids built above; the entity types are already in
		// their registry by now.
		class_2378.method_10230(class_7923.field_41172, AMBIENCE_ID, AMBIENCE);
		class_2378.method_10230(class_7923.field_41178, ARCHIVE_ID, BROKEN_ARCHIVE);

		// All ten types get the same values from createBrokenAttributes.
		FabricDefaultAttributeRegistry.register(VEILLEUR, BrokenEntity.createBrokenAttributes());
		FabricDefaultAttributeRegistry.register(CORRECTIF, BrokenEntity.createBrokenAttributes());
		FabricDefaultAttributeRegistry.register(HOMME_SANS_VISAGE, BrokenEntity.createBrokenAttributes());
		FabricDefaultAttributeRegistry.register(CORROMPU, BrokenEntity.createBrokenAttributes());
		FabricDefaultAttributeRegistry.register(EGARE, BrokenEntity.createBrokenAttributes());
		FabricDefaultAttributeRegistry.register(GARDIEN_DES_FAILLES, BrokenEntity.createBrokenAttributes());
		FabricDefaultAttributeRegistry.register(OMBRE, BrokenEntity.createBrokenAttributes());
		FabricDefaultAttributeRegistry.register(OBSERVATEUR, BrokenEntity.createBrokenAttributes());
		FabricDefaultAttributeRegistry.register(FAUX_JOUEUR, BrokenEntity.createBrokenAttributes());
		FabricDefaultAttributeRegistry.register(NETTOYEUR, BrokenEntity.createBrokenAttributes());

		registerCommands();
		registerVillageBookLoot();

		// From here on, tickBrokenWorld runs after every server tick and is the only thing that
		// moves the timers and rifts forward.
		ServerTickEvents.END_SERVER_TICK.register(BrokenWorld::tickBrokenWorld);
		LOGGER.info("Initializing {}", MOD_ID);
	}

	/**
	 * Builds a type in spawn group field_6302 whose instances are BrokenEntity, with the given
	 * hitbox, tracked out to 80 blocks, then registers it as MOD_ID:id and returns the registered
	 * type for the static constant.
	 */
	private static class_1299<BrokenEntity> registerBrokenEntity(String id, float width, float height) {
		class_1299<BrokenEntity> type = FabricEntityTypeBuilder.create(class_1311.field_6302, BrokenEntity::new)
				.dimensions(class_4048.method_18385(width, height))
				.trackRangeBlocks(80)
				.build();
		return class_2378.method_10230(class_7923.field_41177, new class_2960(MOD_ID, id), type);
	}

	private static void registerVillageBookLoot() {
		LootTableEvents.MODIFY.register((resourceManager, lootManager, id, tableBuilder, source) -> {
			// Both tests must pass: tables from a non-built-in source and ids outside the village
			// set are left as they are.
			if (!source.isBuiltin() || !VILLAGE_CHEST_LOOT_TABLES.contains(id)) {
				return;
			}

			// Every built-in village chest gets one written book with a random volume number
			tableBuilder.method_336(class_55.method_347()
					.method_352(class_44.method_32448(1.0f))
					.method_356(class_219.method_932(1.0f))
					.method_351(class_77.method_411(class_1802.field_8360)
							.method_438(class_159.method_677(createEliasBookNbt((int) Math.floor(Math.random() * 15)))))
			);
		});
	}

	/**
	 * Builds the book NBT: title and author strings, a true "resolved" flag and a "pages" list.
	 * volume is zero-based, 0–14, and shown one-based, so volume 4 gives "5/15"; only the title
	 * and first page depend on it, and the other twenty pages are fixed. The caller draws volume
	 * when the loot callback builds the table.
	 */
	private static class_2487 createEliasBookNbt(int volume) {
		class_2487 nbt = new class_2487();
		nbt.method_10582("title", "BROKEN WORLD " + (volume + 1) + "/15");
		nbt.method_10582("author", "Elias Ward");
		nbt.method_10556("resolved", true);

		class_2499 pages = new class_2499();
		// Each page string becomes a literal text component, serialized by
		// class_2561.class_2562.method_10867 and added as a string element, so page order follows
		// list order.
		List.of(
				bookPage("Volume " + (volume + 1) + "/15\n\nElias Ward n'est pas le méchant. Le monde est vivant. Patch est la vraie erreur qui force la réparation à échouer."),
				bookPage("Aucune description.\n\nAucun screenshot.\n\nSeulement un message posté par un utilisateur supprimé :\n\n\"Ne cherchez pas la faille.\"\n\nJ'ai cru à une creepypasta ridicule.\n\nJ'ai lancé le monde."),
				bookPage("Jour 1\n\nTout semblait normal.\n\nUne forêt.\n\nUne rivière.\n\nQuelques collines.\n\nRien de particulier.\n\nJ'ai commencé une base près d'un lac.\n\nLa première nuit s'est passée sans problème.\n\nJ'ai même pensé supprimer le mod."),
				bookPage("Jour 3\n\nJ'ai remarqué quelque chose d'étrange.\n\nUne torche avait disparu.\n\nJe me suis dit que je l'avais oubliée.\n\nPuis une deuxième.\n\nPuis une troisième.\n\nToujours les mêmes emplacements.\n\nToujours la nuit."),
				bookPage("Jour 5\n\nEn rentrant d'une expédition.\n\nJ'ai trouvé une porte ouverte.\n\nJ'étais seul.\n\nLe monde était en solo.\n\nJe l'ai refermée.\n\nSans y penser."),
				bookPage("Jour 7\n\nJ'ai entendu des pas.\n\nPas derrière moi.\n\nPas devant moi.\n\nQuelque part dans la montagne.\n\nComme quelqu'un qui marchait lentement dans les tunnels.\n\nQuand j'ai creusé vers le bruit.\n\nIl n'y avait rien."),
				bookPage("Jour 9\n\nJe l'ai vu.\n\nTrès loin.\n\nUne silhouette noire.\n\nImmobile.\n\nÀ travers le brouillard.\n\nJ'ai pensé à un Enderman.\n\nPuis j'ai cligné des yeux.\n\nElle n'était plus là."),
				bookPage("Jour 12\n\nLes choses ont commencé à changer.\n\nDes arbres poussaient à moitié.\n\nDes blocs apparaissaient dans les airs.\n\nDes animaux restaient figés pendant des heures.\n\nLe monde semblait fatigué.\n\nComme s'il avait du mal à fonctionner."),
				bookPage("Jour 15\n\nJ'ai trouvé une maison.\n\nMa maison.\n\nOu presque.\n\nMême forme.\n\nMême emplacement des coffres.\n\nMême cheminée.\n\nMais je ne l'avais jamais construite.\n\nÀ l'intérieur.\n\nIl n'y avait rien.\n\nJuste une pancarte.\n\nYOU ARE LATE"),
				bookPage("Jour 18\n\nJ'ai essayé de quitter.\n\nLe lendemain.\n\nJe suis revenu.\n\nLe problème avait empiré.\n\nLes anomalies continuaient même après les sauvegardes.\n\nComme si le monde mémorisait tout.\n\nComme si quelque chose apprenait."),
				bookPage("Jour 22\n\nJ'ai trouvé un journal.\n\nCaché dans une structure cassée.\n\nLe nom de l'auteur :\n\nElias Ward\n\nLe texte était incomplet.\n\nCertaines pages étaient vides.\n\nMais une phrase revenait partout :\n\n\"Ne laisse pas la faille te voir.\"\n\nJe ne comprenais pas."),
				bookPage("Jour 26\n\nLe brouillard est devenu plus dense.\n\nLa nuit n'était plus vraiment une nuit.\n\nLe ciel restait sombre même en plein jour.\n\nLes sons disparaissaient parfois pendant plusieurs minutes.\n\nPuis revenaient d'un coup."),
				bookPage("Jour 31\n\nJ'ai découvert la Zone Morte.\n\nUne immense plaine blanche.\n\nAucun son.\n\nAucun mob.\n\nAucune musique.\n\nMême mes pas semblaient disparaître.\n\nJe n'avais jamais ressenti un silence pareil.\n\nJ'ai immédiatement voulu partir.\n\nMais quelque chose m'a poussé à continuer."),
				bookPage("Jour 33\n\nJe l'ai revu.\n\nLe Watcher.\n\nPlus proche cette fois.\n\nImmobile.\n\nÀ seulement quelques dizaines de blocs.\n\nIl ne bougeait pas.\n\nIl regardait dans ma direction.\n\nQuand je l'ai fixé.\n\nIl a disparu."),
				bookPage("Jour 36\n\nJ'ai trouvé la faille.\n\nUne gigantesque coupure dans le monde.\n\nDes chunks arrachés.\n\nDes montagnes suspendues dans le vide.\n\nDes morceaux de biomes collés ensemble.\n\nComme un puzzle détruit puis recollé."),
				bookPage("Jour 37\n\nAu fond de la faille.\n\nJ'ai trouvé le dernier message d'Elias.\n\nUne seule ligne.\n\n\"Ce n'est pas une créature.\"\n\nPuis plus rien."),
				bookPage("Jour 40\n\nJ'ai enfin compris.\n\nLe Watcher n'était pas un monstre.\n\nLa faille non plus.\n\nLe monde essayait simplement de se réparer.\n\nMais il ne savait plus comment.\n\nChaque arbre tordu.\n\nChaque maison copiée.\n\nChaque anomalie.\n\nC'était une tentative de reconstruction."),
				bookPage("Jour 44\n\nLe monde a commencé à me copier.\n\nDes outils identiques aux miens.\n\nDes coffres portant mon nom.\n\nDes tunnels creusés avant même que je les creuse.\n\nQuelque chose utilisait mes actions comme modèle."),
				bookPage("Jour 47\n\nDans la Null Zone.\n\nJ'ai trouvé une structure.\n\nUn terminal.\n\nUn écran de pierre.\n\nDessus.\n\nUn message.\n\nWORLD RECOVERY FAILED\n\nPuis une deuxième ligne est apparue.\n\nSEARCHING FOR REPLACEMENT\n\nMon pseudo est apparu dessous."),
				bookPage("Jour 48\n\nQuand je me suis retourné.\n\nLe Watcher était derrière moi.\n\nPour la première fois.\n\nTrès proche.\n\nAssez proche pour voir son visage.\n\nIl n'en avait pas.\n\nJuste une silhouette vide.\n\nComme un personnage dont les données n'avaient jamais été chargées."),
				bookPage("Jour 49\n\nLe terminal a affiché une dernière phrase :\n\n\"Le monde ne cherche plus Elias.\"\n\n\"Le monde te cherche toi.\"\n\nEt à partir de là...")
		).forEach(text -> pages.add(class_2519.method_23256(class_2561.class_2562.method_10867(class_2561.method_43470(text)))));
		nbt.method_10566("pages", pages);
		return nbt;
	}

	/**
	 * Returns its argument unchanged; it only marks each entry of the page list.
	 */
	private static String bookPage(String text) {
		return text;
	}

	/**
	 * Registers /brokenworld with the subcommands lore, start, rift and reset; each handler reads
	 * the executing player from the source and returns 1.
	 */
	private static void registerCommands() {
		CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> dispatcher.register(
				class_2170.method_9247("brokenworld")
						.then(class_2170.method_9247("lore")
								.executes(ctx -> {
									showLore(ctx.getSource().method_9207());
									return 1;
								}))
						.then(class_2170.method_9247("start")
								.executes(ctx -> {
									class_3222 player = ctx.getSource().method_9207();
									// With 1100 ticks, eleven null-zone lines fire (at 1100, 1000
									// … 100) and five ambience plays (at 1000, 800 … 200), because
									// 1100 is not a multiple of 200.
									NULL_ZONE_TIMERS.put(player.method_5667(), 1100);
									// Anchored at the player's block position with stage 0, first
									// growth at tick 1800 and a tick count of 0; any existing rift
									// is replaced.
									RIFTS.put(player.method_5667(), new RiftSession(player.method_24515(), 0, 1800, 0));
									// Restarts the event countdown, so the first random event
									// after start comes a full cycle later.
									EVENT_TIMERS.put(player.method_5667(), 14400);
									player.method_7270(BROKEN_ARCHIVE.method_7854());
									ctx.getSource().method_9226(() -> class_2561.method_43470("BROKEN_WORLD.zip retrouvé. Une Faille d'un bloc vient de s'ouvrir.").method_27692(class_124.field_1079), false);
									playAmbience(player);
									showLore(player);
									return 1;
								}))
						.then(class_2170.method_9247("rift")
								.executes(ctx -> {
									class_3222 player = ctx.getSource().method_9207();
									// Re-anchors the rift without touching the event timer. The
									// 4800-tick null zone opens with line (4800/100)%6 = 0 and an
									// ambience play, since 4800 is a multiple of both 100 and 200.
									RIFTS.put(player.method_5667(), new RiftSession(player.method_24515(), 0, 1800, 0));
									NULL_ZONE_TIMERS.put(player.method_5667(), 4800);
									ctx.getSource().method_9226(() -> class_2561.method_43470("La Faille est maintenant ancrée ici. Observe-la grandir.").method_27692(class_124.field_1064), false);
									return 1;
								}))
						.then(class_2170.method_9247("reset")
								.executes(ctx -> {
									// Clears only the null-zone timer and the rift; EVENT_TIMERS
									// keeps counting, so random events go on.
									NULL_ZONE_TIMERS.remove(ctx.getSource().method_9207().method_5667());
									RIFTS.remove(ctx.getSource().method_9207().method_5667());
									ctx.getSource().method_9226(() -> class_2561.method_43470("Session BROKEN WORLD réinitialisée.").method_27692(class_124.field_1080), false);
									return 1;
								}))
		));
	}

	private static void tickBrokenWorld(MinecraftServer server) {
		// Works through each online player in a fixed order: dimension check, null-zone countdown,
		// rift step, then event countdown.
		for (class_3222 player : server.method_3760().method_14571()) {
			// Players outside the Overworld are sent back to the Overworld spawn
			if (player.method_37908().method_27983() != class_1937.field_25179) {
				class_3218 overworld = server.method_30002();
				// The +0.5 offsets put the player at the centre of the spawn block; yaw and pitch
				// are kept as they were.
				player.method_14251(overworld, overworld.method_43126().method_10263() + 0.5, overworld.method_43126().method_10264(), overworld.method_43126().method_10260() + 0.5, player.method_36454(), player.method_36455());
				player.method_7353(class_2561.method_43470("Le monde refuse de te laisser quitter l'Overworld.").method_27692(class_124.field_1063), true);
			}

			// The stored value drops by one, but the checks use the value read this tick, so a
			// timer set to 1100 shows its first line on this same tick and its last at 100.
			int timer = NULL_ZONE_TIMERS.getOrDefault(player.method_5667(), 0);
			if (timer > 0) {
				NULL_ZONE_TIMERS.put(player.method_5667(), timer - 1);
				if (timer % 200 == 0) {
					playAmbience(player);
				}
				if (timer % 100 == 0) {
					player.method_7353(class_2561.method_43470(anomalyLine(player, timer)).method_27692(class_124.field_1063), true);
				}
			}

			// The rift keeps ticking as long as its entry exists; tickRift never removes it.
			RiftSession rift = RIFTS.get(player.method_5667());
			if (rift != null) {
				tickRift(player, rift);
			}

			// An absent entry reads as 14400 and is stored as 14399. Values count down to 0, and
			// the tick that reads 0 runs the event and stores 14400, so each cycle lasts 14401
			// ticks.
			int eventTimer = EVENT_TIMERS.getOrDefault(player.method_5667(), 14400);
			if (eventTimer <= 0) {
				runRandomEvent(player);
				EVENT_TIMERS.put(player.method_5667(), 14400);
			} else {
				EVENT_TIMERS.put(player.method_5667(), eventTimer - 1);
			}
		}
	}

	private static void runRandomEvent(class_3222 player) {
		// The roll in 0–99 is bucketed by cumulative thresholds: 25% Corrompu, 15%, 10%, 10%, 10%
		// and 10% for the next five branches, 5% each for the new rift, the handler message and
		// Patch; rolls 95–99 do nothing.
		int roll = player.method_6051().method_43048(100);
		if (roll < 25) {
			// Spawns 14 blocks along +x from the player.
			spawnNamedBroken(player, CORROMPU, "Le Corrompu de " + player.method_7334().getName(), 14);
		} else if (roll < 40) {
			player.method_7353(class_2561.method_43470("Des pas graves commencent exactement derrière toi."), true);
		} else if (roll < 50) {
			// Builds the row of blocks next to the player's current position, whether or not a
			// village is there.
			corruptVillageStory(player.method_51469(), player.method_24515());
		} else if (roll < 60) {
			// Start a thunderstorm lasting 1800 ticks
			player.method_51469().method_27910(0, 1800, true, true);
		} else if (roll < 70) {
			player.method_7353(class_2561.method_43470("Tous les animaux tournent lentement la tête vers toi."), true);
		} else if (roll < 80) {
			player.method_7353(class_2561.method_43470("Le ciel rougit. BROKEN WORLD remplace Minecraft pendant quelques secondes."), false);
		} else if (roll < 85) {
			// Replaces the current rift with one anchored 8 blocks along +x and +z, whose first
			// growth waits until tick 4800 instead of 1800.
			RIFTS.put(player.method_5667(), new RiftSession(player.method_24515().method_10069(8, 0, 8), 0, 4800, 0));
		} else if (roll < 90) {
			player.field_13987.method_14367(class_2561.method_43470("Saving World...\njava.lang.WorldStillAliveException: Patch arrived"));
		} else if (roll < 95) {
			// 50 blocks along +x; BrokenEntity removes an Observateur once its field_6012 passes
			// 500.
			spawnNamedBroken(player, OBSERVATEUR, "Patch", 50);
		}
	}

	/**
	 * Sets one block per VILLAGE_MESSAGES entry at x offsets i−3 (−3 to +3), one block up and 6
	 * blocks along +z from origin, overwriting whatever is there.
	 */
	private static void corruptVillageStory(class_3218 world, class_2338 origin) {
		for (int i = 0; i < VILLAGE_MESSAGES.length; i++) {
			class_2338 pos = origin.method_10069(i - 3, 1, 6);
			world.method_8501(pos, class_2246.field_10058.method_9564());
		}
	}

	/**
	 * Places the new entity distance blocks along +x from the player's block position, with yaw
	 * and pitch 0 and a red name; if method_5883 yields null, nothing spawns.
	 */
	private static void spawnNamedBroken(class_3222 player, class_1299<BrokenEntity> type, String name, int distance) {
		class_3218 world = player.method_51469();
		BrokenEntity entity = type.method_5883(world);
		if (entity == null) {
			return;
		}
		entity.method_5725(player.method_24515().method_10069(distance, 0, 0), 0.0f, 0.0f);
		entity.method_5665(class_2561.method_43470(name).method_27692(class_124.field_1079));
		entity.method_5880(true);
		world.method_8649(entity);
	}

	/**
	 * Advances one rift by one tick; the counter goes up first, so the first tick seen is 1 and no
	 * modulo effect fires at tick 0.
	 */
	private static void tickRift(class_3222 player, RiftSession rift) {
		class_3218 world = player.method_51469();
		rift.ticks++;
		// The radius is read before the growth check, so a new stage only changes the effects from
		// the next tick.
		int radius = RIFT_RADII[Math.min(rift.stage, RIFT_RADII.length - 1)];
		if (rift.ticks % 10 == 0) {
			// Both bursts grow with the radius: radius 1 gives counts 19 and 9 with horizontal
			// spreads 0.35 and 0.25, and radius 32 gives counts 50 and 40 with spreads 11.2 and 8.
			world.method_14199(class_2398.field_11251, rift.anchor.method_10263() + 0.5, rift.anchor.method_10264() + 1.0, rift.anchor.method_10260() + 0.5, 18 + radius, radius * 0.35, 1.2, radius * 0.35, 0.01);
			world.method_14199(class_2398.field_11214, rift.anchor.method_10263() + 0.5, rift.anchor.method_10264() + 0.7, rift.anchor.method_10260() + 0.5, 8 + radius, radius * 0.25, 0.6, radius * 0.25, 0.05);
		}
		if (rift.ticks % 40 == 0) {
			// Passing ticks as the seed moves each 40-tick scar to different columns.
			scarTerrain(world, rift.anchor, radius, rift.ticks);
		}
		if (rift.ticks % 2400 == 0) {
			// The first creature arrives at tick 2400, then one every 2400 ticks.
			spawnOutsideCreature(world, rift, radius, player);
		}
		// A session starting at 1800 reaches stages 1–5 at ticks 1800, 3600, 5400, 7200 and 9000;
		// one starting at 4800 reaches them at 4800 … 12000. Once stage 5 is reached, growth
		// stops.
		if (rift.ticks >= rift.nextGrowth && rift.stage < RIFT_RADII.length - 1) {
			rift.stage++;
			rift.nextGrowth += 1800;
			player.method_7353(class_2561.method_43470("La Faille grandit : " + riftDescription(rift.stage)).method_27692(class_124.field_1064), false);
			playAmbience(player);
		}
		if (rift.stage >= 2 && rift.ticks % 1200 == 0) {
			// Plays at the anchor rather than at the player, louder (1.0) and lower (0.35) than
			// playAmbience.
			world.method_8396(null, rift.anchor, AMBIENCE, class_3419.field_15256, 1.0f, 0.35f);
		}
		// At the last stage this line repeats every 220 ticks for as long as the rift exists.
		if (rift.stage == RIFT_RADII.length - 1 && rift.ticks % 220 == 0) {
			player.method_7353(class_2561.method_43470("La vérité devient claire : ce ne sont pas eux qui envahissent. L'Overworld tombe dans l'Extérieur.").method_27692(class_124.field_1079), false);
		}
	}

	/**
	 * Touches max(2, radius/2) columns: 2 at radii 1 and 3, 3 at 6, 5 at 10, 9 at 18 and 16 at 32.
	 * The offsets take floorMod into 0..2r and subtract r, so they stay within ±radius. For
	 * example, radius 3 and seed 40 give (2, 3) for i=0 and (2, 0) for i=1.
	 */
	private static void scarTerrain(class_3218 world, class_2338 anchor, int radius, int seed) {
		for (int i = 0; i < Math.max(2, radius / 2); i++) {
			int dx = Math.floorMod(seed + i * 7, radius * 2 + 1) - radius;
			int dz = Math.floorMod(seed / 3 + i * 11, radius * 2 + 1) - radius;
			// Looks up the column position under field_13202 at (dx, dz) and steps one block down
			// with method_10074.
			class_2338 pos = world.method_8598(class_2902.class_2903.field_13202, anchor.method_10069(dx, 0, dz)).method_10074();
			// Empty states are skipped. From radius 10 (stage 3) every third index becomes
			// field_10124; the rest alternate between field_23869 and field_22423 by parity.
			if (!world.method_8320(pos).method_26215()) {
				if (radius >= 10 && i % 3 == 0) {
					world.method_8501(pos, class_2246.field_10124.method_9564());
				} else {
					world.method_8501(pos, (i % 2 == 0 ? class_2246.field_23869 : class_2246.field_22423).method_9564());
				}
			}
		}
	}

	private static void spawnOutsideCreature(class_3218 world, RiftSession rift, int radius, class_3222 player) {
		// Each offset is radius minus a draw in 0..2r, so it lies in −r..r; y is one above the
		// anchor, not the terrain.
		class_2338 pos = rift.anchor.method_10069(radius - world.field_9229.method_43048(radius * 2 + 1), 1, radius - world.field_9229.method_43048(radius * 2 + 1));
		class_1297 entity;
		String name;
		// At stage 4 or higher: 1/5 Gardien, then half of the remaining 4/5 goes to the two
		// imitator types (1/5 each) and 2/5 to Égaré. At stages 2–3 the split is half imitator and
		// half Égaré; below stage 2 only Égaré spawns.
		if (rift.stage >= 4 && world.field_9229.method_43048(5) == 0) {
			entity = GARDIEN_DES_FAILLES.method_5883(world);
			name = "Veilleur de la Faille";
		} else if (rift.stage >= 2 && world.field_9229.method_43056()) {
			entity = (world.field_9229.method_43056() ? CORRECTIF : HOMME_SANS_VISAGE).method_5883(world);
			name = "Imitateur de " + player.method_7334().getName();
		} else {
			entity = EGARE.method_5883(world);
			name = "Égaré";
		}
		if (entity == null) {
			return;
		}
		entity.method_5725(pos, world.field_9229.method_43057() * 360.0f, 0.0f);
		entity.method_5665(class_2561.method_43470(name).method_27692(class_124.field_1063));
		// The method_5880 flag is on only from stage 3 onward.
		entity.method_5880(rift.stage >= 3);
		if (entity instanceof class_1309 living) {
			// Two effects, lasting 240 and 200 ticks with amplifiers 0 and 2, both created with
			// the same two boolean flags.
			living.method_6092(new class_1293(class_1294.field_5912, 240, 0, true, false));
			living.method_6092(new class_1293(class_1294.field_5909, 200, 2, true, false));
		}
		world.method_8649(entity);
	}

	/**
	 * Called only after stage has been incremented, so it gets values 1–5; 5 and anything above
	 * fall to the default text.
	 */
	private static String riftDescription(int stage) {
		return switch (stage) {
			case 1 -> "la coupure atteint dix blocs et ressemble encore à une erreur de génération.";
			case 2 -> "des silhouettes attendent dans le brouillard.";
			case 3 -> "les Imitateurs traversent avec des proportions fausses.";
			case 4 -> "des ravins entiers ne sont plus reliés au monde.";
			default -> "la frontière disparaît; quelque chose d'énorme commence à passer.";
		};
	}

	private static void playAmbience(class_3222 player) {
		// Plays at the player's block position with volume 0.55 and pitch 0.75.
		player.method_37908().method_8396(null, player.method_24515(), AMBIENCE, class_3419.field_15256, 0.55f, 0.75f);
	}

	private static String anomalyLine(class_3222 player, int timer) {
		// Callers pass only multiples of 100, so each message step moves one case forward: 1100
		// gives 11%6 = 5, the default line with the name, and 1000 gives 4.
		return switch ((timer / 100) % 6) {
			case 0 -> "Zone Nulle détectée : les torches n'ont jamais été placées.";
			case 1 -> "Les Égarés restent immobiles dans le brouillard.";
			case 2 -> "Un Imitateur porte un nom presque correct.";
			case 3 -> "Le Veilleur observe la Faille. Il ne chasse pas.";
			case 4 -> "ÉCHEC DE LA RÉCUPÉRATION DU MONDE";
			default -> "RECHERCHE D'UN REMPLACEMENT... " + player.method_7334().getName();
		};
	}

	/**
	 * Sends ten lines in order, all with the false flag, unlike the null-zone lines, which use
	 * true.
	 */
	private static void showLore(class_3222 player) {
		player.method_7353(class_2561.method_43470("BROKEN WORLD — archive 2013").method_27695(class_124.field_1079, class_124.field_1067), false);
		player.method_7353(class_2561.method_43470("Elias n'a pas créé un portail : son expérience a déchiré la structure du monde comme une page arrachée."), false);
		player.method_7353(class_2561.method_43470("Les Failles paraissent d'abord être des bugs : terrain coupé net, fissures noires, brouillard trop dense, blocs qui s'effacent."), false);
		player.method_7353(class_2561.method_43470("Derrière elles se trouve l'Extérieur, ni Overworld, ni Nether, ni End; un espace incomplet attiré par la stabilité du monde."), false);
		player.method_7353(class_2561.method_43470("Les Égarés observent près des ouvertures. Les Imitateurs copient joueurs, animaux et villageois avec un détail toujours faux."), false);
		player.method_7353(class_2561.method_43470("Les Veilleurs, rares et immenses, restent au loin pour surveiller l'état des Failles."), false);
		player.method_7353(class_2561.method_43470("Secret final : les créatures n'envahissent pas. C'est l'Overworld qui s'effondre dans leur réalité."), false);
		player.method_7353(class_2561.method_43470("Le Nether et l'End sont désormais inaccessibles : le monde refuse toute sortie de l'Overworld."), false);
		player.method_7353(class_2561.method_43470("Terminal: ÉCHEC DE LA RÉCUPÉRATION DU MONDE").method_27692(class_124.field_1080), false);
		player.method_7353(class_2561.method_43470("Terminal: RECHERCHE D'UN REMPLACEMENT... " + player.method_7334().getName()).method_27692(class_124.field_1079), false);
	}

	/**
	 * Per-player rift state: anchor is fixed, stage indexes RIFT_RADII, nextGrowth is the tick at
	 * which the next stage begins, and ticks counts calls to tickRift; tickRift updates the
	 * mutable fields in place.
	 */
	private static final class RiftSession {
		private final class_2338 anchor;
		private int stage;
		private int nextGrowth;
		private int ticks;

		private RiftSession(class_2338 anchor, int stage, int nextGrowth, int ticks) {
			// Stores the result of method_10062 on the given position instead of the reference
			// itself.
			this.anchor = anchor.method_10062();
			this.stage = stage;
			this.nextGrowth = nextGrowth;
			this.ticks = ticks;
		}
	}

	/**
	 * One class serves all ten types; tick behaviour is chosen by comparing method_5864 with the
	 * static type constants.
	 */
	public static class BrokenEntity extends class_1642 {
		public BrokenEntity(class_1299<? extends class_1642> entityType, class_1937 world) {
			super(entityType, world);
		}

		public static class_5132.class_5133 createBrokenAttributes() {
			// Starts from class_1642.method_26940() and overrides three attributes with 60.0, 0.38
			// and 7.0.
			return class_1642.method_26940()
					.method_26868(class_5134.field_23716, 60.0)
					.method_26868(class_5134.field_23719, 0.38)
					.method_26868(class_5134.field_23721, 7.0);
		}

		@Override
		public boolean method_7216() {
			return false;
		}

		@Override
		public void method_5773() {
			// Runs the superclass tick first; each check after it runs only when field_9236 is
			// false and is keyed on the counter field_6012.
			super.method_5773();
			if (!this.method_37908().field_9236 && this.field_6012 > 240 && this.method_5864() == NETTOYEUR) {
				this.method_31472();
			}
			if (!this.method_37908().field_9236 && this.field_6012 % 100 == 0 && this.method_5864() == CORRECTIF) {
				// Every 100 ticks a Correctif sets the block below it to field_23869, the same
				// block scarTerrain uses on even indices.
				this.method_37908().method_8501(this.method_24515().method_10074(), class_2246.field_23869.method_9564());
			}
			if (!this.method_37908().field_9236 && this.field_6012 % 200 == 0 && this.method_5864() == EGARE) {
				// Every 200 ticks this replaces the "Égaré" name given at spawn.
				this.method_5665(class_2561.method_43470("Il est trop tard.").method_27692(class_124.field_1063));
			}
			// Veilleur and Observateur types remove themselves once field_6012 passes 500, which
			// also cuts short the Patch spawned by runRandomEvent.
			if (!this.method_37908().field_9236 && this.field_6012 > 500 && (this.method_5864() == VEILLEUR || this.method_5864() == OBSERVATEUR)) {
				this.method_31472();
			}
		}
	}
}
