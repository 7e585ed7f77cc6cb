/*
 * Defines a ball whose throw power depends on where its owner is. getRealThrowPower returns the
 * separate waterThrowPower when the owning player is under water, and the normal throw power
 * otherwise. Every other setting goes straight to PokeBall.
 */
package com.solroro.cobblemon.extra_balls.balls.others;

import com.cobblemon.mod.common.api.pokeball.catching.CaptureEffect;
import com.cobblemon.mod.common.api.pokeball.catching.CatchRateModifier;
import com.cobblemon.mod.common.pokeball.PokeBall;
import com.solroro.cobblemon.extra_balls.balls.VariableThrowPokeBall;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

public class WaterTravellingBall extends PokeBall implements VariableThrowPokeBall {

    /**
     * Public and mutable, so a change shows up on the next getRealThrowPower call; the land power
     * stays in the superclass.
     */
    public float waterThrowPower;
    public WaterTravellingBall(@NotNull ResourceLocation name, @NotNull CatchRateModifier catchRateModifier, @NotNull List<? extends CaptureEffect> effects, float waterDragValue, @NotNull ResourceLocation model2d, @NotNull ResourceLocation model3d, float throwPower, float waterThrowPower, boolean ancient) {
        super(name, catchRateModifier, effects, waterDragValue, model2d, model3d, throwPower, ancient);
        this.waterThrowPower = waterThrowPower;
    }

    @Override
    public float getRealThrowPower(Level level, ServerPlayer pokeBallOwner) {
        // The test is on the player, not the ball, so a ball thrown from land into water still
        // gets getThrowPower.
        if(pokeBallOwner.isUnderWater())return waterThrowPower;
        return this.getThrowPower();
    }
}
