// Stand-in for Cobblemon (host), written for this project's calls; not the real code.
package com.cobblemon.mod.common.api.types;

public class ElementalType {
    private final String name;

    public ElementalType(String name) { this.name = name; }

    public String getName() { return name; }
    public String getShowdownId() { return name; }
    public String showdownId() { return name; }
    @Override public String toString() { return name; }
}
