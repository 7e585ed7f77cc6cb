// Stand-in for Cobblemon (host), written for this project's calls; not the real code.
package com.cobblemon.mod.common.api.events.pokemon;

import com.cobblemon.mod.common.api.pokemon.PokemonProperties;
import com.cobblemon.mod.common.pokemon.Pokemon;
import net.minecraft.server.level.ServerPlayer;

public interface HatchEggEvent {
    ServerPlayer getPlayer();

    record Pre(PokemonProperties getProperties, ServerPlayer getPlayer) implements HatchEggEvent { }

    record Post(ServerPlayer getPlayer, Pokemon getPokemon) implements HatchEggEvent { }
}
