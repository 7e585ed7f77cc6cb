// Stand-in for Cobblemon (host), written for this project's calls; not the real code.
package com.cobblemon.mod.common.client.render.models.blockbench.repository;

import com.cobblemon.mod.common.client.render.models.blockbench.pokeball.PokeBallModel;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.resources.ResourceLocation;

/** Model posers by id: each makes a model from a root part. */
public class VaryingModelRepository {
    public static final VaryingModelRepository INSTANCE = new VaryingModelRepository();
    private final Map<ResourceLocation, Function<ModelPart, PokeBallModel>> posers = new LinkedHashMap<>();

    public Map<ResourceLocation, Function<ModelPart, PokeBallModel>> getPosers() { return posers; }
}
