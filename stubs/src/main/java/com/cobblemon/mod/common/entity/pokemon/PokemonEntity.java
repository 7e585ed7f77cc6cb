// Stand-in for Cobblemon (host), written for this project's calls; not the real code.
package com.cobblemon.mod.common.entity.pokemon;

import com.cobblemon.mod.common.api.battles.model.PokemonBattle;
import com.cobblemon.mod.common.battles.BattleRegistry;
import com.cobblemon.mod.common.pokemon.Pokemon;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

/** A Pokémon out in the world; tame when a player owns it. */
public class PokemonEntity extends LivingEntity {
    public static final EntityType<PokemonEntity> TYPE = new EntityType<>("pokemon");
    private Pokemon pokemon;
    /** What holds the Pokémon busy; while any does, it takes part in nothing else. */
    public final List<Object> busyLocks = new ArrayList<>();

    public PokemonEntity(Level level, Pokemon pokemon) { this(level, pokemon, TYPE); }

    public PokemonEntity(Level level, Pokemon pokemon, EntityType<?> type) {
        super(type, level);
        this.pokemon = pokemon;
        pokemon.setEntity(this);
    }

    public Pokemon getPokemon() { return pokemon; }
    public boolean isTame() { return pokemon.getOwnerUUID() != null; }
    public boolean isBusy() { return !busyLocks.isEmpty(); }
    /** The battle its Pokémon is out in, or null. */
    public PokemonBattle getBattle() { return BattleRegistry.getBattleOf(pokemon); }
}
