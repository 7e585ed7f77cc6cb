package com.solroro.cobblemon.extra_balls;

import static org.junit.jupiter.api.Assertions.*;

import com.cobblemon.mod.common.Cobblemon;
import com.cobblemon.mod.common.CobblemonEntities;
import com.cobblemon.mod.common.CobblemonItems;
import com.cobblemon.mod.common.api.pokemon.PokemonProperties;
import com.cobblemon.mod.common.api.storage.party.PlayerPartyStore;
import com.cobblemon.mod.common.client.CobblemonClient;
import com.cobblemon.mod.common.client.render.models.blockbench.repository.VaryingModelRepository;
import com.cobblemon.mod.common.entity.pokeball.EmptyPokeBallEntity;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.item.PokeBallItem;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.mojang.authlib.GameProfile;
import com.solroro.cobblemon.extra_balls.fabric.ExtraBallsFabricMain;
import com.solroro.cobblemon.extra_balls.forge.ExtraBallsNeoForgeMain;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.neoforged.neoforge.registries.RegisterEvent;
import org.junit.jupiter.api.Test;

/** The loader's mixins, applied by MixinHost, on the mod started through that loader's entry point. */
abstract class MixinTest {
    static void start(String loader) throws Throwable {
        MixinHost.start(loader);
        MixinHost.run(MixinTest.class, loader);
    }

    public static void fabric() {
        List.of(CobblemonItems.INSTANCE);
        new ExtraBallsFabricMain().onInitialize();
        new ExtraBallsFabricMain().onInitializeClient();
    }

    public static void neoforge() {
        List.of(CobblemonItems.INSTANCE);
        new ExtraBallsNeoForgeMain();
        for (Registry<?> r : BuiltInRegistries.REGISTRY.values()) ExtraBallsNeoForgeMain.register(new RegisterEvent(r.key()));
    }

    @Test
    void cloneBallCatchesACopyAndLeavesTheHitPokemon() throws Throwable { MixinHost.run(MixinTest.class, "cloneBall"); }

    @Test
    void assetReloadKeepsTheOldBallPoser() throws Throwable { MixinHost.run(MixinTest.class, "reload"); }

    static EmptyPokeBallEntity hit(EmptyPokeBallEntity ball, PokemonEntity target) throws Exception {
        Method onHit = EmptyPokeBallEntity.class.getDeclaredMethod("onHitEntity", EntityHitResult.class);
        onHit.setAccessible(true);
        onHit.invoke(ball, new EntityHitResult(target));
        return ball;
    }

    public static void cloneBall() throws Exception {
        MinecraftServer server = new MinecraftServer();
        ServerLevel level = server.overworld();
        ServerPlayer player = new ServerPlayer(server, level, new GameProfile(UUID.randomUUID(), "P"));
        level.addFreshEntity(player);
        PlayerPartyStore party = Cobblemon.INSTANCE.getStorage().getParty(player.getUUID(), player.registryAccess());
        Pokemon wildMon = PokemonProperties.Companion.parse("bidoof level=5").create();
        PokemonEntity wild = new PokemonEntity(level, wildMon);
        wild.setPos(0, 64, 4);
        level.addFreshEntity(wild);
        PokeBallItem clone = item("clone_ball"), other = item("fake_clone_ball");
        // the throw runs through PokeballItemMixin: no registered ball is a VariableThrowPokeBall, so the host throws it
        clone.throwPokeBall(level, player);
        EmptyPokeBallEntity ball = hit((EmptyPokeBallEntity) level.getEntities().getLast(), wild);
        assertSame(clone.getPokeBall(), ball.getPokeBall());
        Pokemon copy = ball.capturingPokemon.getPokemon();
        assertNotSame(wildMon, copy);
        assertSame(wildMon.getSpecies(), copy.getSpecies());
        assertEquals(List.of(copy), List.of(party.iterator().next()));
        assertEquals(1, party.occupied());
        assertSame(clone.getPokeBall(), copy.getCaughtBall());
        assertFalse(wild.isRemoved());
        assertSame(wildMon, wild.getPokemon());
        assertFalse(level.getEntities().contains(ball.capturingPokemon));
        // any other ball, and a clone ball on the client, fall through to the host's hit
        other.throwPokeBall(level, player);
        assertSame(wild, hit((EmptyPokeBallEntity) level.getEntities().getLast(), wild).capturingPokemon);
        Level client = new ClientLevel();
        assertNull(hit(new EmptyPokeBallEntity(clone.getPokeBall(), client, player, CobblemonEntities.EMPTY_POKEBALL), wild).capturingPokemon);
    }

    static PokeBallItem item(String name) {
        return (PokeBallItem) BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath(CommonMain.MOD_ID, "balls/others/" + name));
    }

    public static void reload() {
        VaryingModelRepository.INSTANCE.getPosers().put(ResourceLocation.fromNamespaceAndPath("cobblemon", "poke_ball"), null);
        CobblemonClient.INSTANCE.reloadCodedAssets(null);
        assertEquals(Set.of(ResourceLocation.fromNamespaceAndPath(CommonMain.MOD_ID, "old_poke_ball")), VaryingModelRepository.INSTANCE.getPosers().keySet());
    }
}
