/*
 * Holds the cases each loader's subclass runs against that loader's mixins: the handler called
 * when a thrown empty ball hits a Pokémon, and the client handler hooked to asset reloads. hit
 * wraps the ball's target in a cancellable CallbackInfo and feeds it to the subclass's handler. A
 * cancelled result means the mod took over the hit; an uncancelled one means the host's own
 * handling goes on. The clone ball must capture a copy and pass through targets in battle, busy or
 * owned, other balls and client-side balls.
 */
package com.solroro.cobblemon.extra_balls;

import static com.cobblemon.mod.common.CobblemonEntities.EMPTY_POKEBALL;
import static com.solroro.cobblemon.extra_balls.BallsHost.*;
import static org.junit.jupiter.api.Assertions.*;

import com.cobblemon.mod.common.client.CobblemonClient;
import com.cobblemon.mod.common.client.render.models.blockbench.repository.VaryingModelRepository;
import com.cobblemon.mod.common.entity.pokeball.EmptyPokeBallEntity;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.function.BiConsumer;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.phys.EntityHitResult;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** The loader's mixin handlers, called on the mod started through that loader's entry point. */
abstract class MixinTest {
    /** The loader's EmptyPokeBallEntityMixin.onHitEntity, on a subclass whose shadows are the ball's own. */
    abstract BiConsumer<EntityHitResult, CallbackInfo> onHitEntity(EmptyPokeBallEntity ball);

    /**
     * The loader's client mixin; only its private reloadCodedAssets handler is used, through
     * reflection.
     */
    abstract Object clientMixin();

    CallbackInfo hit(EmptyPokeBallEntity ball, PokemonEntity target) {
        // The true flag makes the callback cancellable, so isCancelled tells whether the handler
        // stopped the host's own hit handling.
        CallbackInfo ci = new CallbackInfo("onHitEntity", true);
        onHitEntity(ball).accept(new EntityHitResult(target), ci);
        return ci;
    }

    @Test
    void cloneBallCatchesACopyAndLeavesTheHitPokemon() {
        ServerPlayer player = player();
        Pokemon wildMon = p("bidoof");
        PokemonEntity wild = new PokemonEntity(player.level(), wildMon);
        EmptyPokeBallEntity ball = new EmptyPokeBallEntity(ball("others/clone_ball"), player.level(), player, EMPTY_POKEBALL);
        // Cancelled: the clone ball handled this hit itself.
        assertTrue(hit(ball, wild).isCancelled());
        PokemonEntity caught = ball.capturingPokemon;
        Pokemon copy = caught.getPokemon();
        // The captured Pokémon is a different object of the same species, put in the thrower's
        // party with this ball recorded as its caught ball.
        assertNotSame(wildMon, copy);
        assertSame(wildMon.getSpecies(), copy.getSpecies());
        assertTrue(inParty(player, copy));
        assertSame(ball.getPokeBall(), copy.getCaughtBall());
        // The hit entity stays in the level and keeps its original Pokémon.
        assertFalse(wild.isRemoved());
        assertSame(wildMon, wild.getPokemon());
        // The capture has begun: another hit is left to the host.
        assertFalse(hit(ball, wild).isCancelled());
        // The second hit leaves the capturing entity from the first in place.
        assertSame(caught, ball.capturingPokemon);
    }

    @Test
    void cloneBallLeavesAPokemonInBattleBusyOrOwnedToTheHost() {
        ServerPlayer player = player();
        Pokemon fighting = p("bidoof"), owned = p("bidoof");
        // Puts the first bidoof into a battle with the player.
        battle(player, fighting);
        owned.setOwnerUUID(UUID.randomUUID());
        PokemonEntity busy = new PokemonEntity(player.level(), p("bidoof"));
        // A busy lock marks this entity as busy.
        busy.busyLocks.add("evolving");
        // One target per excluded case: in battle, busy, and owned by another player.
        for (PokemonEntity target : List.of(new PokemonEntity(player.level(), fighting), busy, new PokemonEntity(player.level(), owned))) {
            EmptyPokeBallEntity ball = new EmptyPokeBallEntity(ball("others/clone_ball"), player.level(), player, EMPTY_POKEBALL);
            assertFalse(hit(ball, target).isCancelled());
            // No capture was started, so the ball holds no capturing Pokémon.
            assertNull(ball.capturingPokemon);
        }
    }

    @Test
    void otherBallsAndTheClientAreLeftToTheHost() {
        ServerPlayer player = player();
        PokemonEntity wild = new PokemonEntity(player.level(), p("bidoof"));
        // A ball of another id on the server, and a clone ball in a client level, must both be
        // passed through.
        for (EmptyPokeBallEntity ball : List.of(new EmptyPokeBallEntity(ball("others/fake_clone_ball"), player.level(), player, EMPTY_POKEBALL),
                new EmptyPokeBallEntity(ball("others/clone_ball"), new ClientLevel(), player, EMPTY_POKEBALL))) {
            assertFalse(hit(ball, wild).isCancelled());
            assertNull(ball.capturingPokemon);
        }
    }

    @Test
    void assetReloadGetsTheOldBallPoserBack() throws Exception {
        // The host's reload runs first, then the mod's handler as it would after it.
        CobblemonClient.INSTANCE.reloadCodedAssets(null);
        Object mixin = clientMixin();
        Method m = mixin.getClass().getDeclaredMethod("reloadCodedAssets", ResourceManager.class, CallbackInfo.class);
        m.setAccessible(true);
        // The handler is private, hence setAccessible; this callback is not cancellable.
        m.invoke(mixin, null, new CallbackInfo("reloadCodedAssets", false));
        // After the handler the repository's posers are exactly the mod's old_poke_ball.
        assertEquals(Set.of(ResourceLocation.fromNamespaceAndPath(CommonMain.MOD_ID, "old_poke_ball")), VaryingModelRepository.INSTANCE.getPosers().keySet());
    }
}
