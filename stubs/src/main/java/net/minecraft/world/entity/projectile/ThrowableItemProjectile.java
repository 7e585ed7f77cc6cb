// Stand-in for Minecraft (host), written for this project's calls; not the real code.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** A thrown item with an owner. */
public abstract class ThrowableItemProjectile extends Entity {
    private Entity owner;

    protected ThrowableItemProjectile(EntityType<?> type, Level level) { super(type, level); }

    public Entity getOwner() { return owner; }
    public void setOwner(Entity owner) { this.owner = owner; }

    /** Moves at the given speed the way the pitch and yaw (degrees) face; the roll (0 from the mods) and spread are not used. */
    public void shootFromRotation(Entity shooter, float xRot, float yRot, float roll, float velocity, float inaccuracy) {
        // Unlike Minecraft, the shooter's own motion is not added.
        double x = Math.toRadians(xRot), y = Math.toRadians(yRot);
        setDeltaMovement(new Vec3(-Math.sin(y) * Math.cos(x), -Math.sin(x), Math.cos(y) * Math.cos(x)).scale(velocity));
    }
}
