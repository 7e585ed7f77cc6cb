/*
 * Replaces the item's throw for any ball that is a VariableThrowPokeBall. It builds the empty ball
 * projectile itself, shoots it with a speed taken from the ball's getRealThrowPower, spawns it and
 * cancels the original throw. Other balls keep the normal throw.
 */
package com.solroro.cobblemon.extra_balls.forge.mixins;

import com.cobblemon.mod.common.CobblemonEntities;
import com.cobblemon.mod.common.entity.pokeball.EmptyPokeBallEntity;
import com.cobblemon.mod.common.item.PokeBallItem;
import com.solroro.cobblemon.extra_balls.balls.VariableThrowPokeBall;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(PokeBallItem.class)
public class PokeballItemMixin {
    /**
     * allows for the variable throw distance.
     */
    @Inject(method = "throwPokeBall(Lnet/minecraft/world/level/Level;Lnet/minecraft/server/level/ServerPlayer;)V", at = @At("HEAD"), cancellable = true)
    private void throwPokeBall(Level world, ServerPlayer player, CallbackInfo callbackInfo){
        if(((PokeBallItem) (Object) this).getPokeBall() instanceof VariableThrowPokeBall vtBall){
            EmptyPokeBallEntity pokeBallEntity = new EmptyPokeBallEntity(((PokeBallItem) (Object) this).getPokeBall(), world, player, CobblemonEntities.EMPTY_POKEBALL);
            // Pitch is lowered by 5 degrees, scaled by the cosine of the pitch when the player
            // looks up; for example, -60 gives -60 - 5 × 0.5 = -62.5, while 30 gives 25. Roll
            // offset is 0 and inaccuracy 1.
            pokeBallEntity.shootFromRotation(player, player.getXRot() - 5.0f * (float) (player.getXRot() < 0f ? Math.cos(Math.toRadians(player.getXRot())): 1), player.getYRot(), 0f, vtBall.getRealThrowPower(world, player), 1f);

            // Moves the projectile one block along its direction of travel, so it starts ahead of
            // the player.
            pokeBallEntity.setPos(pokeBallEntity.position().add(pokeBallEntity.getDeltaMovement().normalize().scale(1)));
            pokeBallEntity.setOwner(player);

            world.addFreshEntity(pokeBallEntity);
            // Cancelling stops the original throw from spawning a second ball.
            callbackInfo.cancel();
        }
    }
}
