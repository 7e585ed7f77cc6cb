// Stand-in for Cobblemon (host), written for this project's calls; not the real code.
package com.cobblemon.mod.common.api.storage;

import com.cobblemon.mod.common.api.storage.party.PlayerPartyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import net.minecraft.core.RegistryAccess;

public class PokemonStoreManager {
    private final Map<UUID, PlayerPartyStore> parties = new HashMap<>();

    /**
     * In this stub a party starts empty on first request and is kept only in memory, and
     * registryAccess is ignored, unlike Cobblemon, which loads the player's stored party.
     */
    public PlayerPartyStore getParty(UUID playerUUID, RegistryAccess registryAccess) {
        return parties.computeIfAbsent(playerUUID, PlayerPartyStore::new);
    }
}
