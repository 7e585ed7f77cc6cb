// Stand-in for Cobblemon (host), written for this project's calls; not the real code.
package com.cobblemon.mod.common;

import com.cobblemon.mod.common.api.pokeball.PokeBalls;
import com.cobblemon.mod.common.item.CobblemonItem;
import com.cobblemon.mod.common.item.PokeBallItem;
import com.cobblemon.mod.common.pokeball.PokeBall;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

/** Cobblemon's items, registered under cobblemon:<name> when this class loads (the balls' items too). */
public final class CobblemonItems {
    public static final CobblemonItems INSTANCE = new CobblemonItems();
    public static final Item EVERSTONE = add("everstone"), DESTINY_KNOT = add("destiny_knot"), MIRROR_HERB = add("mirror_herb"),
            POWER_WEIGHT = add("power_weight"), POWER_BRACER = add("power_bracer"), POWER_BELT = add("power_belt"),
            POWER_LENS = add("power_lens"), POWER_BAND = add("power_band"), POWER_ANKLET = add("power_anklet"),
            MARANGA_BERRY = add("maranga_berry"), KEE_BERRY = add("kee_berry");

    static {
        for (PokeBall ball : PokeBalls.all()) ball.item = Registry.register(BuiltInRegistries.ITEM, ball.getName(), new PokeBallItem(ball));
    }

    private static Item add(String path) {
        return Registry.register(BuiltInRegistries.ITEM, ResourceLocation.fromNamespaceAndPath("cobblemon", path), new CobblemonItem(new Item.Properties()));
    }
}
