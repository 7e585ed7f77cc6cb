// Stand-in for Cobblemon (host), written for this project's calls; not the real code.
package com.cobblemon.mod.common.api.item;

import com.cobblemon.mod.common.item.battle.BagItem;
import com.cobblemon.mod.common.pokemon.Pokemon;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.item.ItemStack;

/** An item used on a Pokémon of the player's party. */
public interface PokemonSelectingItem {
    InteractionResultHolder<ItemStack> applyToPokemon(ServerPlayer player, ItemStack stack, Pokemon pokemon);

    BagItem getBagItem();

    default boolean canUseOnPokemon(ItemStack stack, Pokemon pokemon) { return true; }

    default InteractionResultHolder<ItemStack> use(ServerPlayer player, ItemStack stack) { return interactGeneral(player, stack); }

    /** Opens the party screen; the picked Pokémon gets the item only if it can be used on it, else fail. */
    default InteractionResultHolder<ItemStack> interactGeneral(ServerPlayer player, ItemStack stack) {
        Pokemon p = PartySelectScreen.open(player);
        return p != null && canUseOnPokemon(stack, p) ? applyToPokemon(player, stack, p) : InteractionResultHolder.fail(stack);
    }
}
