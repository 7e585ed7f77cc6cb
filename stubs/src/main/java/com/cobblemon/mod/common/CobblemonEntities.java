// Stand-in for Cobblemon (host), written for this project's calls; not the real code.
package com.cobblemon.mod.common;

import com.cobblemon.mod.common.entity.pokeball.EmptyPokeBallEntity;
import net.minecraft.world.entity.EntityType;

public final class CobblemonEntities {
    public static final EntityType<EmptyPokeBallEntity> EMPTY_POKEBALL = new EntityType<>("empty_pokeball");
}
