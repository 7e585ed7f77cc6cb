// Stand-in for Cobblemon (host), written for this project's calls; not the real code.
package com.cobblemon.mod.common.client.tooltips;

import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

/** Gives the lines to add to a stack's tooltip. */
public interface TooltipGenerator {
    List<Component> generateTooltip(ItemStack stack, List<Component> lines);
}
