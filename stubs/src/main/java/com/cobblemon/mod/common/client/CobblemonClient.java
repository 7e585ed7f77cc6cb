// Stand-in for Cobblemon (host), written for this project's calls; not the real code.
package com.cobblemon.mod.common.client;

import com.cobblemon.mod.common.client.render.models.blockbench.repository.VaryingModelRepository;
import net.minecraft.server.packs.resources.ResourceManager;

/** Cobblemon's client; its coded assets are not loaded here. */
public final class CobblemonClient {
    public static final CobblemonClient INSTANCE = new CobblemonClient();

    /** A resource reload makes the model posers again: the old ones are dropped (the host's own are not made here). */
    public void reloadCodedAssets(ResourceManager resourceManager) { VaryingModelRepository.INSTANCE.getPosers().clear(); }
}
