/*
 * Shared scaffolding for the extra balls tests. start runs one loader's initialization; on
 * NeoForge it posts every RegisterEvent on this class's MOD_BUS. assertTabs later posts tab events
 * on that same bus, so start(false) must precede it on that path. The other helpers make a player
 * on a new server, start battles, resolve balls by path and throw them, repeating until the
 * Pokémon shows up in Cobblemon's party storage. drops tallies the item entities left in the level
 * so tests can compare them as one sorted string.
 */
package com.solroro.cobblemon.extra_balls;

import com.cobblemon.mod.common.Cobblemon;
import com.cobblemon.mod.common.CobblemonEntities;
import com.cobblemon.mod.common.CobblemonItems;
import com.cobblemon.mod.common.api.battles.model.PokemonBattle;
import com.cobblemon.mod.common.api.pokeball.PokeBalls;
import com.cobblemon.mod.common.api.pokemon.PokemonProperties;
import com.cobblemon.mod.common.battles.BattleActor;
import com.cobblemon.mod.common.battles.BattleRegistry;
import com.cobblemon.mod.common.battles.BattleSide;
import com.cobblemon.mod.common.entity.pokeball.EmptyPokeBallEntity;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.item.group.CobblemonItemGroups;
import com.cobblemon.mod.common.pokeball.PokeBall;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.mojang.authlib.GameProfile;
import com.solroro.cobblemon.extra_balls.fabric.ExtraBallsFabricMain;
import com.solroro.cobblemon.extra_balls.forge.ExtraBallsNeoForgeMain;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.neoforged.bus.EventBus;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

/** Starts the extra balls on one loader as the example does, and throws their balls on the stand-in host. */
class BallsHost {
    static final IEventBus MOD_BUS = new EventBus(true);

    static void start(boolean fabric) {
        // Evaluated only for its side effect: touching these members forces both classes to
        // initialize before the mod starts. The list itself is discarded.
        List.of(CobblemonItems.INSTANCE, CobblemonItemGroups.getBLOCKS_KEY());
        if (fabric) {
            ExtraBallsFabricMain main = new ExtraBallsFabricMain();
            main.onInitialize();
            main.onInitializeClient();
        } else {
            new ExtraBallsNeoForgeMain();
            (ExtraBallsNeoForgeMain.class.getAnnotation(EventBusSubscriber.class).bus() == EventBusSubscriber.Bus.MOD ? MOD_BUS : NeoForge.EVENT_BUS).register(ExtraBallsNeoForgeMain.class);
            // RegisterEvents go to MOD_BUS only, once per built-in registry.
            for (Registry<?> r : BuiltInRegistries.REGISTRY.values()) MOD_BUS.post(new RegisterEvent(r.key()));
        }
    }

    /** A player alone in a new level, in no battle. */
    static ServerPlayer player() {
        // Each call makes a new server, and the random UUID keeps each player's party in
        // Cobblemon's global storage separate.
        MinecraftServer server = new MinecraftServer();
        ServerPlayer player = new ServerPlayer(server, server.overworld(), new GameProfile(UUID.randomUUID(), "Player"));
        server.overworld().addFreshEntity(player);
        return player;
    }

    /** The player in a battle against the wild Pokémon, with its own Pokémon out. */
    static PokemonBattle battle(ServerPlayer player, Pokemon wild, Pokemon... own) {
        // The wild side's actor gets a random UUID of its own.
        return BattleRegistry.startBattle(new BattleSide(new BattleActor(player.getUUID(), own)), new BattleSide(new BattleActor(UUID.randomUUID(), wild)));
    }

    /** The ball Cobblemon knows as cobblemon_extra_balls:balls/path. */
    static PokeBall ball(String path) { return PokeBalls.getPokeBall(ResourceLocation.fromNamespaceAndPath(CommonMain.MOD_ID, "balls/" + path)); }

    static Pokemon p(String props) { return PokemonProperties.Companion.parse(props).create(); }

    /** Throws the ball at the Pokémon; gives the catch rate the host worked out. */
    static float throwAt(PokeBall ball, Pokemon p, ServerPlayer player) {
        // A fresh ball entity in the player's level for every throw.
        EmptyPokeBallEntity e = new EmptyPokeBallEntity(ball, player.level(), player, CobblemonEntities.EMPTY_POKEBALL);
        // The same Pokémon is wrapped in a new PokemonEntity for each attempt.
        e.attemptCatch(new PokemonEntity(player.level(), p));
        // The rate is read after the attempt.
        return e.getCatchRate();
    }

    /** Throws until the Pokémon is in the player's party (a bounded number of times). */
    static Pokemon caught(PokeBall ball, Pokemon p, ServerPlayer player) {
        // The party is checked before each throw, so throwing stops right after a catch; the cap
        // is 300 throws.
        for (int i = 0; i < 300 && !inParty(player, p); i++) throwAt(ball, p, player);
        if (!inParty(player, p)) throw new AssertionError("not caught");
        return p;
    }

    static boolean inParty(ServerPlayer player, Pokemon p) {
        // Compared by identity, so only the very object passed in counts, not an equal copy.
        for (Pokemon q : Cobblemon.INSTANCE.getStorage().getParty(player.getUUID(), player.registryAccess())) if (q == p) return true;
        return false;
    }

    /** The tabs as the example prints them. */
    static void assertTabs(boolean fabric) {
        // Collects the utility tab's printed entries, then the consumables tab's, into one string.
        String tabs = "";
        for (var key : List.of(CobblemonItemGroups.getUTILITY_ITEMS_KEY(), CobblemonItemGroups.getCONSUMABLES_KEY())) {
            var f = new FabricItemGroupEntries();
            var n = new BuildCreativeModeTabContentsEvent(key);
            // On Fabric the tab's modify-entries callback is invoked directly; on NeoForge the
            // event goes to MOD_BUS.
            if (fabric) ItemGroupEvents.modifyEntriesEvent(key).invoker().modifyEntries(f);
            else MOD_BUS.post(n);
            tabs += fabric ? f.getDisplayStacks() : n.getEntries();
        }
        // Every registered ball whose "1 name" text contains extra_balls, sorted as strings and
        // printed as a list.
        String balls = PokeBalls.all().stream().map(b -> "1 " + b.getName()).filter(id -> id.contains("extra_balls")).sorted().toList().toString();
        // The expected utility tab is those balls followed by the ball swapper, and the
        // consumables tab holds the two syphon potions in that order.
        org.junit.jupiter.api.Assertions.assertEquals(balls.replace("]", ", 1 cobblemon_extra_balls:ball_swapper]") + "[1 cobblemon_extra_balls:xp_syphon_potion, 1 cobblemon_extra_balls:ev_syphon_potion]", tabs);
    }

    /** What lies in the player's level: item path to count. */
    static Map<String, Integer> drops(ServerPlayer player) {
        // A TreeMap keeps the paths alphabetical, so toString matches the tests' literal strings.
        Map<String, Integer> drops = new TreeMap<>();
        for (var e : player.level().getEntities())
            if (e instanceof ItemEntity i) drops.merge(BuiltInRegistries.ITEM.getKey(i.getItem().getItem()).getPath(), i.getItem().getCount(), Integer::sum);
        return drops;
    }
}
