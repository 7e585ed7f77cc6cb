package com.solroro.cobblemon.extra_balls.fabric.mixins;

import com.cobblemon.mod.common.entity.pokeball.EmptyPokeBallEntity;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokeball.PokeBall;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.solroro.cobblemon.extra_balls.balls.others.CloneBall;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2940;
import net.minecraft.class_3966;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(EmptyPokeBallEntity.class)
public abstract class EmptyPokeBallEntityMixin extends class_1297 {

    public EmptyPokeBallEntityMixin(class_1299<?> type, class_1937 level) {
        super(type, level);

    }

    @Shadow
    public abstract EmptyPokeBallEntity.CaptureState getCaptureState();

    @Shadow
    public abstract PokeBall getPokeBall();

    @Shadow public PokemonEntity capturingPokemon;

    @Shadow
    public abstract void attemptCatch(PokemonEntity pokemonEntity);
    @Shadow
    @Final
    private static class_2940<class_243> HIT_TARGET_POSITION;

    @Shadow
    @Final
    private static class_2940<class_243> HIT_VELOCITY;

    @Inject(
            method = "onHitEntity",
            at = @At(value = "HEAD"),
            cancellable = true
    )
    public void onHitEntity(class_3966 hitResult, CallbackInfo ci) {
        // Only a ball that has not started a capture is intercepted.
        if (this.getCaptureState() != EmptyPokeBallEntity.CaptureState.NOT) return;

        if (hitResult.method_17782() instanceof PokemonEntity pokeEntity) {
            // Server side only, and only for CloneBall. Every other case falls through to the
            // normal hit handling.
            if (!this.method_37908().method_8608() && this.getPokeBall() instanceof CloneBall) {
                pokeEntity.getBattle();
                // The ball captures a copy, leaving the original pokemon in the world
                Pokemon cloned = new Pokemon();
                cloned.copyFrom(pokeEntity.getPokemon());
                // The copy is not added to the world here. It only exists as the capture target.
                PokemonEntity capturedPoke = new PokemonEntity(this.method_37908(),
                        cloned,
                        pokeEntity.method_5864());
                // The copy is placed where the original is, so the capture animation targets the
                // right spot.
                capturedPoke.method_33574(pokeEntity.method_30950(0.0F));

                // capturingPokemon is assigned before attemptCatch so the catch sees the copy, not
                // the hit entity.
                this.capturingPokemon = capturedPoke;
                // Velocity is stored as a unit vector.
                this.field_6011.method_12778(HIT_VELOCITY, this.method_18798().method_1029());
                this.field_6011.method_12778(HIT_TARGET_POSITION, hitResult.method_17784());
                this.attemptCatch(capturedPoke);
                // Cancelling keeps the original handler from also capturing the real entity.
                ci.cancel();
            }
        }
    }
}
