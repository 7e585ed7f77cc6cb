/*
 * Defines a ball that scales the catch rate by maxCaptureRate when the target has the chosen
 * elemental type and by failCaptureRate otherwise, with no capture effects. Both rates, water
 * drag, throw power and the strong type all come from the caller.
 */
package com.solroro.cobblemon.extra_balls.balls.type;

import com.cobblemon.mod.common.api.pokeball.catching.CatchRateModifier;
import com.cobblemon.mod.common.api.types.ElementalType;
import com.cobblemon.mod.common.api.types.tera.TeraTypes;
import com.cobblemon.mod.common.pokeball.PokeBall;
import com.cobblemon.mod.common.pokemon.Pokemon;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.NotNull;

public class ElementalTypedBall extends PokeBall {
    public ElementalTypedBall(float maxCaptureRate, float failCaptureRate, @NotNull ResourceLocation name, @NotNull ResourceLocation model2d, @NotNull ResourceLocation model3d, float waterDrag, float throwPower, boolean ancient, ElementalType... strongType) {
        super(name, new CatchRateModifier() {
                    @Override
                    public float value(@NotNull LivingEntity livingEntity, @NotNull Pokemon pokemon) {
                        // With no strong type given the ball is neutral: a factor of 1 leaves the
                        // rate unchanged.
                        if (strongType.length == 0) return 1F;
                        if (strongType.length == 1) {
                            // A single strong type matches on the primary type, on the secondary
                            // type when there is one, or on a tera type equal to the one mapped
                            // from that elemental type; e.g. a match with maxCaptureRate 3 turns a
                            // base rate of 1 into 3.
                            if (pokemon.getPrimaryType().equals(strongType[0])
                                    || (pokemon.getSecondaryType() != null && pokemon.getSecondaryType().equals(strongType[0]))
                                    || (pokemon.getTeraType().equals(TeraTypes.forElementalType(strongType[0]))))
                                return maxCaptureRate;
                        }
                        // Reached on any mismatch; e.g. a base rate of 1 with failCaptureRate 0.5
                        // becomes 0.5.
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
                        return behavior(livingEntity, pokemon).getMutator().invoke(v, value(livingEntity, pokemon));
                    }
                }, List.of(), waterDrag, model2d, model3d, throwPower, ancient);
    }
}
