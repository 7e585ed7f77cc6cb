// Stand-in for Cobblemon (host), written for this project's calls; not the real code.
package com.cobblemon.mod.common.api.properties;

import com.cobblemon.mod.common.pokemon.Pokemon;

/** A property beyond the built-in keys, applied to a Pokémon made from properties. */
public interface CustomPokemonProperty {
    void apply(Pokemon pokemon);
}
