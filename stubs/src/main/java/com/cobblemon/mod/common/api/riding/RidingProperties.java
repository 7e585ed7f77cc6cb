// Stand-in for Cobblemon (host), written for this project's calls; not the real code.
package com.cobblemon.mod.common.api.riding;

import com.cobblemon.mod.common.api.riding.stats.RidingStat;
import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.ranges.IntRange;

/** How a Pokémon can be ridden: for each style, the range of each riding stat. */
public class RidingProperties {
    private final Map<RidingStyle, Behaviour> behaviours = new LinkedHashMap<>();

    public Map<RidingStyle, Behaviour> getBehaviours() { return behaviours; }

    public RidingProperties copy() {
        RidingProperties c = new RidingProperties();
        behaviours.forEach((style, b) -> c.behaviours.put(style, new Behaviour(new LinkedHashMap<>(b.stats))));
        return c;
    }

    public static class Behaviour {
        private final Map<RidingStat, IntRange> stats;

        public Behaviour(Map<RidingStat, IntRange> stats) { this.stats = stats; }

        public Map<RidingStat, IntRange> getStats() { return stats; }
    }
}
