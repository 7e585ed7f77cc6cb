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
    /**
     * Only these items and the balls' items are registered in this stub, a small share of what
     * Cobblemon registers.
     */
    public static final Item EVERSTONE = add("everstone"), DESTINY_KNOT = add("destiny_knot"), MIRROR_HERB = add("mirror_herb"),
            POWER_WEIGHT = add("power_weight"), POWER_BRACER = add("power_bracer"), POWER_BELT = add("power_belt"),
            POWER_LENS = add("power_lens"), POWER_BAND = add("power_band"), POWER_ANKLET = add("power_anklet"),
            MARANGA_BERRY = add("maranga_berry"), KEE_BERRY = add("kee_berry");
    public static final Item EXPERIENCE_CANDY_XS = add("experience_candy_xs"), EXPERIENCE_CANDY_S = add("experience_candy_s"),
            EXPERIENCE_CANDY_M = add("experience_candy_m"), EXPERIENCE_CANDY_L = add("experience_candy_l"), EXPERIENCE_CANDY_XL = add("experience_candy_xl"),
            HEALTH_CANDY = add("health_candy"), MIGHTY_CANDY = add("mighty_candy"), TOUGH_CANDY = add("tough_candy"), SMART_CANDY = add("smart_candy"),
            COURAGE_CANDY = add("courage_candy"), QUICK_CANDY = add("quick_candy"), SICKLY_CANDY = add("sickly_candy"), WEAK_CANDY = add("weak_candy"),
            BRITTLE_CANDY = add("brittle_candy"), NUMB_CANDY = add("numb_candy"), COWARD_CANDY = add("coward_candy"), SLOW_CANDY = add("slow_candy"),
            HP_UP = add("hp_up"), PROTEIN = add("protein"), IRON = add("iron"), CALCIUM = add("calcium"), ZINC = add("zinc"), CARBOS = add("carbos"),
            HEALTH_MOCHI = add("health_mochi"), MUSCLE_MOCHI = add("muscle_mochi"), RESIST_MOCHI = add("resist_mochi"), GENIUS_MOCHI = add("genius_mochi"),
            CLEVER_MOCHI = add("clever_mochi"), SWIFT_MOCHI = add("swift_mochi"), HEALTH_FEATHER = add("health_feather"), MUSCLE_FEATHER = add("muscle_feather"),
            RESIST_FEATHER = add("resist_feather"), GENIUS_FEATHER = add("genius_feather"), CLEVER_FEATHER = add("clever_feather"), SWIFT_FEATHER = add("swift_feather"),
            NORMAL_GEM = add("normal_gem"), FIRE_GEM = add("fire_gem"), WATER_GEM = add("water_gem"), GRASS_GEM = add("grass_gem"), ELECTRIC_GEM = add("electric_gem"),
            ICE_GEM = add("ice_gem"), FIGHTING_GEM = add("fighting_gem"), POISON_GEM = add("poison_gem"), GROUND_GEM = add("ground_gem"), FLYING_GEM = add("flying_gem"),
            PSYCHIC_GEM = add("psychic_gem"), BUG_GEM = add("bug_gem"), ROCK_GEM = add("rock_gem"), GHOST_GEM = add("ghost_gem"), DRAGON_GEM = add("dragon_gem"),
            DARK_GEM = add("dark_gem"), STEEL_GEM = add("steel_gem"), FAIRY_GEM = add("fairy_gem");

    static {
        for (PokeBall ball : PokeBalls.all()) ball.item = Registry.register(BuiltInRegistries.ITEM, ball.getName(), new PokeBallItem(ball));
    }

    private static Item add(String path) {
        return Registry.register(BuiltInRegistries.ITEM, ResourceLocation.fromNamespaceAndPath("cobblemon", path), new CobblemonItem(new Item.Properties()));
    }
}
