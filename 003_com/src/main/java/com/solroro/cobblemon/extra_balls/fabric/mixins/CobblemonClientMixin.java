/*
 * Adds a call to BallFactory's model registration at the end of Cobblemon's client
 * reloadCodedAssets. Because it is injected at TAIL, it runs after Cobblemon's own reload
 * finishes, on every asset reload.
 */
package com.solroro.cobblemon.extra_balls.fabric.mixins;

import com.cobblemon.mod.common.client.CobblemonClient;
import com.solroro.cobblemon.extra_balls.balls.BallFactory;

import net.minecraft.server.packs.resources.ResourceManager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(CobblemonClient.class)
public class CobblemonClientMixin {
    @Inject(
            method = "reloadCodedAssets",
            at = @At(value = "TAIL"),
            cancellable = false
    )
    private void reloadCodedAssets(ResourceManager resourceManager, CallbackInfo info) {
        BallFactory.INSTANCE.registerModelIfNotThere();
    }
}
