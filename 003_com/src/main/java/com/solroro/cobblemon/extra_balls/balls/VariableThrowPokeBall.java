package com.solroro.cobblemon.extra_balls.balls;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

/**
 * Implemented by balls whose throw power depends on the thrower's situation rather than a single
 * fixed value.
 */
public interface VariableThrowPokeBall {
    /// Call this function to decide the real throw power a ball should have
    float getRealThrowPower(Level level, ServerPlayer pokeBallOwner);
}
