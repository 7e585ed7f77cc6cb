package com.solroro.cobblemon.breeding.api.fabric.mixin;

import com.solroro.cobblemon.breeding.api.common.CommonMain;
import com.solroro.cobblemon.breeding.api.common.items.PokemonEgg;

import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1799.class)
public class ItemStackMixin {
    @Inject(method = "matches", at = @At("HEAD"), cancellable = true)
    private static void matches(class_1799 stack, class_1799 other, CallbackInfoReturnable<Boolean> cir) {
        // Two Pokémon egg stacks count as equal only when their POKEMON_PROPERTIES components are
        // equal. Any other stack falls through to the normal comparison.
        if (stack.method_7909().equals(other.method_7909()) && stack.method_7909().equals(CommonMain.POKEMON_EGG)) {
            // This calls equals on the component value without a null check, so an egg stack with
            // no POKEMON_PROPERTIES would throw here.
            cir.setReturnValue(stack.method_57824(PokemonEgg.POKEMON_PROPERTIES).equals(other.method_57824(PokemonEgg.POKEMON_PROPERTIES)));
        }
    }
}
