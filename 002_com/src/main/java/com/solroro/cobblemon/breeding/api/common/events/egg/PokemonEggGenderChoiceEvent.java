/*
 * Lets a listener decide the egg's Gender using the parents, the pasture list and the child
 * properties, as a cancelable event.
 */
package com.solroro.cobblemon.breeding.api.common.events.egg;

import com.cobblemon.mod.common.api.pokemon.PokemonProperties;
import com.cobblemon.mod.common.pokemon.Gender;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.solroro.cobblemon.breeding.api.common.entities.interfaces.IBreederEntity;

import java.util.List;

public class PokemonEggGenderChoiceEvent extends EggShapingEvent {
    /**
     * Left null by the constructor, so it stays null unless some listener calls setResultGender.
     */
    private Gender resultGender;

    public PokemonEggGenderChoiceEvent(IBreederEntity breeder, PokemonProperties child, Pokemon dad, Pokemon mom, List<Pokemon> pasture) {
        super(breeder, child, dad, mom, pasture);
    }

    public Gender getResultGender() {
        return resultGender;
    }

    /**
     * Overwrites any gender an earlier listener set, so the last call wins.
     */
    public void setResultGender(Gender gender) {
        this.resultGender = gender;
    }
}
