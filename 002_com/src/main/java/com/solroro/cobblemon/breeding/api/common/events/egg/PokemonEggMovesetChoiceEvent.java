/*
 * Exposes the moveset picked for the egg so listeners can edit it in place or replace it with
 * setMoveset.
 */
package com.solroro.cobblemon.breeding.api.common.events.egg;

import com.cobblemon.mod.common.api.moves.MoveTemplate;
import com.cobblemon.mod.common.api.pokemon.PokemonProperties;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.solroro.cobblemon.breeding.api.common.entities.interfaces.IBreederEntity;

import java.util.List;

public class PokemonEggMovesetChoiceEvent extends EggShapingEvent {
    /**
     * Holds the caller's list itself, so in-place edits show in that list, while setMoveset only
     * changes what getMoveset returns.
     */
    private List<MoveTemplate> moveset;

    public PokemonEggMovesetChoiceEvent(IBreederEntity breeder, PokemonProperties child, Pokemon dad, Pokemon mom, List<Pokemon> pasture, List<MoveTemplate> moveset) {
        super(breeder, child, dad, mom, pasture);
        this.moveset = moveset;
    }

    public List<MoveTemplate> getMoveset() {
        return moveset;
    }

    public void setMoveset(List<MoveTemplate> moves) {
        this.moveset = moves;
    }
}
