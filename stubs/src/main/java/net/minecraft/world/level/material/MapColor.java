// Stand-in for Minecraft (host), written for this project's calls; not the real code.
package net.minecraft.world.level.material;

public record MapColor(int col) {
    public static final MapColor NONE = new MapColor(0);
    public static final MapColor COLOR_YELLOW = new MapColor(0xE5E533);
}
