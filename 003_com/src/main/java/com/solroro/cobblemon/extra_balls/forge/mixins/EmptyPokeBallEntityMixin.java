/*
 * Intercepts the start of an empty Poké Ball projectile's entity hit so that, on the server, a
 * CloneBall that hits a Pokémon not in battle, not busy and not tame catches a copy of that
 * Pokémon instead of the Pokémon itself. The shadowed fields and methods give access to the
 * projectile's capture state, its ball, its capture target and its catch routine. On the clone
 * path, the hit velocity and target position go into synced entity data before attemptCatch runs.
 * Only that path cancels the original hit handling; every other case falls through to it
 * unchanged.
 */
package com.solroro.cobblemon.extra_balls.forge.mixins;

import com.cobblemon.mod.common.entity.pokeball.EmptyPokeBallEntity;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokeball.PokeBall;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.solroro.cobblemon.extra_balls.balls.others.CloneBall;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = EmptyPokeBallEntity.class, remap = false)
public abstract class EmptyPokeBallEntityMixin extends ThrowableItemProjectile {
    @Shadow
    public PokemonEntity capturingPokemon;

    @Shadow @Final private static EntityDataAccessor<Vec3> HIT_TARGET_POSITION;
    @Shadow @Final private static EntityDataAccessor<Vec3> HIT_VELOCITY;

    public EmptyPokeBallEntityMixin(EntityType pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    @Shadow
    public abstract EmptyPokeBallEntity.CaptureState getCaptureState();
    @Shadow
    public abstract PokeBall getPokeBall();
    @Shadow
    public abstract void attemptCatch(PokemonEntity captureTarget);

    /**
     * Makes the EmptyPokeBallEntity have a unique onHitEntity behavior beyond that of normal pokeballs:
     * a clone ball catches a copy of the hit Pokémon instead of the Pokémon itself.
     */
    @Inject(method = "onHitEntity(Lnet/minecraft/world/phys/EntityHitResult;)V", at = @At("HEAD"), cancellable = true)
    public void onHitEntity(EntityHitResult result, CallbackInfo ci){
        // Only a ball that has not started a capture and hits a Pokémon entity is considered; any
        // other hit goes straight to the original method.
        if(getCaptureState() == EmptyPokeBallEntity.CaptureState.NOT && result.getEntity() instanceof PokemonEntity pokeEntity){
            // On the client nothing happens here, so the original method runs there as usual.
            if(!level().isClientSide()){
                // Every ball type other than CloneBall returns here and keeps the normal
                // behaviour.
                if(!(getPokeBall() instanceof CloneBall)){
                    return;
                }
                // A Pokémon in a battle, busy or owned by a player is left to the normal hit
                // handling and its checks.
                if(pokeEntity.getBattle() != null || pokeEntity.isBusy() || pokeEntity.isTame()){
                    return;
                }
                // The copy is a fresh Pokemon filled by copyFrom, wrapped in a new entity of the
                // same entity type and placed at the hit Pokémon's position, so the hit entity
                // itself is never touched.
                Pokemon cloned = new Pokemon();
                cloned.copyFrom(pokeEntity.getPokemon());
                PokemonEntity capturedPoke = new PokemonEntity(level(), cloned, pokeEntity.getType());
                capturedPoke.setPos(pokeEntity.getPosition(0f));
                // capturingPokemon points at the copy, so the capture sequence follows the clone
                // rather than the hit entity.
                capturingPokemon = capturedPoke;
                // The direction of travel is normalised to unit length, and it is stored together
                // with the hit location before the catch begins.
                entityData.set(HIT_VELOCITY, this.getDeltaMovement().normalize());
                entityData.set(HIT_TARGET_POSITION, result.getLocation());
                attemptCatch(capturedPoke);
                // Cancelling skips the original onHitEntity, so the normal capture of the hit
                // Pokémon never starts.
                ci.cancel();
            }
        }
    }

}
