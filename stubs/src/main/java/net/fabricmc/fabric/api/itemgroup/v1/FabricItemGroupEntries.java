// Stand-in for Fabric (host), written for this project's calls; not the real code.
package net.fabricmc.fabric.api.itemgroup.v1;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

/** The entries a creative tab shows. */
public class FabricItemGroupEntries {
    private final List<ItemStack> entries = new ArrayList<>();

    public void accept(ItemLike item) { accept(new ItemStack(item)); }
    public void accept(ItemStack stack) { entries.add(stack); }
    public List<ItemStack> getDisplayStacks() { return entries; }
}
