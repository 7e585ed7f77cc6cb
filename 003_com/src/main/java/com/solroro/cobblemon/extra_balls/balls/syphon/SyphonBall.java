/*
 * Defines a ball whose catch rate is halved once the target is at or below half health, and which
 * on capture runs ExtraBallUtils.XPSyphonEffect and then resets the Pokémon's friendship. The
 * catch-rate modifier is the same as IVSyphonBall's, so a change to the health rule in one is not
 * seen by the other.
 */
package com.solroro.cobblemon.extra_balls.balls.syphon;

import com.cobblemon.mod.common.api.pokeball.catching.CaptureEffect;
import com.cobblemon.mod.common.api.pokeball.catching.CatchRateModifier;
import com.cobblemon.mod.common.pokeball.PokeBall;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.solroro.cobblemon.extra_balls.ExtraBallUtils;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.NotNull;

public class SyphonBall extends PokeBall {
    public SyphonBall(@NotNull ResourceLocation name, @NotNull ResourceLocation model2d, @NotNull ResourceLocation model3d, boolean ancient) {
        super(name, new CatchRateModifier() {
                    @Override
                    public float value(@NotNull LivingEntity livingEntity, @NotNull Pokemon pokemon) {
                        // The health fraction is computed in float; e.g. 30 of 60 HP gives exactly
                        // 0.5, which fails the strict check and yields 0.5, while 31 of 60 yields
                        // 1.
                        float percent = (pokemon.getCurrentHealth() * 1F) / pokemon.getMaxHealth();
                        if (percent > 0.5F)
                            return 1F;
                        return 0.5F;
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
                        // The MULTIPLY behaviour combines the incoming rate with value(), e.g. a
                        // rate of 1.0 on a badly hurt target becomes 0.5.
                        return behavior(livingEntity, pokemon).getMutator().invoke(v, value(livingEntity, pokemon));
                    }
                }, List.of(new CaptureEffect() {
                    @Override
                    public void apply(@NotNull LivingEntity livingEntity, @NotNull Pokemon pokemon) {
                        // The XP effect runs before the friendship reset; the true flag is passed
                        // through to ExtraBallUtils as is.
                        ExtraBallUtils.XPSyphonEffect(livingEntity, pokemon, true);
                        ExtraBallUtils.resetFriendship(pokemon);
                    }
                }), 0.8f, model2d, model3d, 1.25f, ancient);
    }
}
