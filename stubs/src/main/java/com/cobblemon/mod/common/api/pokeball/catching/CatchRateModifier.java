// Stand-in for Cobblemon (host), written for this project's calls; not the real code.
package com.cobblemon.mod.common.api.pokeball.catching;

import com.cobblemon.mod.common.pokemon.Pokemon;
import kotlin.jvm.functions.Function2;
import net.minecraft.world.entity.LivingEntity;

/** Changes a ball's catch rate: while valid, the behaviour's mutator combines the rate with value. */
public interface CatchRateModifier {
    float value(LivingEntity thrower, Pokemon pokemon);

    default Behavior behavior(LivingEntity thrower, Pokemon pokemon) { return Behavior.MULTIPLY; }

    default boolean isValid(LivingEntity thrower, Pokemon pokemon) { return true; }

    default float modifyCatchRate(float rate, LivingEntity thrower, Pokemon pokemon) {
        return isValid(thrower, pokemon) ? behavior(thrower, pokemon).getMutator().invoke(rate, value(thrower, pokemon)) : rate;
    }

    enum Behavior {
        MULTIPLY((rate, value) -> rate * value);

        private final Function2<Float, Float, Float> mutator;

        Behavior(Function2<Float, Float, Float> mutator) { this.mutator = mutator; }

        public Function2<Float, Float, Float> getMutator() { return mutator; }
    }
}
