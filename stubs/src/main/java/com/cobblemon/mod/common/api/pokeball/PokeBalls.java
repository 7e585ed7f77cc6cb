// Stand-in for Cobblemon (host), written for this project's calls; not the real code.
package com.cobblemon.mod.common.api.pokeball;

import com.cobblemon.mod.common.pokeball.PokeBall;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

/** Cobblemon's balls, by id. */
public final class PokeBalls {
    public static final PokeBalls INSTANCE = new PokeBalls();
    private final Map<ResourceLocation, PokeBall> defaults = new LinkedHashMap<>();
    private final PokeBall pokeBall = add("poke_ball"), greatBall = add("great_ball"), masterBall = add("master_ball"),
            cherishBall = add("cherish_ball"), ancientOriginBall = add("ancient_origin_ball");

    private PokeBalls() {
        add("ultra_ball");
        add("premier_ball");
        add("ancient_poke_ball");
    }

    private PokeBall add(String path) {
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath("cobblemon", path);
        // This stub has only eight balls, all built alike except for their id and ancient flag;
        // Cobblemon has many more, each with its own catch modifier and effects.
        PokeBall ball = new PokeBall(id, null, List.of(), 0.8f, id, id, 1.25f, path.startsWith("ancient"));
        defaults.put(id, ball);
        return ball;
    }

    public static PokeBall getPokeBall() { return INSTANCE.pokeBall; }
    public static PokeBall getGreatBall() { return INSTANCE.greatBall; }
    public static PokeBall getMasterBall() { return INSTANCE.masterBall; }
    public static PokeBall getCherishBall() { return INSTANCE.cherishBall; }
    public static PokeBall getAncientOriginBall() { return INSTANCE.ancientOriginBall; }

    /** Null when no ball has that id. */
    public static PokeBall getPokeBall(ResourceLocation id) { return INSTANCE.defaults.get(id); }
    public static Collection<PokeBall> all() { return INSTANCE.defaults.values(); }
}
