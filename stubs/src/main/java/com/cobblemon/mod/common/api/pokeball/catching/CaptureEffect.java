// Stand-in for Cobblemon (host), written for this project's calls; not the real code.
package com.cobblemon.mod.common.api.pokeball.catching;

import com.cobblemon.mod.common.pokemon.Pokemon;
import net.minecraft.world.entity.LivingEntity;

/** Runs on a Pokémon caught with a ball. */
public interface CaptureEffect {
    void apply(LivingEntity thrower, Pokemon pokemon);
}
