// Stand-in for Minecraft (host), written for this project's calls; not the real code.
package net.minecraft.world.item;

import java.util.List;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

public class Item implements ItemLike {
    /**
     * The properties are dropped here, while Minecraft's item keeps their stack size, rarity and
     * fire resistance.
     */
    public Item(Properties properties) { }

    @Override public Item asItem() { return this; }
    public Holder<Item> builtInRegistryHolder() { return new Holder<>(this, BuiltInRegistries.ITEM.getResourceKey(this).orElse(null), java.util.Set.of()); }
    public ItemStack getDefaultInstance() { return new ItemStack(this); }

    /** "item.<namespace>.<path>" (a "/" in the path becoming "."), from the id it is registered under. */
    public String getDescriptionId() {
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(this);
        return id == null ? "item.unregistered" : "item." + id.getNamespace() + "." + id.getPath().replace('/', '.');
    }

    public Component getName(ItemStack stack) { return Component.translatable(getDescriptionId()); }
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) { }
    /**
     * These are fixed values here; Minecraft's item shows the bar for a damaged stack and sets its
     * width and colour from the durability left.
     */
    public boolean isBarVisible(ItemStack stack) { return false; }
    public int getBarWidth(ItemStack stack) { return 13; }
    public int getBarColor(ItemStack stack) { return 0xFFFFFF; }
    public void inventoryTick(ItemStack stack, Level level, Entity entity, int slot, boolean selected) { }
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        return InteractionResultHolder.pass(player.getItemInHand(hand));
    }

    @Override public String toString() {
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(this);
        return id == null ? super.toString() : id.toString();
    }

    public interface TooltipContext {
        TooltipContext EMPTY = new TooltipContext() { };
    }

    public static class Properties {
        int maxStackSize = 64;
        boolean fireResistant;
        Rarity rarity = Rarity.COMMON;

        public Properties stacksTo(int n) { maxStackSize = n; return this; }
        public Properties fireResistant() { fireResistant = true; return this; }
        public Properties rarity(Rarity r) { rarity = r; return this; }
    }
}
