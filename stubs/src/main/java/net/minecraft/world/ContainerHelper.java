// Stand-in for Minecraft (host), written for this project's calls; not the real code.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public final class ContainerHelper {
    /** Writes the non-empty slots under "Items"; with alwaysPutTag, the list is written even when empty. */
    public static CompoundTag saveAllItems(CompoundTag tag, NonNullList<ItemStack> items, boolean alwaysPutTag, HolderLookup.Provider registries) {
        List<CompoundTag> list = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isEmpty()) continue;
            CompoundTag entry = items.get(i).save(registries);
            // The slot is an int here; Minecraft writes it as a byte.
            entry.putInt("Slot", i);
            list.add(entry);
        }
        if (!list.isEmpty() || alwaysPutTag) tag.putList("Items", list);
        return tag;
    }

    public static void loadAllItems(CompoundTag tag, NonNullList<ItemStack> items, HolderLookup.Provider registries) {
        for (CompoundTag entry : tag.getList("Items")) {
            int slot = entry.getInt("Slot");
            if (slot >= 0 && slot < items.size())
                items.set(slot, ItemStack.parse(registries, entry).orElse(ItemStack.EMPTY));
        }
    }
}
