// Stand-in for Minecraft (host), written for this project's calls; not the real code.
package net.minecraft.network.syncher;

/** The key of one synced entity value. */
public class EntityDataAccessor<T> {
}
