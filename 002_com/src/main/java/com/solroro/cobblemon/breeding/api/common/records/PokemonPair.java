/*
 * Unordered pair: equals treats (a, b) and (b, a) as the same pair.
 */
package com.solroro.cobblemon.breeding.api.common.records;

import com.cobblemon.mod.common.pokemon.Pokemon;

import java.util.Objects;

public record PokemonPair(Pokemon father, Pokemon mother) {
    public boolean equals(Object o) {
        return o instanceof PokemonPair that ?
                (Objects.equals(this.father, that.father) && Objects.equals(this.mother, that.mother)) ||
                        Objects.equals(this.father, that.mother) && Objects.equals(this.mother, that.father)
                : false;
    }
    public int hashCode() {
        // Adding the two hashes makes swapped pairs hash alike, matching equals.
        return Objects.hashCode(father) + Objects.hashCode(mother);
    }
}
