/*
 * Runs MixinTest's cases on the NeoForge mixin classes after the NeoForge start. onHitEntity
 * subclasses the mixin anonymously, forwarding its shadowed getters and attemptCatch to the real
 * ball, and hands back the handler as a method reference, so the handler reads the ball's live
 * capture state.
 */
package com.solroro.cobblemon.extra_balls;

import com.cobblemon.mod.common.entity.pokeball.EmptyPokeBallEntity;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokeball.PokeBall;
import com.solroro.cobblemon.extra_balls.forge.mixins.CobblemonClientMixin;
import com.solroro.cobblemon.extra_balls.forge.mixins.EmptyPokeBallEntityMixin;
import java.util.function.BiConsumer;
import net.minecraft.world.phys.EntityHitResult;
import org.junit.jupiter.api.BeforeAll;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

class NeoForgeMixinTest extends MixinTest {
    @BeforeAll
    static void start() { BallsHost.start(false); }

    @Override
    BiConsumer<EntityHitResult, CallbackInfo> onHitEntity(EmptyPokeBallEntity ball) {
        // The mixin is built with the ball's own entity type and level.
        return new EmptyPokeBallEntityMixin(ball.getType(), ball.level()) {
            @Override public EmptyPokeBallEntity.CaptureState getCaptureState() { return ball.getCaptureState(); }
            @Override public PokeBall getPokeBall() { return ball.getPokeBall(); }
            @Override public void attemptCatch(PokemonEntity target) { ball.attemptCatch(target); }
        }::onHitEntity;
    }

    @Override
    Object clientMixin() { return new CobblemonClientMixin(); }
}
