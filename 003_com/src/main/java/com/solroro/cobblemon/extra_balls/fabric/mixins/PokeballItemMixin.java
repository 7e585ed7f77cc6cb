/*
 * Replaces the throw for items whose ball is a VariableThrowPokeBall, taking the launch speed from
 * getRealThrowPower; all other balls use the unchanged method. The new entity is aimed, moved
 * forward, owned by the player and added to the world.
 */
package com.solroro.cobblemon.extra_balls.fabric.mixins;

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
    @Inject(
            method = "throwPokeBall",
            at = @At(value = "HEAD"),
            cancellable = true
    )
    private void throwPokeBall(Level world, ServerPlayer player, CallbackInfo ci) {
        if (((PokeBallItem)(Object)this).getPokeBall() instanceof VariableThrowPokeBall vtBall) {
            EmptyPokeBallEntity pokeBallEntity = new EmptyPokeBallEntity(((PokeBallItem)(Object)this).getPokeBall(), world, player, CobblemonEntities.EMPTY_POKEBALL);
            // Pitch is lowered by 5 degrees, scaled by the cosine of the pitch when the player
            // looks up: a pitch of -60 gives -62.5, while 30 gives 25. Yaw is kept, and the
            // inaccuracy is 1.0.
            pokeBallEntity.shootFromRotation(player, player.getXRot() - 5f *
                    (float) (player.getXRot() < 0 ? Math.cos(Math.toRadians(player.getXRot())) : 1), player.getYRot(), 0.0F, vtBall.getRealThrowPower(world, player), 1.0F);
            // The ball starts one block ahead along its flight direction instead of inside the
            // player.
            pokeBallEntity.setPos(pokeBallEntity.position().add(pokeBallEntity.getDeltaMovement().normalize().scale(1.0d)));
            pokeBallEntity.setOwner(player);
            world.addFreshEntity(pokeBallEntity);
            // Cancelling stops the original method from spawning a second ball.
            ci.cancel();
        }
    }
}
