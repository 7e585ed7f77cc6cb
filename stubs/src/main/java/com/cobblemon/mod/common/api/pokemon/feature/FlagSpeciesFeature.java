// Stand-in for Cobblemon (host), written for this project's calls; not the real code.
package com.cobblemon.mod.common.api.pokemon.feature;

import com.cobblemon.mod.common.api.properties.CustomPokemonProperty;
import com.cobblemon.mod.common.pokemon.Pokemon;

public class FlagSpeciesFeature implements SpeciesFeature, CustomPokemonProperty {
    private final String name;
    private boolean enabled;

    public FlagSpeciesFeature(String name, boolean enabled) { this.name = name; this.enabled = enabled; }

    @Override public String getName() { return name; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }

    @Override public void apply(Pokemon pokemon) {
        pokemon.getFeatures().removeIf(f -> f.getName().equals(name));
        pokemon.getFeatures().add(new FlagSpeciesFeature(name, enabled));
    }
}
