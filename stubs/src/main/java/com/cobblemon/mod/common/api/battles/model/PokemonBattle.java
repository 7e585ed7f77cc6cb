// Stand-in for Cobblemon (host), written for this project's calls; not the real code.
package com.cobblemon.mod.common.api.battles.model;

import com.cobblemon.mod.common.api.battles.interpreter.BattleContext;
import com.cobblemon.mod.common.battles.ActiveBattlePokemon;
import com.cobblemon.mod.common.battles.BattleActor;
import com.cobblemon.mod.common.battles.BattleSide;
import java.util.Collection;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/** A battle between two sides: the actors' Pokémon out, what is in effect by type, and the turn. */
public class PokemonBattle {
    private final List<BattleSide> sides;
    private final Map<BattleContext.Type, Collection<BattleContext>> contexts = new EnumMap<>(BattleContext.Type.class);
    private int turn = 1;

    public PokemonBattle(BattleSide side1, BattleSide side2) { sides = List.of(side1, side2); }

    public List<BattleActor> getActors() { return sides.stream().flatMap(s -> s.getActors().stream()).toList(); }
    public List<ActiveBattlePokemon> getActivePokemon() { return getActors().stream().flatMap(a -> a.getActivePokemon().stream()).toList(); }
    public Map<BattleContext.Type, Collection<BattleContext>> getContextManager() { return contexts; }
    public int getTurn() { return turn; }
    public void setTurn(int turn) { this.turn = turn; }
}
