// Stand-in for Cobblemon (host), written for this project's calls; not the real code.
package com.cobblemon.mod.common.api.types.tera;

public class TeraType {
    private final String showdownId;

    public TeraType(String showdownId) { this.showdownId = showdownId; }

    public String showdownId() { return showdownId; }
    @Override public String toString() { return showdownId; }
}
