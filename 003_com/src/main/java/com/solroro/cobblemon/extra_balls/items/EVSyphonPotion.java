/*
 * Rare potion that, once a Pokémon is chosen, runs ExtraBallUtils.EVSyphon for the player on that
 * Pokémon. Unless the player has infinite materials, it then uses one potion and drops a glass
 * bottle. canUseOnPokemon offers only Pokémon with at least one positive EV among the six stats,
 * and use starts selection from the server player.
 */
package com.solroro.cobblemon.extra_balls.items;

import com.cobblemon.mod.common.api.item.PokemonSelectingItem;
import com.cobblemon.mod.common.api.pokemon.stats.Stats;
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

public class EVSyphonPotion extends CobblemonItem implements PokemonSelectingItem {

    public EVSyphonPotion(){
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
        // The syphon runs before the stack shrinks, so players with infinite materials get the
        // effect without losing the potion or receiving a bottle.
        ExtraBallUtils.EVSyphon(serverPlayer, pokemon);
        if(!serverPlayer.hasInfiniteMaterials()){
            itemStack.shrink(1);
            // The empty bottle is spawned as a dropped item through drop, not placed straight into
            // an inventory slot.
            serverPlayer.drop(new ItemStack(Items.GLASS_BOTTLE, 1), false);
        }
        return InteractionResultHolder.success(itemStack);
    }

    @Override
    public boolean canUseOnPokemon(@NotNull ItemStack stack, @NotNull Pokemon pokemon){
        // Returns at the first stat above zero; a Pokémon whose six EVs are all zero, such as one
        // with no EV gains, is refused.
        if(pokemon.getEvs().get(Stats.HP) > 0){return true;}
        if(pokemon.getEvs().get(Stats.ATTACK) > 0){return true;}
        if(pokemon.getEvs().get(Stats.DEFENCE) > 0){return true;}
        if(pokemon.getEvs().get(Stats.SPECIAL_ATTACK) > 0){return true;}
        if(pokemon.getEvs().get(Stats.SPECIAL_DEFENCE) > 0){return true;}
        if(pokemon.getEvs().get(Stats.SPEED) > 0){return true;}
        return false;
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand usedHand) {
        // Pokémon selection only runs on the server side
        if (player instanceof ServerPlayer serverPlayer) {
            // Selection runs only for a server player, yet success is returned on both sides, so
            // the client still treats the use as done.
            use(serverPlayer, serverPlayer.getItemInHand(usedHand));
        }
        return InteractionResultHolder.success(player.getItemInHand(usedHand));
    }
}
