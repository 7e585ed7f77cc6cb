// Stand-in for Cobblemon (host), written for this project's calls; not the real code.
package com.cobblemon.mod.common.api.storage.party;

import com.cobblemon.mod.common.pokemon.Pokemon;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

/** A player's party: six slots; a Pokémon added to it belongs to the player. */
public class PlayerPartyStore implements Iterable<Pokemon> {
    private final UUID playerUUID;
    private final Pokemon[] slots = new Pokemon[6];

    public PlayerPartyStore(UUID playerUUID) { this.playerUUID = playerUUID; }


    /** False when the party is full. */
    public boolean add(Pokemon pokemon) {
        for (int i = 0; i < slots.length; i++) {
            if (slots[i] == null) {
                slots[i] = pokemon;
                pokemon.setOwnerUUID(playerUUID);
                return true;
            }
        }
        return false;
    }

    public Pokemon get(int slot) { return slots[slot]; }

    public int occupied() {
        int n = 0;
        for (Pokemon p : slots) if (p != null) n++;
        return n;
    }

    @Override public Iterator<Pokemon> iterator() {
        List<Pokemon> list = new ArrayList<>();
        for (Pokemon p : slots) if (p != null) list.add(p);
        return list.iterator();
    }
}
