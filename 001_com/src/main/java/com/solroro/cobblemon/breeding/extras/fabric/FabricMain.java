/*
 * Fabric entry point that runs the shared event setup, then registers the golden knot item under
 * the cobblemon_breeding_extras namespace and stores it in CommonMain.GOLDEN_KNOT. The item is an
 * anonymous Item subclass that adds one translated tooltip line. A listener then places the item
 * in Cobblemon's held-items creative tab.
 */
package com.solroro.cobblemon.breeding.extras.fabric;

import com.cobblemon.mod.common.item.group.CobblemonItemGroups;
import com.solroro.cobblemon.breeding.extras.common.CommonMain;

import java.util.List;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

public class FabricMain implements ModInitializer {
    @Override
    public void onInitialize() {
        CommonMain.initEvents();

        // Register the golden knot item with its tooltip
        CommonMain.GOLDEN_KNOT = Registry.register(BuiltInRegistries.ITEM,
                ResourceLocation.fromNamespaceAndPath("cobblemon_breeding_extras", "golden_knot"),
                new Item(new Item.Properties()) {
                    @Override
                    public void appendHoverText(
                            ItemStack stack, Item.TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag
                    ) {
                        // The mod's translated line is added before the superclass call, so it
                        // comes ahead of any lines the superclass appends.
                        tooltipComponents.add(Component.translatable("item.cobblemon_breeding_extras.golden_knot.tooltip"));
                        super.appendHoverText(stack, context, tooltipComponents, tooltipFlag);
                    }
                });

        // The lambda reads CommonMain.GOLDEN_KNOT when the tab's entries are built, not when the
        // listener is registered.
        ItemGroupEvents.modifyEntriesEvent(CobblemonItemGroups.getHELD_ITEMS_KEY())
                .register(content -> content.accept(CommonMain.GOLDEN_KNOT));
    }
}
