// Stand-in for Minecraft (host), written for this project's calls; not the real code.
package net.minecraft.core;

public enum Direction { DOWN, UP, NORTH, SOUTH, WEST, EAST }
