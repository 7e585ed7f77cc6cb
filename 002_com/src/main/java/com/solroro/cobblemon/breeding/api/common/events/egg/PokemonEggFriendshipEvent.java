/*
 * Friendship travels through the caller's own int array, so a listener's change reaches the firing
 * code without a return value.
 */
package com.solroro.cobblemon.breeding.api.common.events.egg;

import com.cobblemon.mod.common.api.pokemon.PokemonProperties;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.solroro.cobblemon.breeding.api.common.entities.interfaces.IBreederEntity;

import java.util.List;

/**
 * The event for the Egg friendship amount when hatching
 */
public class PokemonEggFriendshipEvent extends EggShapingEvent {
    /**
     * Only slot 0 is used, so the array must be non-null with length at least 1; e.g. the caller
     * passes {70}, a listener calls setFriendship(120), and the caller's array then holds 120.
     */
    private int[] holderOfFriendship;

    public PokemonEggFriendshipEvent(IBreederEntity breeder, PokemonProperties child, Pokemon dad, Pokemon mom, List<Pokemon> pasture, final int[] holderOfFriendship) {
        super(breeder, child, dad, mom, pasture);
        this.holderOfFriendship = holderOfFriendship;
    }

    public int getFriendship() {
        return holderOfFriendship[0];
    }

    public void setFriendship(int friendship) {
        this.holderOfFriendship[0] = friendship;
    }

}
