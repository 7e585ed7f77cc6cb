// Stand-in for Minecraft (host), written for this project's calls; not the real code.
package net.minecraft.world.level.block.entity;

import com.mojang.datafixers.types.Type;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntityType<T extends BlockEntity> {
    private BlockEntityType() { }

    @FunctionalInterface
    public interface BlockEntitySupplier<T extends BlockEntity> {
        T create(BlockPos pos, BlockState state);
    }

    public static final class Builder<T extends BlockEntity> {
        private Builder() { }

        /** Block entities are made by their block (EntityBlock), so the stand-in keeps neither the factory nor the blocks. */
        public static <T extends BlockEntity> Builder<T> of(BlockEntitySupplier<? extends T> factory, Block... blocks) {
            return new Builder<>();
        }

        /** The data-fixer type is not used by the stand-in; null is what mods pass. */
        public BlockEntityType<T> build(Type<?> dataType) { return new BlockEntityType<>(); }
    }
}
