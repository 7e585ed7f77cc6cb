/*
 * Defines a ball that always catches through a guaranteed modifier and whose one capture effect
 * rewrites the caught Pokemon through ExtraBallUtils. It raises IVs using IVs.MAX_VALUE, maxes
 * ride stats and resets friendship, in that order. It also carries the UnswappableBall marker.
 */
package com.solroro.cobblemon.extra_balls.balls.others;

import com.cobblemon.mod.common.api.pokeball.catching.CaptureEffect;
import com.cobblemon.mod.common.api.pokeball.catching.modifiers.GuaranteedModifier;
import com.cobblemon.mod.common.pokeball.PokeBall;
import com.cobblemon.mod.common.pokemon.IVs;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.solroro.cobblemon.extra_balls.ExtraBallUtils;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.NotNull;

public class DarkBall extends PokeBall implements UnswappableBall {
    public DarkBall(@NotNull ResourceLocation name, @NotNull ResourceLocation model2d, @NotNull ResourceLocation model3d, boolean ancient) {
        // Uses 0.8f water drag and 1.0f throw power, lower than the 1.25f of the move, stat and
        // status balls.
        super(name,
                new GuaranteedModifier(),
                List.of(new CaptureEffect() {
                    @Override
                    public void apply(@NotNull LivingEntity livingEntity, @NotNull Pokemon pokemon) {
                        ExtraBallUtils.MaxIVs(pokemon, IVs.MAX_VALUE, true);
                        ExtraBallUtils.MaxRideStats(pokemon);
                        ExtraBallUtils.resetFriendship(pokemon);
                    }
                }),
                0.8f, model2d, model3d, 1.0f, ancient);
    }
}
