/*
 * Passes the egg's chosen aspects to listeners, who may edit that same list in place or replace it
 * with another.
 */
package com.solroro.cobblemon.breeding.api.common.events.egg;

import com.cobblemon.mod.common.api.pokemon.PokemonProperties;
import com.cobblemon.mod.common.api.properties.CustomPokemonProperty;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.solroro.cobblemon.breeding.api.common.entities.interfaces.IBreederEntity;

import java.util.List;

public class PokemonEggAspectChoiceEvent extends EggShapingEvent {
    private List<CustomPokemonProperty> resultAspects;

    public PokemonEggAspectChoiceEvent(IBreederEntity breeder, PokemonProperties child, Pokemon dad, Pokemon mom, List<Pokemon> pokemonToParents, List<CustomPokemonProperty> aspects) {
        super(breeder, child, dad, mom, pokemonToParents);
        // Stores the caller's list itself rather than a copy, so in-place edits by a listener show
        // up in the caller's list too.
        this.resultAspects = aspects;
    }

    public List<CustomPokemonProperty> getResultAspects() {
        return resultAspects;
    }

    /**
     * Replaces the stored aspect list, so getResultAspects then returns this new list instead of
     * the one given to the constructor.
     */
    public void setResultNature(List<CustomPokemonProperty> aspects) {
        this.resultAspects = aspects;
    }

}
