// Stand-in for Cobblemon (host), written for this project's calls; not the real code.
package com.cobblemon.mod.common.api.pokemon.stats;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

public enum Stats implements Stat {
    HP, ATTACK, DEFENCE, SPECIAL_ATTACK, SPECIAL_DEFENCE, SPEED, ACCURACY, EVASION;

    public static final Companion Companion = new Companion();

    public static final class Companion {
        /** The six stats a Pokémon keeps: IVs and EVs exist for these. */
        public Set<Stat> getPERMANENT() { return Collections.<Stat>unmodifiableSet(EnumSet.range(HP, SPEED)); }
    }
}
