package com.solroro.cobblemon.breeding.api.common.events.egg;

import com.cobblemon.mod.common.api.pokemon.PokemonProperties;
import com.cobblemon.mod.common.pokemon.IVs;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.solroro.cobblemon.breeding.api.common.entities.interfaces.IBreederEntity;

import java.util.List;

/**
 * The event for the Egg PokemonProperties generation fired before the ivs are generated.
 * The {@link #getResultIVs() ivs} aren't calculated at this point.
 * Later on comes the {@link PokemonEggPostIVChoiceEvent post-ivs} event where you may modify
 * the final ivs.
 */
public class PokemonEggPreIVChoiceEvent extends EggShapingEvent {
    /**
     * Never set by the constructor, so it is null unless a listener sets it.
     */
    private IVs resultIVs;

    public PokemonEggPreIVChoiceEvent(IBreederEntity breeder, PokemonProperties child, Pokemon dad, Pokemon mom, List<Pokemon> pasture) {
        super(breeder, child, dad, mom, pasture);
    }

    public IVs getResultIVs() {
        return resultIVs;
    }

    public void setResultIVs(IVs ivs) {
        this.resultIVs = ivs;
    }

}
