// Stand-in for Cobblemon (host), written for this project's calls; not the real code.
package com.cobblemon.mod.common.api.pokemon;

import com.cobblemon.mod.common.pokemon.Nature;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import net.minecraft.resources.ResourceLocation;

public final class Natures {
    private static final String[] NAMES = {"hardy", "lonely", "brave", "adamant", "naughty", "bold", "docile", "relaxed", "impish", "lax",
            "timid", "hasty", "serious", "jolly", "naive", "modest", "mild", "quiet", "bashful", "rash", "calm", "gentle", "sassy", "careful", "quirky"};
    private final List<Nature> natures = new ArrayList<>();
    private final Random random = new Random();
    public static final Natures INSTANCE = new Natures();

    private Natures() { for (String n : NAMES) natures.add(new Nature(ResourceLocation.fromNamespaceAndPath("cobblemon", n))); }

    public Nature getRandomNature() { return natures.get(random.nextInt(natures.size())); }

    /** By "cobblemon:modest" or "modest"; null when there is no such nature. */
    public Nature getNature(String name) {
        ResourceLocation id = name.contains(":") ? ResourceLocation.parse(name) : ResourceLocation.fromNamespaceAndPath("cobblemon", name);
        return natures.stream().filter(n -> n.getName().equals(id)).findFirst().orElse(null);
    }
}
