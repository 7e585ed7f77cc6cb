/*
 * Defines a ball that leaves the catch rate as it is and, on capture, hands the thrower and the
 * caught Pokémon to ExtraBallUtils.GemExtract.
 */
package com.solroro.cobblemon.extra_balls.balls.syphon;

import com.cobblemon.mod.common.api.pokeball.catching.CaptureEffect;
import com.cobblemon.mod.common.api.pokeball.catching.modifiers.MultiplierModifier;
import com.cobblemon.mod.common.pokeball.PokeBall;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.solroro.cobblemon.extra_balls.ExtraBallUtils;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.NotNull;

public class GemSyphonBall extends PokeBall {
    public GemSyphonBall(@NotNull ResourceLocation name, @NotNull ResourceLocation model2d, @NotNull ResourceLocation model3d, boolean ancient) {
        // The multiplier of 1 with an always-true condition keeps the base catch rate unchanged;
        // 0.8f and 1.25f sit where ElementalTypedBall passes its waterDrag and throwPower.
        super(name, new MultiplierModifier(1.f, (livingEntity, pokemon) -> true), List.of(new CaptureEffect() {
                    @Override
                    public void apply(@NotNull LivingEntity livingEntity, @NotNull Pokemon pokemon) {
                        ExtraBallUtils.GemExtract(livingEntity, pokemon);
                    }
                }), 0.8f, model2d, model3d, 1.25f, ancient);
    }
}
