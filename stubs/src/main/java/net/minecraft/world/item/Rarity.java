// Stand-in for Minecraft (host), written for this project's calls; not the real code.
package net.minecraft.world.item;

public enum Rarity { COMMON, UNCOMMON, RARE, EPIC }
