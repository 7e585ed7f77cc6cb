// Stand-in for Cobblemon (host), written for this project's calls; not the real code.
package com.cobblemon.mod.common.api.pokeball.catching.modifiers;

import com.cobblemon.mod.common.api.pokeball.catching.CatchRateModifier;
import com.cobblemon.mod.common.pokemon.Pokemon;
import java.util.function.BiPredicate;
import net.minecraft.world.entity.LivingEntity;

/** Multiplies the catch rate by a fixed factor while the condition holds. */
public class MultiplierModifier implements CatchRateModifier {
    private final float multiplier;
    private final BiPredicate<LivingEntity, Pokemon> condition;

    public MultiplierModifier(float multiplier, BiPredicate<LivingEntity, Pokemon> condition) {
        this.multiplier = multiplier;
        this.condition = condition;
    }

    @Override public float value(LivingEntity thrower, Pokemon pokemon) { return multiplier; }
    @Override public boolean isValid(LivingEntity thrower, Pokemon pokemon) { return condition.test(thrower, pokemon); }
}
