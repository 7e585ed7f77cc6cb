// Stand-in for Cobblemon (host), written for this project's calls; not the real code.
package com.cobblemon.mod.common.battles;

import com.cobblemon.mod.common.battles.pokemon.BattlePokemon;

/** A Pokémon out on the field. */
public class ActiveBattlePokemon {
    private final BattlePokemon battlePokemon;

    public ActiveBattlePokemon(BattlePokemon battlePokemon) { this.battlePokemon = battlePokemon; }

    public BattlePokemon getBattlePokemon() { return battlePokemon; }
    public BattleSide getSide() { return battlePokemon.getActor().getSide(); }
}
