/*
 * Defines a ball with no capture effects whose catch rate multiplier depends on the target's
 * status condition. It gives successCaptureRate when the current status is one of acceptedStatus
 * and failCaptureRate otherwise, and applies that rate by multiplying the incoming rate.
 */
package com.solroro.cobblemon.extra_balls.balls.status;

import com.cobblemon.mod.common.api.pokeball.catching.CatchRateModifier;
import com.cobblemon.mod.common.api.pokemon.status.Status;
import com.cobblemon.mod.common.pokeball.PokeBall;
import com.cobblemon.mod.common.pokemon.Pokemon;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.NotNull;

public class StatusBall extends PokeBall {

    public StatusBall(float successCaptureRate, float failCaptureRate, @NotNull ResourceLocation name, @NotNull ResourceLocation model2d, @NotNull ResourceLocation model3d, boolean ancient, Status... acceptedStatus) {
        super(name, new CatchRateModifier() {

            @Override
            public float value(@NotNull LivingEntity livingEntity, @NotNull Pokemon pokemon) {
                // An expired status is handled the same as having no status.
                if(pokemon.getStatus() != null && !pokemon.getStatus().isExpired()){
                    // Each listed Status is compared by equals, and any match returns the same
                    // success rate.
                    for(Status s : acceptedStatus){
                        if(pokemon.getStatus().getStatus().equals(s)){
                            return successCaptureRate;
                        }
                    }
                }else{
                    // With no active status, an empty acceptedStatus means success, so such a ball
                    // favours healthy targets; if any status is listed, healthy targets get the
                    // fail rate.
                    return acceptedStatus.length == 0 ? successCaptureRate : failCaptureRate;
                }
                // Reached when an active status matches nothing listed, including when the list is
                // empty, so an empty list fails every afflicted target.
                return failCaptureRate;
            }

            @NotNull
            @Override
            public Behavior behavior(@NotNull LivingEntity livingEntity, @NotNull Pokemon pokemon) {
                return Behavior.MULTIPLY;
            }

            @Override
            public boolean isValid(@NotNull LivingEntity livingEntity, @NotNull Pokemon pokemon) {
                return true;
            }

            @Override
            public float modifyCatchRate(float v, @NotNull LivingEntity livingEntity, @NotNull Pokemon pokemon) {
                // The MULTIPLY mutator combines v with value(), and isValid accepts every target.
                return behavior(livingEntity, pokemon).getMutator().invoke(v, value(livingEntity, pokemon));
            }
        }, List.of(), 0.8f, model2d, model3d, 1.25f, ancient);
    }
}
