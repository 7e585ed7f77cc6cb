// Stand-in for Cobblemon (host), written for this project's calls; not the real code.
package com.cobblemon.mod.common.api.battles.interpreter;

/** Something in effect in a battle, by its showdown id ("raindance"); kept by type. */
public class BattleContext {
    private final String id;

    public BattleContext(String id) { this.id = id; }

    public String getId() { return id; }

    /**
     * This stub has only WEATHER, while Cobblemon's Type also lists other kinds, such as TERRAIN.
     */
    public enum Type { WEATHER }
}
