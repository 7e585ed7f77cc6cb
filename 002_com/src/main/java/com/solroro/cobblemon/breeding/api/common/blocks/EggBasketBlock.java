/*
 * Places an egg basket whose state lives in a new EggBasketBlockEntity at each position. The world
 * asks getTicker about each block entity type of this block, and only the basket's type gets the
 * shared ticker.
 */
package com.solroro.cobblemon.breeding.api.common.blocks;

import com.solroro.cobblemon.breeding.api.common.CommonMain;
import com.solroro.cobblemon.breeding.api.common.entities.EggBasketBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The egg basket's block: it holds an EggBasketBlockEntity and hands the server tick to
 * EggBasketBlockEntity.TICKER.
 */
public class EggBasketBlock extends Block implements EntityBlock {

    public EggBasketBlock(Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new EggBasketBlockEntity(pos, state);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // The unchecked cast is sound because it happens only when type is the basket's own type.
        // Any other type gets null, which means nothing ticks.
        return type == CommonMain.BASKET_BLOCK_TYPE ? (BlockEntityTicker<T>) EggBasketBlockEntity.TICKER : null;
    }
}
