// Stand-in for Cobblemon (host), written for this project's calls; not the real code.
package com.cobblemon.mod.common.client.tooltips;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public final class TooltipManager {
    public static final TooltipManager INSTANCE = new TooltipManager();
    private final List<TooltipGenerator> generators = new ArrayList<>();

    public void registerTooltipGenerator(TooltipGenerator generator) { generators.add(generator); }

    /** What the client calls as it builds a stack's tooltip: each generator's lines are added to the lines so far. */
    public List<Component> generateTooltip(ItemStack stack, List<Component> lines) {
        for (TooltipGenerator g : generators) lines.addAll(g.generateTooltip(stack, lines));
        return lines;
    }
}
