/*
 * Lets a listener choose the egg's ability from the two parents, the pasture list and the child
 * properties, as a cancelable event.
 */
package com.solroro.cobblemon.breeding.api.common.events.egg;

import com.cobblemon.mod.common.api.abilities.AbilityTemplate;
import com.cobblemon.mod.common.api.pokemon.PokemonProperties;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.solroro.cobblemon.breeding.api.common.entities.interfaces.IBreederEntity;

import java.util.List;

public class PokemonEggAbilityChoiceEvent extends EggShapingEvent {
    /**
     * Starts null because the constructor never sets it, so null means no listener picked an
     * ability.
     */
    private AbilityTemplate resultAbility;

    public PokemonEggAbilityChoiceEvent(IBreederEntity breeder, PokemonProperties child, Pokemon dad, Pokemon mom, List<Pokemon> pasture) {
        super(breeder, child, dad, mom, pasture);
    }

    public AbilityTemplate getResultAbility() {
        return resultAbility;
    }

    public void setResultAbility(AbilityTemplate ability) {
        this.resultAbility = ability;
    }
}
