// Stand-in for Cobblemon (host), written for this project's calls; not the real code.
package com.cobblemon.mod.common.battles;

import com.cobblemon.mod.common.battles.pokemon.BattlePokemon;
import com.cobblemon.mod.common.pokemon.Pokemon;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** One battler (a player by its id, or a wild Pokémon) with its Pokémon out. */
public class BattleActor {
    private final UUID uuid;
    private final List<ActiveBattlePokemon> activePokemon = new ArrayList<>();
    BattleSide side;

    public BattleActor(UUID uuid, Pokemon... pokemon) {
        this.uuid = uuid;
        for (Pokemon p : pokemon) activePokemon.add(new ActiveBattlePokemon(new BattlePokemon(p, this)));
    }

    public UUID getUuid() { return uuid; }
    public BattleSide getSide() { return side; }
    public List<ActiveBattlePokemon> getActivePokemon() { return activePokemon; }
}
