// Stand-in for Cobblemon (host), written for this project's calls; not the real code.
package com.cobblemon.mod.common.client.tooltips;

import java.util.ArrayList;
import java.util.List;

public final class TooltipManager {
    public static final TooltipManager INSTANCE = new TooltipManager();
    private final List<TooltipGenerator> generators = new ArrayList<>();

    public void registerTooltipGenerator(TooltipGenerator generator) { generators.add(generator); }
}
