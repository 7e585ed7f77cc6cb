package com.solroro.cobblemon.breeding.api.common.events.egg;

import com.cobblemon.mod.common.pokemon.Pokemon;
import com.solroro.cobblemon.breeding.api.common.entities.interfaces.IBreederEntity;
import com.solroro.cobblemon.breeding.api.common.records.PokemonPair;

import java.util.List;
import java.util.Set;

/**
 * This event is fired just before the egg is generated and it is in here where the final PokemonPair set is adjusted.
 * If you want to make some parent pairs more likely than others, change the
 * {@link #setResultBreedingPairs(Set) resulting pairs}.
 * 
 * @see PokemonEggChooseAvailableParentPairsEvent At this point we already have the possible pairs
 * @see PokemonEggChooseFinalEggListEvent At this point we choose what the final egg should be
 */
public class PokemonEggModifyFinalParentPairListEvent extends BreederEvent {
    
    public List<Pokemon> availablePokemon;
    public Set<PokemonPair> availablePairs;
    /**
     * Not set by the constructor, so it stays null until setResultBreedingPairs is called;
     * availablePairs holds the input.
     */
    public Set<PokemonPair> resultBreedingPairs;

    public PokemonEggModifyFinalParentPairListEvent(IBreederEntity breeder, List<Pokemon> availablePokemon, Set<PokemonPair> availablePairs) {
        super(breeder);
        this.availablePokemon = availablePokemon;
        this.availablePairs = availablePairs;
    }

    public List<Pokemon> getAvailablePokemon() {
        return availablePokemon;
    }

    /**
     * Returns the same set the caller passed in, not a copy.
     */
    public Set<PokemonPair> getAvailableParis() {
        return availablePairs;
    }

    public Set<PokemonPair> getResultBreedingPairs() {
        return resultBreedingPairs;
    }

    public void setResultBreedingPairs(Set<PokemonPair> resultBreedingPairs) {
        this.resultBreedingPairs = resultBreedingPairs;
    }
    
}
