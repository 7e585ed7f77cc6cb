// Stand-in for Cobblemon (host), written for this project's calls; not the real code.
package com.cobblemon.mod.common.api.pokemon.status;

import net.minecraft.resources.ResourceLocation;

public class Status {
    private final ResourceLocation name;

    public Status(ResourceLocation name) { this.name = name; }

    public ResourceLocation getName() { return name; }
    @Override public String toString() { return name.toString(); }
}
