// Stand-in for Cobblemon (host), written for this project's calls; not the real code.
package com.cobblemon.mod.common.block.entity;

import com.cobblemon.mod.common.pokemon.Pokemon;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/** A pasture and the Pokémon tethered to it. */
public class PokemonPastureBlockEntity extends BlockEntity {
    public static final BlockEntityType<PokemonPastureBlockEntity> TYPE =
            BlockEntityType.Builder.<PokemonPastureBlockEntity>of(PokemonPastureBlockEntity::new).build(null);
    private final List<Tethering> tetheredPokemon = new ArrayList<>();

    public PokemonPastureBlockEntity(BlockPos pos, BlockState state) { super(TYPE, pos, state); }

    public List<Tethering> getTetheredPokemon() { return tetheredPokemon; }

    public void tether(Pokemon pokemon) { tetheredPokemon.add(new Tethering(pokemon)); }

    public static class Tethering {
        private final Pokemon pokemon;

        public Tethering(Pokemon pokemon) { this.pokemon = pokemon; }

        public Pokemon getPokemon() { return pokemon; }
    }
}
