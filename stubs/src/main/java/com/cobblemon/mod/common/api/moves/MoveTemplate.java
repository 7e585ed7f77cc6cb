// Stand-in for Cobblemon (host), written for this project's calls; not the real code.
package com.cobblemon.mod.common.api.moves;

public class MoveTemplate {
    private final String name;

    public MoveTemplate(String name) { this.name = name; }

    public String getName() { return name; }
    public Move create() { return new Move(this); }
    @Override public boolean equals(Object o) { return o instanceof MoveTemplate t && t.name.equals(name); }
    @Override public int hashCode() { return name.hashCode(); }
    @Override public String toString() { return name; }
}
