// Stand-in for Minecraft (host), written for this project's calls; not the real code.
package net.minecraft.world.level.biome;

import net.minecraft.core.BlockPos;

public class Biome {
    /**
     * One temperature for every position; Minecraft's coldEnoughToSnow also lowers it with height.
     */
    private final float temperature;

    public Biome(float temperature) { this.temperature = temperature; }

    /** Snow falls where the temperature is below 0.15. */
    public boolean coldEnoughToSnow(BlockPos pos) { return temperature < 0.15f; }
}
