/*
 * Implements a server-ticked egg basket block entity. The ticker stores the block's position and
 * level, then hands off to the shared breeding countdown in IBreederEntity. That countdown calls
 * back here for timing limits, the search range and egg storage. Laid eggs fill a fixed-size slot
 * list, one egg per slot, which is saved along with the remaining countdown; automation can only
 * take eggs out from below. After a cycle stores any egg, players inside the breeding area are
 * sent a packet naming this block.
 */
package com.solroro.cobblemon.breeding.api.common.entities;

import com.solroro.cobblemon.breeding.api.common.BreedingGlobalVariables;
import com.solroro.cobblemon.breeding.api.common.CommonMain;
import com.solroro.cobblemon.breeding.api.common.entities.interfaces.IBreederEntity;
import com.solroro.cobblemon.breeding.api.common.records.EggLaidUpdatePacket;

import java.util.function.BiFunction;
import java.util.stream.IntStream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

import org.jetbrains.annotations.Nullable;

public class EggBasketBlockEntity extends BlockEntity implements IBreederEntity, Container, WorldlyContainer {

    /**
     * Sends a packet payload to the given player.
     */
    public static BiFunction<ServerPlayer, CustomPacketPayload, Boolean> packetSender;

    /**
     * Seeded by resetTicks to a random value between the configured minimum and maximum cycle
     * times, or NaN if the reset is stopped, which leaves the basket idle.
     */
    public float timeUntilNextBreedCycle = resetTicks();

    /**
     * Starts at 1, so the first countdown step comes on the 19th server tick (2, 3, … 20 wraps to
     * 0) and every 20th tick after that; this counter is not saved, so the offset recurs after
     * each load.
     */
    public int internalTick = 1;

    public NonNullList<ItemStack> inventory = NonNullList.withSize(BreedingGlobalVariables.basketSize, ItemStack.EMPTY);

    /**
     * Separate from the block entity's own position: the ticker sets it on every server tick
     * before the range box and the pasture search read it, and it stays null until the first tick.
     */
    private BlockPos pos;
    /**
     * Held only in memory; saveAdditional does not write it.
     */
    private Player owner;

    @Override
    protected void saveAdditional(CompoundTag compoundTag, HolderLookup.Provider provider) {
        super.saveAdditional(compoundTag, provider);
        // The true flag writes the item list even when every slot is empty, so an emptied basket
        // is saved as empty.
        ContainerHelper.saveAllItems(compoundTag, inventory, true, provider);
        // NaN is stored as is, so a basket that is stopped until reset stays stopped after a
        // reload.
        compoundTag.putFloat("timeToBreed", timeUntilNextBreedCycle);
    }

    @Override
    protected void loadAdditional(CompoundTag compoundTag, HolderLookup.Provider provider) {
        super.loadAdditional(compoundTag, provider);
        ContainerHelper.loadAllItems(compoundTag, inventory, provider);
        // A tag without this key reads as 0, so the first countdown step takes it to -1 and a
        // breeding attempt runs at once.
        timeUntilNextBreedCycle = compoundTag.getFloat("timeToBreed");
    }

    public EggBasketBlockEntity(BlockPos blockPos, BlockState blockState) {
        super(CommonMain.BASKET_BLOCK_TYPE, blockPos, blockState);
    }

    public static BlockEntityTicker<EggBasketBlockEntity> TICKER = new BlockEntityTicker<>() {
        @Override
        public void tick(Level level, BlockPos blockPos, BlockState blockState, EggBasketBlockEntity blockEntity) {
            if (level.isClientSide())
                return;
            // Position and level are refreshed before each step because processTicks and
            // attemptBreeding read them through getPosition and getLevel.
            blockEntity.setPosition(blockPos);
            blockEntity.setLevel(level);
            blockEntity.processTicks();
        }
    };

    @Override
    public void sendUpdatePacket() {
        // This is the same cube used for the Pokémon search: basketRangeInBlocks out from the
        // block on every axis, widened to whole blocks.
        AABB collision = AABB.encapsulatingFullBlocks(
                getPosition().offset(-BreedingGlobalVariables.basketRangeInBlocks,
                        -BreedingGlobalVariables.basketRangeInBlocks,
                        -BreedingGlobalVariables.basketRangeInBlocks),
                getPosition().offset(BreedingGlobalVariables.basketRangeInBlocks,
                        BreedingGlobalVariables.basketRangeInBlocks,
                        BreedingGlobalVariables.basketRangeInBlocks)
        );
        for(ServerPlayer sp : getLevel().getEntitiesOfClass(ServerPlayer.class, collision)) {
            // packetSender must be assigned before any cycle lays an egg, because it is applied
            // here directly; its Boolean result is ignored.
            packetSender.apply(sp, new EggLaidUpdatePacket(getBlockPos()));
        }
    }

    @Override
    public Player getOwner() {
        return owner;
    }

    @Override
    public void setOwner(Player owner) {
        this.owner = owner;
    }

    @Override
    public BlockPos getPosition() {
        return pos;
    }

    @Override
    public void setPosition(BlockPos pos) {
        this.pos = pos;
    }

    @Override
    public void setLevel(Level level) {
        this.level = level;
    }

    @Override
    public float getRange() {
        return 5f;
    }

    @Override
    public boolean isRangeSpherical() {
        // False keeps the full cube search in attemptBreeding; the radius from getRange is only
        // applied to spherical breeders.
        return false;
    }

    @Override
    public float getTicks() {
        return timeUntilNextBreedCycle;
    }

    @Override
    public void setTicks(float newTicks) {
        timeUntilNextBreedCycle = newTicks;
    }

    @Override
    public int internalTicksPerTick() {
        // Twenty processTicks calls make one countdown step, so at one call per server tick the
        // cycle time is counted in steps of twenty game ticks.
        return 20;
    }

    @Override
    public float getMinimumTicks() {
        return BreedingGlobalVariables.minBreedCycleTimeInSeconds;
    }

    @Override
    public float getMaximumTicks() {
        return BreedingGlobalVariables.maxBreedCycleTimeInSeconds;
    }

    @Override
    public int getInternalTicks() {
        return internalTick;
    }

    @Override
    public void setInternalTicks(int ticks) {
        internalTick = ticks;
    }

    @Override
    public boolean canGenerateEggs() {
        // True while at least one slot is empty; attemptBreeding checks it before building each
        // egg.
        return inventory.stream().anyMatch(i -> i.isEmpty());
    }

    @Override
    public boolean storeEgg(ItemStack egg) {
        // Fills the lowest-index empty slot through setItem, and returns false once every slot
        // holds an egg, which ends the cycle's egg loop.
        for(int i = 0; i < inventory.size(); i++) {
            if(inventory.get(i).isEmpty()) {
                setItem(i, egg);
                return true;
            }
        }
        return false;
    }

    @Override
    public int getContainerSize() {
        return inventory.size();
    }

    @Override
    public boolean isEmpty() {
        for(int i = 0; i < inventory.size(); i++)
            if(!inventory.get(i).isEmpty())
                return false;
        return true;
    }

    @Override
    public ItemStack getItem(int slot) {
        return inventory.get(slot);
    }

    @Override
    public ItemStack removeItem(int slot, int amount) {
        // The amount is ignored and the whole stack is taken; setChanged then marks the block for
        // saving.
        ItemStack item = inventory.get(slot);
        inventory.set(slot, ItemStack.EMPTY); // We only store 1 egg per slot
        setChanged();
        return item;
    }

    @Override
    public ItemStack removeItemNoUpdate(int slot) {
        // Same removal as removeItem, but without setChanged.
        ItemStack item = inventory.get(slot);
        inventory.set(slot, ItemStack.EMPTY); // We only store 1 egg per slot
        return item;
    }

    @Override
    public void setItem(int slot, ItemStack itemStack) {
        inventory.set(slot, itemStack);
    }

    @Override
    public boolean stillValid(Player player) {
        return true;
    }

    @Override
    public void clearContent() {
        for(int i = 0; i < inventory.size(); i++)
            inventory.set(i, ItemStack.EMPTY);
    }

    @Override
    public int[] getSlotsForFace(Direction direction) {
        // Only the bottom face lists slots, and it lists all of them, so automation below the
        // basket can reach every egg while the other faces see none.
        if(direction.equals(Direction.DOWN))
            return IntStream.range(0, inventory.size()).toArray();
        else return new int[0];
    }

    @Override
    public boolean canPlaceItemThroughFace(int slot, ItemStack itemStack, @Nullable Direction direction) {
        // Automation cannot insert items through any face.
        return false;
    }

    @Override
    public boolean canTakeItemThroughFace(int slot, ItemStack itemStack, Direction direction) {
        if(direction.equals(Direction.DOWN))
            return true;
        else return false;
    }

}
