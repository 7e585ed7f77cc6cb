/*
 * Changes how Minecraft compares two item stacks when both hold the mod's Pokémon egg: they match
 * only if their stored Pokémon property components are equal. For any other items the injection
 * does nothing and vanilla matching runs.
 */
package com.solroro.cobblemon.breeding.api.fabric.mixin;

import com.solroro.cobblemon.breeding.api.common.CommonMain;
import com.solroro.cobblemon.breeding.api.common.items.PokemonEgg;

import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ItemStack.class)
public class ItemStackMixin {
    @Inject(method = "matches", at = @At("HEAD"), cancellable = true)
    private static void matches(ItemStack stack, ItemStack other, CallbackInfoReturnable<Boolean> cir) {
        if (stack.getItem().equals(other.getItem()) && stack.getItem().equals(CommonMain.POKEMON_EGG)) {
            // Setting the return value cancels vanilla matches, so count and other components play
            // no part for eggs.
            cir.setReturnValue(stack.get(PokemonEgg.POKEMON_PROPERTIES).equals(other.get(PokemonEgg.POKEMON_PROPERTIES)));
        }
    }
}
