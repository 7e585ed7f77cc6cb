// Stand-in for Minecraft (host), written for this project's calls; not the real code.
package net.minecraft.world.entity;

public class EntityType<T extends Entity> {
    private final String name;

    public EntityType(String name) { this.name = name; }

    @Override public String toString() { return name; }
}
