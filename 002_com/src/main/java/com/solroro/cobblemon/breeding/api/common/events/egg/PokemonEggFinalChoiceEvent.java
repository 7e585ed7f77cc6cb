package com.solroro.cobblemon.breeding.api.common.events.egg;

import com.cobblemon.mod.common.api.pokemon.PokemonProperties;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.solroro.cobblemon.breeding.api.common.entities.interfaces.IBreederEntity;

import java.util.List;

/**
 * This event will be triggered before the egg is ready to be returned; the
 * {@link #setChild(PokemonProperties) child} may be replaced here.
 */
public class PokemonEggFinalChoiceEvent extends EggShapingEvent {
    
    /**
     * @param breeder The entity breeding
     * @param child The {@link PokemonProperties child} of the breeder
     * @param father The father parent
     * @param mother The mother parent
     * @param available The pokemon available for breeding
     */
    public PokemonEggFinalChoiceEvent(IBreederEntity breeder, PokemonProperties child, Pokemon father, Pokemon mother, List<Pokemon> available) {
        super(breeder, child, father, mother, available);
    }

    /**
     * Writes the protected child field inherited from EggShapingEvent, so getChild returns the
     * replacement.
     */
    public void setChild(PokemonProperties child) {
        this.child = child;
    }
}
