/*
 * Defines a ball that takes its catch rate modifier from the caller and makes the Pokemon shiny on
 * capture, with the same 0.99f water drag and 3.0f throw power as CloneBall.
 */
package com.solroro.cobblemon.extra_balls.balls.others;

import com.cobblemon.mod.common.api.pokeball.catching.CatchRateModifier;
import com.cobblemon.mod.common.pokeball.PokeBall;

import java.util.List;

import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

public class ShinyBall extends PokeBall {
    public ShinyBall(CatchRateModifier modifier, @NotNull ResourceLocation name, @NotNull ResourceLocation model2d, @NotNull ResourceLocation model3d, boolean ancient) {
        super(name, modifier,
                List.of((livingEntity, pokemon) -> {
                    // The check skips the setter for Pokemon that are already shiny.
                    if(!pokemon.getShiny())pokemon.setShiny(true);
                }),
                0.99f, model2d, model3d, 3.0f, ancient);
    }
}
