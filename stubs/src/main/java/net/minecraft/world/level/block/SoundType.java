// Stand-in for Minecraft (host), written for this project's calls; not the real code.
package net.minecraft.world.level.block;

public record SoundType(String name) {
    public static final SoundType GRASS = new SoundType("grass");
}
