// Stand-in for Cobblemon (host), written for this project's calls; not the real code.
package com.cobblemon.mod.common.api.pokemon.stats;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

public enum Stats implements Stat {
    HP("hp"), ATTACK("atk"), DEFENCE("def"), SPECIAL_ATTACK("spa"), SPECIAL_DEFENCE("spd"), SPEED("spe"), ACCURACY("accuracy"), EVASION("evasion");

    public static final Companion Companion = new Companion();
    private final String showdownId;

    Stats(String showdownId) { this.showdownId = showdownId; }

    @Override public String getShowdownId() { return showdownId; }

    public static final class Companion {
        /** The six stats a Pokémon keeps: IVs and EVs exist for these. */
        public Set<Stat> getPERMANENT() { return Collections.<Stat>unmodifiableSet(EnumSet.range(HP, SPEED)); }
    }
}
