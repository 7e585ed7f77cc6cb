// Stand-in for Cobblemon (host), written for this project's calls; not the real code.
package com.cobblemon.mod.common.config;

public class CobblemonConfig {
    /** One shiny in this many. */
    private float shinyRate = 8192f;

    public float getShinyRate() { return shinyRate; }
    public void setShinyRate(float shinyRate) { this.shinyRate = shinyRate; }
}
