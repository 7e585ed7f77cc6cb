// Stand-in for Cobblemon (host), written for this project's calls; not the real code.
package com.cobblemon.mod.common.api.pokeball.catching.modifiers;

import com.cobblemon.mod.common.api.pokeball.catching.CatchRateModifier;
import com.cobblemon.mod.common.pokemon.Pokemon;
import net.minecraft.world.entity.LivingEntity;

/** Makes every catch a sure one: any rate becomes infinite. */
public class GuaranteedModifier implements CatchRateModifier {
    @Override public float value(LivingEntity thrower, Pokemon pokemon) { return Float.POSITIVE_INFINITY; }
    @Override public float modifyCatchRate(float rate, LivingEntity thrower, Pokemon pokemon) { return value(thrower, pokemon); }
}
