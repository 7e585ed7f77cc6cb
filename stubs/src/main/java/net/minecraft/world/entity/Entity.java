// Stand-in for Minecraft (host), written for this project's calls; not the real code.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private final EntityType<?> type;
    private final UUID uuid = UUID.randomUUID();
    private Level level;
    private Vec3 position = Vec3.ZERO;
    private boolean removed;
    private Vec3 deltaMovement = Vec3.ZERO;
    private float xRot, yRot;
    protected final SynchedEntityData entityData = new SynchedEntityData();

    protected Entity(EntityType<?> type, Level level) { this.type = type; this.level = level; }

    public EntityType<?> getType() { return type; }
    public UUID getUUID() { return uuid; }
    public Level level() { return level; }
    public void setLevel(Level level) { this.level = level; }
    public RegistryAccess registryAccess() { return level.registryAccess(); }
    public Vec3 position() { return position; }
    public void setPos(double x, double y, double z) { position = new Vec3(x, y, z); }
    public void setPos(Vec3 v) { position = v; }
    /**
     * The partial tick is ignored here, while Minecraft's entity blends its previous and current
     * positions by it.
     */
    public Vec3 getPosition(float partialTick) { return position; }
    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(Vec3 v) { deltaMovement = v; }
    public float getXRot() { return xRot; }
    public float getYRot() { return yRot; }
    /** When the block at head height, above the feet, is water. */
    public boolean isUnderWater() {
        BlockState head = level.getBlockState(blockPosition().above());
        return head != null && ResourceLocation.withDefaultNamespace("water").equals(BuiltInRegistries.BLOCK.getKey(head.getBlock()));
    }
    public BlockPos blockPosition() { return BlockPos.containing(position.x, position.y, position.z); }
    /** The block under the entity's feet. */
    public BlockPos getOnPos() { return BlockPos.containing(position.x, position.y - 0.2, position.z); }
    public boolean isRemoved() { return removed; }
    public void discard() { removed = true; }
    /**
     * This body is empty in the stub, so a plain entity does nothing each tick, whereas
     * Minecraft's entity runs its base tick.
     */
    public void tick() { }
}
