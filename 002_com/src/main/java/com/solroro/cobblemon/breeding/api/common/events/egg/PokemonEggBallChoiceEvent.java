/*
 * Lets a listener pick the PokeBall result for the egg, given the parents, the pasture list and
 * the child properties, as a cancelable event.
 */
package com.solroro.cobblemon.breeding.api.common.events.egg;

import com.cobblemon.mod.common.api.pokemon.PokemonProperties;
import com.cobblemon.mod.common.pokeball.PokeBall;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.solroro.cobblemon.breeding.api.common.entities.interfaces.IBreederEntity;

import java.util.List;

public class PokemonEggBallChoiceEvent extends EggShapingEvent {
    /**
     * Null until setResultBall runs, because the constructor does not assign it.
     */
    private PokeBall resultBall;

    public PokemonEggBallChoiceEvent(IBreederEntity breeder, PokemonProperties child, Pokemon dad, Pokemon mom, List<Pokemon> pasture) {
        super(breeder, child, dad, mom, pasture);
    }

    public PokeBall getResultBall() {
        return resultBall;
    }

    public void setResultBall(PokeBall pokeball) {
        this.resultBall = pokeball;
    }
}
