/*
 * Rare potion that, applied to a chosen Pokémon, runs ExtraBallUtils.XPSyphonEffect with true and
 * then resetFriendship on it. Unless the player has infinite materials, it then uses one potion
 * and drops a glass bottle. Only Pokémon above level 1 can be chosen, and use starts selection
 * from the server player.
 */
package com.solroro.cobblemon.extra_balls.items;

import com.cobblemon.mod.common.api.item.PokemonSelectingItem;
import com.cobblemon.mod.common.item.CobblemonItem;
import com.cobblemon.mod.common.item.battle.BagItem;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.solroro.cobblemon.extra_balls.ExtraBallUtils;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class XPSyphonPotion extends CobblemonItem implements PokemonSelectingItem {

    public XPSyphonPotion(){
        super(new Item.Properties().rarity(Rarity.RARE));
    }

    @Nullable
    @Override
    public BagItem getBagItem() {
        return null;
    }

    @Nullable
    @Override
    public InteractionResultHolder<ItemStack> applyToPokemon(@NotNull ServerPlayer serverPlayer, @NotNull ItemStack itemStack, @NotNull Pokemon pokemon) {
        // The syphon and the friendship reset both run before the stack is touched, so players
        // with infinite materials get the full effect for free.
        ExtraBallUtils.XPSyphonEffect(serverPlayer, pokemon, true);
        ExtraBallUtils.resetFriendship(pokemon);
        if(!serverPlayer.hasInfiniteMaterials()){
            itemStack.shrink(1);
            // The empty bottle is spawned as a dropped item, not placed into the inventory.
            serverPlayer.drop(new ItemStack(Items.GLASS_BOTTLE, 1), false);
        }
        return InteractionResultHolder.success(itemStack);
    }

    @Override
    public boolean canUseOnPokemon(@NotNull ItemStack stack, @NotNull Pokemon pokemon){
        // Level 1 is refused; a level 2 Pokémon already qualifies.
        return pokemon.getLevel() > 1;
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand usedHand) {
        // Pokémon selection only runs on the server side
        if (player instanceof ServerPlayer serverPlayer) {
            // Selection runs only for a server player; the client side still returns success.
            use(serverPlayer, serverPlayer.getItemInHand(usedHand));
        }
        return InteractionResultHolder.success(player.getItemInHand(usedHand));
    }
}
