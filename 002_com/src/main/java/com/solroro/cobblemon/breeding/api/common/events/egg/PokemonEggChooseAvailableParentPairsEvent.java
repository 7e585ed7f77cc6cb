package com.solroro.cobblemon.breeding.api.common.events.egg;

import com.cobblemon.mod.common.pokemon.Pokemon;
import com.solroro.cobblemon.breeding.api.common.entities.interfaces.IBreederEntity;
import com.solroro.cobblemon.breeding.api.common.records.PokemonPair;

import java.util.List;

/**
 * This event is fired just before the egg is generated and it is just before setting the father and mother.
 * At this point you can determine which parent pairs are the best.
 * Do note that here we haven't decided the parents yet, but rather we give possible options.
 * If you want to have some pairs you prefer against other pairs, reduce the options.
 * 
 * @see PokemonEggChooseMatesEvent Here we decide what pokemon are the possible mates for each pokemon
 * @see PokemonEggModifyFinalParentPairListEvent At this point we adjust the possible pairs for each parent to fit a rarity
 */
public class PokemonEggChooseAvailableParentPairsEvent extends BreederEvent {
    
    public List<Pokemon> availablePokemon;
    /**
     * Not set by the constructor, so it stays null until a listener calls setResultBreedingPairs.
     */
    public List<PokemonPair> resultBreedingPairs;

    public PokemonEggChooseAvailableParentPairsEvent(IBreederEntity breeder, List<Pokemon> availablePokemon) {
        super(breeder);
        this.availablePokemon = availablePokemon;
    }

    public List<Pokemon> getAvailablePokemon() {
        return availablePokemon;
    }

    public List<PokemonPair> getResultBreedingPairs() {
        return resultBreedingPairs;
    }

    public void setResultBreedingPairs(List<PokemonPair> resultBreedingPairs) {
        this.resultBreedingPairs = resultBreedingPairs;
    }
    
}
