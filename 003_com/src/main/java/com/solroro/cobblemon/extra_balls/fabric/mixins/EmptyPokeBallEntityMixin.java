/*
 * Runs at the start of an empty Poké Ball's entity hit. When the ball is a CloneBall thrown on the
 * server and it hits a wild, idle Pokémon, it builds a copy of that Pokémon and starts the catch
 * on the copy. The original Pokémon stays in the world. Every other case falls through to
 * Cobblemon's normal hit handling.
 */
package com.solroro.cobblemon.extra_balls.fabric.mixins;

import com.cobblemon.mod.common.entity.pokeball.EmptyPokeBallEntity;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokeball.PokeBall;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.solroro.cobblemon.extra_balls.balls.others.CloneBall;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(EmptyPokeBallEntity.class)
public abstract class EmptyPokeBallEntityMixin extends Entity {

    /**
     * Extending Entity gives the mixin access to level(), entityData and getDeltaMovement; the
     * constructor only satisfies the compiler.
     */
    public EmptyPokeBallEntityMixin(EntityType<?> type, Level level) {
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
    private static EntityDataAccessor<Vec3> HIT_TARGET_POSITION;

    @Shadow
    @Final
    private static EntityDataAccessor<Vec3> HIT_VELOCITY;

    @Inject(
            method = "onHitEntity",
            at = @At(value = "HEAD"),
            cancellable = true
    )
    public void onHitEntity(EntityHitResult hitResult, CallbackInfo ci) {
        // A ball that is already in any capture state ignores further hits.
        if (this.getCaptureState() != EmptyPokeBallEntity.CaptureState.NOT) return;

        if (hitResult.getEntity() instanceof PokemonEntity pokeEntity) {
            // Client-side hits, and hits by any other ball type, go on to the original method.
            if (!this.level().isClientSide() && this.getPokeBall() instanceof CloneBall) {
                // A Pokémon in a battle, busy or owned by a player is left to the normal hit
                // handling and its checks.
                if (pokeEntity.getBattle() != null || pokeEntity.isBusy() || pokeEntity.isTame()) return;
                // The ball captures a copy, leaving the original pokemon in the world
                Pokemon cloned = new Pokemon();
                // The new entity wraps a new Pokemon filled from the hit one.
                cloned.copyFrom(pokeEntity.getPokemon());
                PokemonEntity capturedPoke = new PokemonEntity(this.level(),
                        cloned,
                        pokeEntity.getType());
                // The copy is placed at the hit Pokémon's position, read with partial tick 0.
                capturedPoke.setPos(pokeEntity.getPosition(0.0F));

                // The copy becomes the capture target. The ball's motion is normalized to unit
                // length and stored as the hit velocity, together with the hit point, before the
                // catch starts.
                this.capturingPokemon = capturedPoke;
                this.entityData.set(HIT_VELOCITY, this.getDeltaMovement().normalize());
                this.entityData.set(HIT_TARGET_POSITION, hitResult.getLocation());
                this.attemptCatch(capturedPoke);
                // Cancelling skips the original hit code, so the real Pokémon is never made the
                // capture target.
                ci.cancel();
            }
        }
    }
}
