// Stand-in for Minecraft (host), written for this project's calls; not the real code.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;

/** An entity's values kept in step with clients, by key. */
public class SynchedEntityData {
    private final Map<EntityDataAccessor<?>, Object> values = new HashMap<>();

    /**
     * Any key is accepted here; the game throws for one that was not defined.
     */
    public <T> void set(EntityDataAccessor<T> key, T value) { values.put(key, value); }
}
