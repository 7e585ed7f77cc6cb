// Stand-in for Cobblemon (host), written for this project's calls; not the real code.
package com.cobblemon.mod.common.pokemon;

import com.cobblemon.mod.common.api.pokemon.stats.Stat;
import com.cobblemon.mod.common.api.pokemon.stats.Stats;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/** Effort values, 0 to 252 per stat. */
public class EVs implements Iterable<Map.Entry<Stat, Integer>> {
    public static final int MAX_STAT_VALUE = 252;
    private final Map<Stat, Integer> values = new LinkedHashMap<>();

    public EVs() { for (Stat s : Stats.Companion.getPERMANENT()) values.put(s, 0); }

    public Integer get(Stat stat) { return values.get(stat); }
    public void set(Stat stat, int value) { values.put(stat, Math.max(0, Math.min(MAX_STAT_VALUE, value))); }
    @Override public Iterator<Map.Entry<Stat, Integer>> iterator() { return values.entrySet().iterator(); }
}
