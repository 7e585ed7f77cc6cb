// Stand-in for Cobblemon (host), written for this project's calls; not the real code.
package com.cobblemon.mod.common.battles;

import com.cobblemon.mod.common.api.battles.model.PokemonBattle;
import com.cobblemon.mod.common.pokemon.Pokemon;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import net.minecraft.server.level.ServerPlayer;

/** The battles going on. */
public final class BattleRegistry {
    private static final List<PokemonBattle> battles = new ArrayList<>();

    public static PokemonBattle startBattle(BattleSide side1, BattleSide side2) {
        PokemonBattle battle = new PokemonBattle(side1, side2);
        battles.add(battle);
        return battle;
    }

    /** The battle with an actor for this player, or null. */
    public static PokemonBattle getBattleByParticipatingPlayer(ServerPlayer player) {
        return find(b -> b.getActors().stream().anyMatch(a -> player.getUUID().equals(a.getUuid())));
    }

    /** The battle this Pokémon is out in, or null. */
    public static PokemonBattle getBattleOf(Pokemon pokemon) {
        return find(b -> b.getActivePokemon().stream().anyMatch(a -> a.getBattlePokemon().getOriginalPokemon() == pokemon));
    }

    private static PokemonBattle find(Predicate<PokemonBattle> test) { return battles.stream().filter(test).findFirst().orElse(null); }
}
