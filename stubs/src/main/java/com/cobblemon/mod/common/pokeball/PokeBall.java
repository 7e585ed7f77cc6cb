// Stand-in for Cobblemon (host), written for this project's calls; not the real code.
package com.cobblemon.mod.common.pokeball;

import com.cobblemon.mod.common.api.pokeball.catching.CaptureEffect;
import com.cobblemon.mod.common.api.pokeball.catching.CatchRateModifier;
import com.cobblemon.mod.common.item.PokeBallItem;
import java.util.List;
import net.minecraft.resources.ResourceLocation;

public class PokeBall {
    private final ResourceLocation name;
    private final CatchRateModifier catchRateModifier;
    private final List<CaptureEffect> effects;
    private final float throwPower;
    /** The ball's item, set when it is registered. */
    public PokeBallItem item;

    /**
     * The waterDragValue, model2d, model3d and ancient arguments are ignored here, whereas
     * Cobblemon's PokeBall keeps each of them as a property.
     */
    public PokeBall(ResourceLocation name, CatchRateModifier catchRateModifier, List<? extends CaptureEffect> effects, float waterDragValue,
                    ResourceLocation model2d, ResourceLocation model3d, float throwPower, boolean ancient) {
        this.name = name;
        this.catchRateModifier = catchRateModifier;
        this.effects = List.copyOf(effects);
        this.throwPower = throwPower;
    }

    public ResourceLocation getName() { return name; }
    public CatchRateModifier getCatchRateModifier() { return catchRateModifier; }
    public List<CaptureEffect> getEffects() { return effects; }
    public float getThrowPower() { return throwPower; }
    public PokeBallItem item() { return item; }
    @Override public String toString() { return name.toString(); }
}
