/*
 * Boots the breeding mod for tests. It first builds a server, its overworld and a player at (2,
 * 64, 2), and a client level and client player that share that player's profile. It then runs one
 * loader's start: the Fabric entrypoints, or the NeoForge class, whose static handlers it
 * registers and then feeds one RegisterEvent per built-in registry and a payload event. The static
 * server, level and player are shared by every helper, so start must run before spawn, basket or
 * tickUntilEgg.
 */
package com.solroro.cobblemon.breeding.api;

import com.cobblemon.mod.common.api.pokemon.PokemonProperties;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.mojang.authlib.GameProfile;
import com.solroro.cobblemon.breeding.api.common.CommonMain;
import com.solroro.cobblemon.breeding.api.common.entities.EggBasketBlockEntity;
import com.solroro.cobblemon.breeding.api.fabric.FabricMain;
import com.solroro.cobblemon.breeding.api.neoforge.NeoforgeMain;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.EventBus;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

/** Starts the mod on the stand-in host as example.Main.load does: a server with a player at (2, 64, 2), and the client. */
class Host {
    static MinecraftServer server;
    static ServerLevel level;
    static ServerPlayer player;
    /**
     * The mod bus belongs to this class, and post sends only here, so handlers registered on
     * NeoForge.EVENT_BUS never see these events.
     */
    static final IEventBus MOD_BUS = new EventBus(true);

    static void start(boolean fabric) throws Exception {
        // The path is relative to the working directory, and createDirectories does not fail when
        // the folder already exists.
        Files.createDirectories(Path.of("config"));
        server = new MinecraftServer();
        level = server.overworld();
        // A random UUID gives each start a distinct player identity.
        player = new ServerPlayer(server, level, new GameProfile(UUID.randomUUID(), "P"));
        player.setPos(2, 64, 2);
        Minecraft mc = Minecraft.getInstance();
        mc.level = new ClientLevel();
        // The client player reuses the server player's GameProfile, so both have the same UUID and
        // name.
        mc.player = new Player(mc.level, player.getGameProfile());
        if (fabric) {
            FabricMain mod = new FabricMain();
            mod.onInitialize();
            mod.onInitializeClient();
        } else {
            new NeoforgeMain();
            (NeoforgeMain.class.getAnnotation(EventBusSubscriber.class).bus() == EventBusSubscriber.Bus.MOD ? MOD_BUS : NeoForge.EVENT_BUS).register(NeoforgeMain.class);
            // Posts one RegisterEvent for each key in the built-in registry of registries, on
            // MOD_BUS only.
            for (Registry<?> r : BuiltInRegistries.REGISTRY.values()) post(new RegisterEvent(r.key()));
            post(new RegisterPayloadHandlersEvent());
        }
        // The player enters the level only after the mod has initialized.
        level.addFreshEntity(player);
    }

    static void post(Event event) {
        MOD_BUS.post(event);
    }

    static Pokemon mon(String properties) {
        // Parses the property string, for example "bidoof", and creates a new Pokémon from it.
        return PokemonProperties.Companion.parse(properties).create();
    }

    /** A player's Pokémon (or a wild one) out in the level at x, 64, 0.5. */
    static Pokemon spawn(String properties, double x, boolean tame) {
        Pokemon p = mon(properties);
        // Wild Pokémon keep no owner UUID.
        if (tame) p.setOwnerUUID(player.getUUID());
        PokemonEntity e = new PokemonEntity(level, p);
        e.setPos(x, 64, 0.5);
        level.addFreshEntity(e);
        return p;
    }

    static EggBasketBlockEntity basket(BlockPos pos) {
        // Places the basket's default state. The cast assumes the block leaves an
        // EggBasketBlockEntity at pos.
        level.setBlockAndUpdate(pos, CommonMain.BASKET_BLOCK.defaultBlockState());
        return (EggBasketBlockEntity) level.getBlockEntity(pos);
    }

    /** Ticks the server until the basket holds an egg, at most the longest breed cycle. */
    static void tickUntilEgg(EggBasketBlockEntity basket) {
        // Runs at most 20 * 125 = 2500 ticks and stops as soon as the basket is not empty. It
        // returns silently if no egg came, so the caller must check.
        for (int t = 0; t < 20 * 125 && basket.isEmpty(); t++) server.tick();
    }
}
