// Stand-in for Minecraft (host), written for this project's calls; not the real code.
package net.minecraft.world.phys;

import net.minecraft.world.entity.Entity;

/** A hit on an entity, where it stands. */
public class EntityHitResult {
    private final Entity entity;

    public EntityHitResult(Entity entity) { this.entity = entity; }

    public Entity getEntity() { return entity; }
    /**
     * Reads the entity's position on each call; Minecraft keeps the position taken at
     * construction.
     */
    public Vec3 getLocation() { return entity.position(); }
}
