// Stand-in for Minecraft (host), written for this project's calls; not the real code.
package net.minecraft.core;

public interface HolderLookup {
    /** Access to the registries while reading and writing saved data. */
    interface Provider {
    }
}
