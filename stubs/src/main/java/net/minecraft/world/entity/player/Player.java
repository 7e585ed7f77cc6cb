// Stand-in for Minecraft (host), written for this project's calls; not the real code.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    public static final EntityType<Player> TYPE = new EntityType<>("player");
    private final Inventory inventory = new Inventory(this);
    private final GameProfile profile;
    private boolean creative;

    public Player(Level level, GameProfile profile) {
        super(TYPE, level);
        this.profile = profile;
    }

    public GameProfile getGameProfile() { return profile; }
    public Inventory getInventory() { return inventory; }
    public void setCreative(boolean creative) { this.creative = creative; }
    public boolean hasInfiniteMaterials() { return creative; }
    public ItemStack getMainHandItem() { return inventory.getSelected(); }
    public ItemStack getOffhandItem() { return inventory.offhand.get(0); }
    public ItemStack getItemInHand(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? getMainHandItem() : getOffhandItem(); }
    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) inventory.items.set(inventory.selected, stack);
        else inventory.offhand.set(0, stack);
    }

    /** Drops the stack in the level at the player's feet. */
    public ItemEntity drop(ItemStack stack, boolean throwRandomly) {
        // throwRandomly is ignored here, and the stack is always placed at the feet; in Minecraft
        // it sends the item off in a random direction.
        if (stack.isEmpty()) return null;
        ItemEntity dropped = new ItemEntity(level(), position().x, position().y, position().z, stack);
        level().addFreshEntity(dropped);
        return dropped;
    }

    /**
     * Only the inventory is ticked here, while Minecraft's player also moves, updates food and
     * does much more each tick.
     */
    @Override
    public void tick() { inventory.tick(); }
}
