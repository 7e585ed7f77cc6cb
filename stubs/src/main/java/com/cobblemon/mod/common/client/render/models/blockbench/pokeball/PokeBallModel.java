// Stand-in for Cobblemon (host), written for this project's calls; not the real code.
package com.cobblemon.mod.common.client.render.models.blockbench.pokeball;

import net.minecraft.client.model.geom.ModelPart;

/** A ball's model, posed from its root part; nothing is rendered here. */
public class PokeBallModel {
    public PokeBallModel(ModelPart root) { }
}
