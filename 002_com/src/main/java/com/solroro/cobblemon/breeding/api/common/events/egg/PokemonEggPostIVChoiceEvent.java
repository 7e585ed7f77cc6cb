package com.solroro.cobblemon.breeding.api.common.events.egg;

import com.cobblemon.mod.common.api.pokemon.PokemonProperties;
import com.cobblemon.mod.common.pokemon.IVs;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.solroro.cobblemon.breeding.api.common.entities.interfaces.IBreederEntity;

import java.util.List;

/**
 * The event for the Egg PokemonProperties generation in which the ivs are already calculated
 * so that we could modify them.
 * This event will be fired right after generating the ivs.
 */
public class PokemonEggPostIVChoiceEvent extends EggShapingEvent {
    /**
     * Starts as the IVs the caller passed in; a listener may replace them.
     */
    private IVs resultIVs;

    public PokemonEggPostIVChoiceEvent(IBreederEntity breeder, PokemonProperties child, Pokemon dad, Pokemon mom, List<Pokemon> pasture, IVs ivs) {
        super(breeder, child, dad, mom, pasture);
        this.resultIVs = ivs;
    }

    public IVs getResultIVs() {
        return resultIVs;
    }

    public void setResultIVs(IVs ivs) {
        this.resultIVs = ivs;
    }
}
