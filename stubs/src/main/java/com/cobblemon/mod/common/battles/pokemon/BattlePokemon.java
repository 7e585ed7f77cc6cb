// Stand-in for Cobblemon (host), written for this project's calls; not the real code.
package com.cobblemon.mod.common.battles.pokemon;

import com.cobblemon.mod.common.api.pokemon.stats.Stat;
import com.cobblemon.mod.common.battles.BattleActor;
import com.cobblemon.mod.common.pokemon.Pokemon;
import java.util.HashMap;
import java.util.Map;

/** A Pokémon in a battle, with its stat stages raised (+) or lowered (-). */
public class BattlePokemon {
    private final Pokemon originalPokemon;
    private final BattleActor actor;
    private final Map<Stat, Integer> statChanges = new HashMap<>();

    public BattlePokemon(Pokemon originalPokemon, BattleActor actor) { this.originalPokemon = originalPokemon; this.actor = actor; }

    public Pokemon getOriginalPokemon() { return originalPokemon; }
    public BattleActor getActor() { return actor; }
    public Map<Stat, Integer> getStatChanges() { return statChanges; }
}
