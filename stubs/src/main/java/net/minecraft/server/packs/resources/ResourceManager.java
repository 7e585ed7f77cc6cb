// Stand-in for Minecraft (host), written for this project's calls; not the real code.
package net.minecraft.server.packs.resources;

/** The resource packs' files; none are loaded here. */
public interface ResourceManager {
}
