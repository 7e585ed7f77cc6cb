// Stand-in for Cobblemon (host), written for this project's calls; not the real code.
package com.cobblemon.mod.common.api.pokedex;

import com.cobblemon.mod.common.pokemon.Pokemon;
import java.util.LinkedHashSet;
import java.util.Set;
import net.minecraft.resources.ResourceLocation;

/** The species a player has caught or hatched. */
public class AbstractPokedexManager {
    private final Set<ResourceLocation> caught = new LinkedHashSet<>();

    public void obtain(Pokemon pokemon) { caught.add(pokemon.getSpecies().getResourceIdentifier()); }

    public Set<ResourceLocation> getCaughtSpecies() { return caught; }
}
