// Stand-in for Minecraft (host), written for this project's calls; not the real code.
package net.minecraft.commands;

/** What command arguments may look up. */
public interface CommandBuildContext {
}
