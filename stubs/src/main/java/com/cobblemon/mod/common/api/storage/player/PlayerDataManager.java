// Stand-in for Cobblemon (host), written for this project's calls; not the real code.
package com.cobblemon.mod.common.api.storage.player;

import com.cobblemon.mod.common.api.pokedex.AbstractPokedexManager;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PlayerDataManager {
    private final Map<UUID, AbstractPokedexManager> pokedex = new HashMap<>();

    /**
     * In this stub a player's Pokédex starts empty on first request and is kept only in memory,
     * unlike Cobblemon, which loads the player's stored Pokédex data.
     */
    public AbstractPokedexManager getPokedexData(UUID playerUUID) {
        return pokedex.computeIfAbsent(playerUUID, u -> new AbstractPokedexManager());
    }
}
