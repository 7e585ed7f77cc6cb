// Stand-in for Cobblemon (host), written for this project's calls; not the real code.
package com.cobblemon.mod.common.api.events.pokemon;

import com.cobblemon.mod.common.pokemon.Pokemon;

/** Posted when a Pokémon's friendship is set; a subscriber may change the new value. */
public class FriendshipUpdatedEvent {
    private final Pokemon pokemon;
    private int newFriendship;

    public FriendshipUpdatedEvent(Pokemon pokemon, int newFriendship) { this.pokemon = pokemon; this.newFriendship = newFriendship; }

    public Pokemon getPokemon() { return pokemon; }
    public int getNewFriendship() { return newFriendship; }
    public void setNewFriendship(int newFriendship) { this.newFriendship = newFriendship; }
}
