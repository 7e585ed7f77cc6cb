// Stand-in for Minecraft (host), written for this project's calls; not the real code.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

/** A player's slots; each tick runs every stack's inventoryTick. */
public class Inventory {
    public final NonNullList<ItemStack> items = NonNullList.withSize(36, ItemStack.EMPTY);
    public final NonNullList<ItemStack> offhand = NonNullList.withSize(1, ItemStack.EMPTY);
    public int selected;
    private final Player player;

    public Inventory(Player player) { this.player = player; }

    public ItemStack getSelected() { return items.get(selected); }

    /** Puts the stack in the first free slot; false when there is none. */
    public boolean add(ItemStack stack) {
        // Unlike Minecraft, never merges into a matching stack.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isEmpty()) {
                items.set(i, stack);
                return true;
            }
        }
        return false;
    }

    public void tick() {
        for (int i = 0; i < items.size(); i++) {
            ItemStack stack = items.get(i);
            stack.inventoryTick(player.level(), player, i, i == selected);
            if (stack != ItemStack.EMPTY && stack.isEmpty()) items.set(i, ItemStack.EMPTY);
        }
    }
}
