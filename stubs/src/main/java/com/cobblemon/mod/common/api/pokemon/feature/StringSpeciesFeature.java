// Stand-in for Cobblemon (host), written for this project's calls; not the real code.
package com.cobblemon.mod.common.api.pokemon.feature;

import com.cobblemon.mod.common.api.properties.CustomPokemonProperty;
import com.cobblemon.mod.common.pokemon.Pokemon;

public class StringSpeciesFeature implements SpeciesFeature, CustomPokemonProperty {
    private final String name;
    private String value;

    public StringSpeciesFeature(String name, String value) { this.name = name; this.value = value; }

    @Override public String getName() { return name; }

    @Override public void apply(Pokemon pokemon) {
        pokemon.getFeatures().removeIf(f -> f.getName().equals(name));
        pokemon.getFeatures().add(new StringSpeciesFeature(name, value));
    }
}
