/*
 * Lets a listener set the egg's Nature, given both parents, the pasture list and the child
 * properties, as a cancelable event.
 */
package com.solroro.cobblemon.breeding.api.common.events.egg;

import com.cobblemon.mod.common.api.pokemon.PokemonProperties;
import com.cobblemon.mod.common.pokemon.Nature;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.solroro.cobblemon.breeding.api.common.entities.interfaces.IBreederEntity;

import java.util.List;

public class PokemonEggNatureChoiceEvent extends EggShapingEvent {
    /**
     * Null until setResultNature is called; a later call overwrites an earlier listener's choice.
     */
    private Nature resultNature;

    public PokemonEggNatureChoiceEvent(IBreederEntity breeder, PokemonProperties child, Pokemon dad, Pokemon mom, List<Pokemon> pasture) {
        super(breeder, child, dad, mom, pasture);
    }

    public Nature getResultNature() {
        return resultNature;
    }

    public void setResultNature(Nature nature) {
        this.resultNature = nature;
    }
}
