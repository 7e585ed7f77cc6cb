package com.solroro.cobblemon.breeding.api.common.events.egg;

import com.cobblemon.mod.common.api.pokemon.PokemonProperties;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.solroro.cobblemon.breeding.api.common.entities.interfaces.IBreederEntity;

import java.util.List;

/**
 * The event for the Egg PokemonProperties generation in which various aspects will be chosen one by one
 * like moves, ability and ivs. Here we retrieve some of those so that we can work with that info.
 */
public abstract class EggShapingEvent extends BreederEvent {
    /**
     * This field hides BreederEvent.breeder and is never assigned, so it stays null; getBreeder
     * reads the inherited field.
     */
    protected IBreederEntity breeder;
    protected PokemonProperties child;
    protected Pokemon father;
    protected Pokemon mother;
    protected List<Pokemon> availablePokemon;

    public EggShapingEvent(IBreederEntity breeder, PokemonProperties child, Pokemon father, Pokemon mother, List<Pokemon> availablePokemon) {
        super(breeder);
        this.child = child;
        this.father = father;
        this.mother = mother;
        this.availablePokemon = availablePokemon;

    }

    /**
     * Null for the species events, which pass null for the child.
     */
    public PokemonProperties getChild() {
        return child;
    }

    public Pokemon getFather() {
        return father;
    }

    public Pokemon getMother() {
        return mother;
    }

    public List<Pokemon> getAvailablePokemon() {
        return availablePokemon;
    }
}
