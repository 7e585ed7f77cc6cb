/*
 * Rare item that changes a chosen Pokémon's caught ball to the ball held in the player's off hand,
 * using up one ball from that stack unless the player has infinite materials. interactGeneral only
 * opens Pokémon selection when the off hand holds a swappable ball. canUseOnPokemon keeps Pokémon
 * already in an UnswappableBall out of the choice. applyToPokemon rechecks the off hand when the
 * choice is applied, and it never shrinks the swapper stack itself.
 */
package com.solroro.cobblemon.extra_balls.items;

import com.cobblemon.mod.common.api.item.PokemonSelectingItem;
import com.cobblemon.mod.common.item.CobblemonItem;
import com.cobblemon.mod.common.item.PokeBallItem;
import com.cobblemon.mod.common.item.battle.BagItem;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.solroro.cobblemon.extra_balls.balls.others.UnswappableBall;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BallSwapper extends CobblemonItem implements PokemonSelectingItem {

    public BallSwapper() {
        super(new Item.Properties().rarity(Rarity.RARE));
    }

    @Nullable
    @Override
    public InteractionResultHolder<ItemStack> applyToPokemon(@NotNull ServerPlayer serverPlayer, @NotNull ItemStack itemStack, @NotNull Pokemon pokemon) {
        // The off hand is read again here because it may have changed since selection opened; if
        // it holds no Poké Ball, the swap fails.
        if (serverPlayer.getItemInHand(InteractionHand.OFF_HAND).getItem() instanceof PokeBallItem pokeball) {
            // The swap happens only when the ball names differ and the new ball is swappable, so
            // picking the same ball type fails without spending a ball.
            if(!pokeball.getPokeBall().getName().equals(pokemon.getCaughtBall().getName()) && !(pokeball.getPokeBall() instanceof UnswappableBall)) {
                pokemon.setCaughtBall(pokeball.getPokeBall());
                // Players with infinite materials keep their off-hand ball.
                if (!serverPlayer.hasInfiniteMaterials()) {
                    serverPlayer.getItemInHand(InteractionHand.OFF_HAND).shrink(1);
                }
                return InteractionResultHolder.success(itemStack);
            }else {
                return InteractionResultHolder.fail(itemStack);
            }
        }
        return InteractionResultHolder.fail(itemStack);
    }
    @Override
    public @NotNull InteractionResultHolder<ItemStack> interactGeneral(ServerPlayer player, @NotNull ItemStack stack) {
        // Without a swappable ball in the off hand, the selection screen is never opened.
        if (player.getItemInHand(InteractionHand.OFF_HAND).getItem()  instanceof PokeBallItem pokeball && !(pokeball.getPokeBall() instanceof UnswappableBall)) {
            return PokemonSelectingItem.super.interactGeneral(player, stack);
        }else{
            return InteractionResultHolder.fail(stack);
        }
    }

    @Override
    public boolean canUseOnPokemon(@NotNull ItemStack stack, @NotNull Pokemon pokemon){
        // The check looks only at the Pokémon's current ball; the off-hand ball is checked in
        // applyToPokemon and interactGeneral.
        return !(pokemon.getCaughtBall() instanceof UnswappableBall);
    }


    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand usedHand) {
        // Pokémon selection only runs on the server side
        if (player instanceof ServerPlayer serverPlayer) {
            // Calls the PokemonSelectingItem use overload with the held stack; its result is
            // discarded, and success is returned on both sides.
            use(serverPlayer, serverPlayer.getItemInHand(usedHand));
        }
        return InteractionResultHolder.success(player.getItemInHand(usedHand));
    }

    @Nullable
    @Override
    public BagItem getBagItem() {
        return null;
    }



}
