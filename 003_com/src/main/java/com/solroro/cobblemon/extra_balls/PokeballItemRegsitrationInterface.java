/*
 * Declares one registration hook that takes an identifier and a PokeBall and returns the Item
 * registered for them.
 */
package com.solroro.cobblemon.extra_balls;

import com.cobblemon.mod.common.pokeball.PokeBall;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public interface PokeballItemRegsitrationInterface {
     Item register(ResourceLocation identifier, PokeBall pokeBall);
}
