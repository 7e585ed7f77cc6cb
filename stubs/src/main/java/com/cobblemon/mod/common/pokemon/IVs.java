// Stand-in for Cobblemon (host), written for this project's calls; not the real code.
package com.cobblemon.mod.common.pokemon;

import com.cobblemon.mod.common.api.pokemon.stats.Stat;
import com.cobblemon.mod.common.api.pokemon.stats.Stats;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/** Individual values, 0 to 31 per permanent stat; hyper training sets a stat's effective value apart. */
public class IVs implements Iterable<Map.Entry<Stat, Integer>> {
    public static final int MAX_VALUE = 31;
    private static final Random RANDOM = new Random();
    private final Map<Stat, Integer> values = new LinkedHashMap<>(), hyperTrained = new LinkedHashMap<>();

    public IVs() { for (Stat s : Stats.Companion.getPERMANENT()) values.put(s, 0); }

    /** Random values, with at least minPerfectIVs stats at 31. */
    public static IVs createRandomIVs(int minPerfectIVs) {
        IVs ivs = new IVs();
        List<Stat> stats = new ArrayList<>(ivs.values.keySet());
        Collections.shuffle(stats, RANDOM);
        for (int i = 0; i < stats.size(); i++) ivs.set(stats.get(i), i < minPerfectIVs ? MAX_VALUE : RANDOM.nextInt(MAX_VALUE + 1));
        return ivs;
    }

    public Integer get(Stat stat) { return values.get(stat); }
    public void set(Stat stat, int value) { values.put(stat, Math.max(0, Math.min(MAX_VALUE, value))); }
    public void setHyperTrainedIV(Stat stat, int value) { hyperTrained.put(stat, Math.max(0, Math.min(MAX_VALUE, value))); }
    /** The hyper-trained value where one is set, else the IV. */
    public Integer getEffectiveIV(Stat stat) { return hyperTrained.getOrDefault(stat, get(stat)); }
    @Override public Iterator<Map.Entry<Stat, Integer>> iterator() { return values.entrySet().iterator(); }
    public Map<Stat, Integer> asMap() { return Collections.unmodifiableMap(values); }
    @Override public boolean equals(Object o) { return o instanceof IVs i && i.values.equals(values); }
    @Override public int hashCode() { return values.hashCode(); }
    @Override public String toString() { return values.toString(); }
}
