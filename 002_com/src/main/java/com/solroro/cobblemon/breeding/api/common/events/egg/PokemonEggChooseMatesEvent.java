package com.solroro.cobblemon.breeding.api.common.events.egg;

import com.cobblemon.mod.common.pokemon.Pokemon;
import com.solroro.cobblemon.breeding.api.common.entities.interfaces.IBreederEntity;
import com.solroro.cobblemon.breeding.api.common.records.PokemonPair;

import java.util.List;

/**
 * This event is fired just before the egg is generated and this one will be doing the choice of available mates
 * for the {@link #getPokemonLookingForMate() pokemon looking for a mate}.
 * If you want to make an exemption for a pokemon or pokemon pair where they can still do an egg without fulfilling
 * the requirements, you can change the {@link #getResultPossibleBreedingPairs() possible pairs}.
 * 
 * @see PokemonEggChooseAvailableParentPairsEvent After we find out all the possible mates, we gather all of them.
 */
public class PokemonEggChooseMatesEvent extends BreederEvent {
    
    public Pokemon pokemonLookingForMate;
    /**
     * Starts as the list the caller passed in; the setter swaps in a new list rather than editing
     * that one.
     */
    public List<PokemonPair> resultPossibleBreedingPairs;

    public PokemonEggChooseMatesEvent(IBreederEntity breeder, Pokemon pokemonLookingForMate, List<PokemonPair> resultPossibleBreedingPairs) {
        super(breeder);
        this.pokemonLookingForMate = pokemonLookingForMate;
        this.resultPossibleBreedingPairs = resultPossibleBreedingPairs;
    }

    public Pokemon getPokemonLookingForMate() {
        return pokemonLookingForMate;
    }

    public List<PokemonPair> getResultPossibleBreedingPairs() {
        return resultPossibleBreedingPairs;
    }

    public void setResultBreedingPairs(List<PokemonPair> resultPossibleBreedingPairs) {
        this.resultPossibleBreedingPairs = resultPossibleBreedingPairs;
    }
    
}
