// Stand-in for Cobblemon (host), written for this project's calls; not the real code.
package com.cobblemon.mod.common.api.item;

import com.cobblemon.mod.common.Cobblemon;
import com.cobblemon.mod.common.pokemon.Pokemon;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import net.minecraft.server.level.ServerPlayer;

/** The party-selection screen. No client here: the party slot a player picks on the next screen is set beforehand. */
public final class PartySelectScreen {
    private static final Map<UUID, Integer> PICKS = new HashMap<>();

    public static void pick(ServerPlayer player, int slot) { PICKS.put(player.getUUID(), slot); }

    /** Opens the screen; the Pokémon in the picked slot, or null when the screen is closed without one. */
    static Pokemon open(ServerPlayer player) {
        Integer slot = PICKS.remove(player.getUUID());
        return slot == null ? null : Cobblemon.INSTANCE.getStorage().getParty(player.getUUID(), player.registryAccess()).get(slot);
    }
}
