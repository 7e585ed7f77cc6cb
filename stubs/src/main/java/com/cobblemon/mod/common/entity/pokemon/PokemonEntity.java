// Stand-in for Cobblemon (host), written for this project's calls; not the real code.
package com.cobblemon.mod.common.entity.pokemon;

import com.cobblemon.mod.common.pokemon.Pokemon;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

/** A Pokémon out in the world; tame when a player owns it. */
public class PokemonEntity extends LivingEntity {
    public static final EntityType<PokemonEntity> TYPE = new EntityType<>("pokemon");
    private Pokemon pokemon;

    public PokemonEntity(Level level, Pokemon pokemon) {
        super(TYPE, level);
        this.pokemon = pokemon;
    }

    public Pokemon getPokemon() { return pokemon; }
    public void setPokemon(Pokemon pokemon) { this.pokemon = pokemon; }
    public boolean isTame() { return pokemon.getOwnerUUID() != null; }
}
