// Stand-in for Cobblemon (host), written for this project's calls; not the real code.
package com.cobblemon.mod.common;

import com.cobblemon.mod.common.api.storage.PokemonStoreManager;
import com.cobblemon.mod.common.api.storage.player.PlayerDataManager;
import com.cobblemon.mod.common.config.CobblemonConfig;

public final class Cobblemon {
    public static final Cobblemon INSTANCE = new Cobblemon();
    /**
     * A default config in this stub, not read from a config file as Cobblemon does.
     */
    public static CobblemonConfig config = new CobblemonConfig();
    private final PokemonStoreManager storage = new PokemonStoreManager();
    private final PlayerDataManager playerDataManager = new PlayerDataManager();

    public PokemonStoreManager getStorage() { return storage; }
    public PlayerDataManager getPlayerDataManager() { return playerDataManager; }
}
