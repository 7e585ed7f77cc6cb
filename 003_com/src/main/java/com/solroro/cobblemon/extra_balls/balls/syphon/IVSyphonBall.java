/*
 * Defines a ball whose catch rate depends on the target's remaining health and which, on capture,
 * runs ExtraBallUtils.IVSyphon with the value 15 and then resets friendship. The modifier and
 * other constructor arguments match SyphonBall's; only the capture effect differs.
 */
package com.solroro.cobblemon.extra_balls.balls.syphon;

import com.cobblemon.mod.common.api.pokeball.catching.CatchRateModifier;
import com.cobblemon.mod.common.pokeball.PokeBall;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.solroro.cobblemon.extra_balls.ExtraBallUtils;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.NotNull;

public class IVSyphonBall extends PokeBall {
    public IVSyphonBall(@NotNull ResourceLocation name, @NotNull ResourceLocation model2d, @NotNull ResourceLocation model3d, boolean ancient) {
        super(name, new CatchRateModifier() {
                    @Override
                    public float value(@NotNull LivingEntity livingEntity, @NotNull Pokemon pokemon) {
                        // Multiplying by 1F makes this a floating-point division; e.g. 10 of 20 HP
                        // gives 0.5, which is not above 0.5 and so yields 0.5, while 11 of 20
                        // gives 0.55 and yields 1.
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
                        // Passes the incoming rate and value() through the MULTIPLY mutator, so a
                        // target above half health keeps its rate and a weaker one has it halved.
                        return behavior(livingEntity, pokemon).getMutator().invoke(v, value(livingEntity, pokemon));
                    }
                }, List.of((livingEntity, pokemon) -> {
                    ExtraBallUtils.IVSyphon(livingEntity, pokemon, 15);
                    ExtraBallUtils.resetFriendship(pokemon);
                }), 0.8f, model2d, model3d, 1.25f, ancient);
    }
}
