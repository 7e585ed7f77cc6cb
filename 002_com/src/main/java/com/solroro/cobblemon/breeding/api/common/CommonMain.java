/*
 * Shared constants and static handles for the breeding mod. The basket block, its block-entity
 * type and the egg item stay null until assigned.
 */
package com.solroro.cobblemon.breeding.api.common;

import com.solroro.cobblemon.breeding.api.common.blocks.EggBasketBlock;
import com.solroro.cobblemon.breeding.api.common.entities.EggBasketBlockEntity;
import com.solroro.cobblemon.breeding.api.common.items.PokemonEgg;

import net.minecraft.world.level.block.entity.BlockEntityType;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CommonMain 
{
	public static final String MOD_ID = "cobblemon_breeding_api";
	/**
	 * MOD_ID names both the logger and this JSON config file, whose relative path resolves against
	 * the working directory.
	 */
	public static final String CONFIG_PATH = "config/" + MOD_ID + ".json";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
	
	public static BlockEntityType<EggBasketBlockEntity> BASKET_BLOCK_TYPE;
	public static EggBasketBlock BASKET_BLOCK;
	
	public static PokemonEgg POKEMON_EGG;
}
