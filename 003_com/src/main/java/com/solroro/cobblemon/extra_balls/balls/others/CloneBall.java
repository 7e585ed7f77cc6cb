/*
 * Defines a ball with a guaranteed catch modifier and no capture effects, passing 0.99f in the
 * water-drag position and 3.0f as throw power.
 */
package com.solroro.cobblemon.extra_balls.balls.others;

import com.cobblemon.mod.common.api.pokeball.catching.modifiers.GuaranteedModifier;
import com.cobblemon.mod.common.pokeball.PokeBall;

import java.util.List;

import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

public class CloneBall extends PokeBall {
    public CloneBall(@NotNull ResourceLocation name, @NotNull ResourceLocation model2d, @NotNull ResourceLocation model3d, boolean ancient) {
        super(name,
                new GuaranteedModifier(),
                List.of(),
                0.99f, model2d, model3d, 3.0f, ancient);
    }
}
