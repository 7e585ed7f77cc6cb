package com.solroro.cobblemon.breeding.extras.fabric;

import com.cobblemon.mod.common.item.group.CobblemonItemGroups;
import com.solroro.cobblemon.breeding.extras.common.CommonMain;

import java.util.List;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * Fabric entry point that registers the golden knot and puts it in a creative tab.
 */
public class FabricMain implements ModInitializer {
    @Override
    public void onInitialize() {
        // Common event setup runs first, before the item registration below.
        CommonMain.initEvents();

        // Register the golden knot item with its tooltip
        CommonMain.GOLDEN_KNOT = class_2378.method_10230(class_7923.field_41178,
                new class_2960("cobblemon_breeding_extras", "golden_knot"),
                new class_1792(new class_1792.class_1793()) {
                    @Override
                    public void method_7851(
                            class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltipComponents, class_1836 tooltipFlag
                    ) {
                        // The tooltip line goes in before the superclass call, so it appears above
                        // any lines the base item adds.
                        tooltipComponents.add(class_2561.method_43471("item.cobblemon_breeding_extras.golden_knot.tooltip"));
                        super.method_7851(stack, context, tooltipComponents, tooltipFlag);
                    }
                });

        // The item is added to the Cobblemon held-items creative tab; this runs after registration
        // so CommonMain.GOLDEN_KNOT is already set when the event fires.
        ItemGroupEvents.modifyEntriesEvent(CobblemonItemGroups.getHELD_ITEMS_KEY())
                .register(content -> content.method_45421(CommonMain.GOLDEN_KNOT));
    }
}
