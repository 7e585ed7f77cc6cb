/*
 * Hooks the end of the client's coded-asset reload so that, once each reload with the given
 * resource manager has finished, BallFactory is asked to register its model if it is not already
 * there.
 */
package com.solroro.cobblemon.extra_balls.forge.mixins;

import com.cobblemon.mod.common.client.CobblemonClient;
import com.solroro.cobblemon.extra_balls.balls.BallFactory;

import net.minecraft.server.packs.resources.ResourceManager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(CobblemonClient.class)
public class CobblemonClientMixin {

    /**
     * TAIL runs the hook after the original method body has finished, and the callback never
     * cancels the reload.
     */
    @Inject(method = "reloadCodedAssets(Lnet/minecraft/server/packs/resources/ResourceManager;)V", at = @At("TAIL"), cancellable = false)
    private void reloadCodedAssets(ResourceManager resourceManager, CallbackInfo info){
        BallFactory.INSTANCE.registerModelIfNotThere();
    }


}
