// Stand-in for Cobblemon (host), written for this project's calls; not the real code.
package com.cobblemon.mod.common.api.item;

import com.cobblemon.mod.common.Cobblemon;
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

    /** No party screen here: the first party Pokémon the item can be used on is the one picked; fail when there is none. */
    default InteractionResultHolder<ItemStack> interactGeneral(ServerPlayer player, ItemStack stack) {
        for (Pokemon p : Cobblemon.INSTANCE.getStorage().getParty(player.getUUID(), player.registryAccess()))
            if (canUseOnPokemon(stack, p)) return applyToPokemon(player, stack, p);
        return InteractionResultHolder.fail(stack);
    }
}
