// Stand-in for Cobblemon (host), written for this project's calls; not the real code.
package com.cobblemon.mod.common.api.pokemon.status;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.resources.ResourceLocation;

/** The statuses; the persistent ones stay on a Pokémon after battle. */
public final class Statuses {
    private static final List<Status> PERSISTENT = new ArrayList<>();
    public static final Status POISON = add("poison", true), POISON_BADLY = add("poison_badly", true), PARALYSIS = add("paralysis", true),
            SLEEP = add("sleep", true), FROZEN = add("frozen", true), BURN = add("burn", true), CONFUSE = add("confuse", false), ATTRACT = add("attract", false);

    private static Status add(String path, boolean persistent) {
        Status s = new Status(ResourceLocation.fromNamespaceAndPath("cobblemon", path));
        if (persistent) PERSISTENT.add(s);
        return s;
    }

    public static List<Status> getPersistentStatuses() { return List.copyOf(PERSISTENT); }
}
