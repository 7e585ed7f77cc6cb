/*
 * NeoForge entry point. During registration it runs the shared event setup and registers the
 * Golden Knot item, storing it in CommonMain.GOLDEN_KNOT. It then adds that item to Cobblemon's
 * held-items creative tab.
 */
package com.solroro.cobblemon.breeding.extras.neoforge;

import com.cobblemon.mod.common.item.group.CobblemonItemGroups;
import com.solroro.cobblemon.breeding.extras.common.CommonMain;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

@Mod(CommonMain.MOD_ID)
@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD)
public class NeoForgeMain {

    @SubscribeEvent
    public static void register(RegisterEvent event){
        // Call common initializations
        CommonMain.initEvents();

        // The callback runs only while the item registry is being filled. Its assignment is the
        // value the Golden Knot checks compare held items against.
        event.register(BuiltInRegistries.ITEM.key(), registry -> {
            CommonMain.GOLDEN_KNOT = Registry.register(BuiltInRegistries.ITEM, ResourceLocation.fromNamespaceAndPath(CommonMain.MOD_ID, "golden_knot"), new Item(new Item.Properties()){
                @Override
                public void appendHoverText(ItemStack itemStack, TooltipContext tooltipContext, List<Component> list, TooltipFlag tooltipFlag) {
                    // The translated tooltip line is added before the default hover text.
                    list.add(Component.translatable("item.cobblemon_breeding_extras.golden_knot.tooltip"));
                    super.appendHoverText(itemStack, tooltipContext, list, tooltipFlag);
                }
            });
        });
    }

    @SubscribeEvent
    public static void buildContents(BuildCreativeModeTabContentsEvent event){
        // Only the held-items tab receives the Golden Knot.
        if (event.getTabKey() == CobblemonItemGroups.getHELD_ITEMS_KEY()){
            event.accept(CommonMain.GOLDEN_KNOT);

        }
    }
}
