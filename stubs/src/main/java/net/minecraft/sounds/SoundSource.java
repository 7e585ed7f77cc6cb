// Stand-in for Minecraft (host), written for this project's calls; not the real code.
package net.minecraft.sounds;

/**
 * Only four of Minecraft's sound categories.
 */
public enum SoundSource { MASTER, BLOCKS, NEUTRAL, PLAYERS }
