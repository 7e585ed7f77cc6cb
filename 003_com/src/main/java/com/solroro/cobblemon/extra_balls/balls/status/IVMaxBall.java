/*
 * Defines a ball that multiplies the catch rate by a fixed captureRate for every target and, on
 * capture, calls ExtraBallUtils.MaxIVs with IVs.MAX_VALUE for the one stat given.
 */
package com.solroro.cobblemon.extra_balls.balls.status;

import com.cobblemon.mod.common.api.pokeball.catching.modifiers.MultiplierModifier;
import com.cobblemon.mod.common.api.pokemon.stats.Stat;
import com.cobblemon.mod.common.pokeball.PokeBall;
import com.cobblemon.mod.common.pokemon.IVs;
import com.solroro.cobblemon.extra_balls.ExtraBallUtils;

import java.util.List;

import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

public class IVMaxBall extends PokeBall {

    public IVMaxBall(Stat stat, float captureRate, @NotNull ResourceLocation name, @NotNull ResourceLocation model2d, @NotNull ResourceLocation model3d, boolean ancient) {
        super(name,
                new MultiplierModifier(captureRate, (livingEntity,pokemon) -> true),
                List.of((livingEntity, pokemon) -> ExtraBallUtils.MaxIVs(pokemon, IVs.MAX_VALUE, true, stat)),
                0.8f, model2d, model3d, 1.25f, ancient);
    }
}
