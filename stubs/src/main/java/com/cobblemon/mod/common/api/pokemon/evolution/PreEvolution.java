// Stand-in for Cobblemon (host), written for this project's calls; not the real code.
package com.cobblemon.mod.common.api.pokemon.evolution;

import com.cobblemon.mod.common.pokemon.FormData;
import com.cobblemon.mod.common.pokemon.Species;

/** The species and form a Pokémon evolves from. */
public record PreEvolution(Species getSpecies, FormData getForm) {
}
