// Stand-in for Cobblemon (host), written for this project's calls; not the real code.
package com.cobblemon.mod.common.item.group;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;

/** Cobblemon's creative tabs, registered when this class loads. */
public final class CobblemonItemGroups {
    private static final ResourceKey<CreativeModeTab> BLOCKS_KEY = add("blocks"), HELD_ITEMS_KEY = add("held_item"),
            UTILITY_ITEMS_KEY = add("utility_item"), CONSUMABLES_KEY = add("consumables");

    private static ResourceKey<CreativeModeTab> add(String path) {
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath("cobblemon", path);
        // Each tab is registered bare, with no title, icon or items, unlike Cobblemon's own tabs,
        // which carry a display name and an icon.
        Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, id, new CreativeModeTab());
        return ResourceKey.create(Registries.CREATIVE_MODE_TAB, id);
    }

    public static ResourceKey<CreativeModeTab> getBLOCKS_KEY() { return BLOCKS_KEY; }
    public static ResourceKey<CreativeModeTab> getHELD_ITEMS_KEY() { return HELD_ITEMS_KEY; }
    public static ResourceKey<CreativeModeTab> getUTILITY_ITEMS_KEY() { return UTILITY_ITEMS_KEY; }
    public static ResourceKey<CreativeModeTab> getCONSUMABLES_KEY() { return CONSUMABLES_KEY; }
}
