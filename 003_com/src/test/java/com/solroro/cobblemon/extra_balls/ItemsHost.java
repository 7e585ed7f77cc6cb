package com.solroro.cobblemon.extra_balls;

import com.cobblemon.mod.common.Cobblemon;
import com.cobblemon.mod.common.api.item.PartySelectScreen;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.mojang.authlib.GameProfile;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/** A player with a party uses the mod's items on the stand-in host (the mod started through BallsHost). */
class ItemsHost {
    /**
     * One server is shared by every class in the run; players and dropped items pile up in its
     * overworld until takeDropped clears the items.
     */
    static final MinecraftServer SERVER = new MinecraftServer();

    static Item item(String path) { return BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath(CommonMain.MOD_ID, path)); }

    /** A new player in the overworld whose party holds the given Pokémon, slot by slot. */
    static ServerPlayer player(Pokemon... party) {
        // A random UUID gives each player a party storage of its own.
        ServerPlayer player = new ServerPlayer(SERVER, SERVER.overworld(), new GameProfile(UUID.randomUUID(), "P"));
        SERVER.overworld().addFreshEntity(player);
        for (Pokemon p : party) Cobblemon.INSTANCE.getStorage().getParty(player.getUUID(), player.registryAccess()).add(p);
        return player;
    }

    /** The player uses the stack in the main hand and picks the party slot on the screen. */
    static void use(ServerPlayer player, ItemStack stack, int slot) {
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        // The slot is picked before the item is used, so the pick is already there when the use
        // asks for a party slot.
        PartySelectScreen.pick(player, slot);
        stack.getItem().use(player.level(), player, InteractionHand.MAIN_HAND);
    }

    /** Counts by item id of the stacks lying in the level, taken away from it. */
    static Map<String, Integer> takeDropped() {
        Map<String, Integer> counts = new TreeMap<>();
        // The merge both tallies and decides removal: an item entity is taken only when its item's
        // running total is above zero. Keys are the item's toString, e.g.
        // "minecraft:glass_bottle", sorted by the TreeMap.
        SERVER.overworld().getEntities().removeIf(e -> e instanceof ItemEntity i && counts.merge(i.getItem().getItem().toString(), i.getItem().getCount(), Integer::sum) > 0);
        return counts;
    }
}
