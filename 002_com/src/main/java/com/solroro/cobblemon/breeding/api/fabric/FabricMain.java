package com.solroro.cobblemon.breeding.api.fabric;

import com.cobblemon.mod.common.item.group.CobblemonItemGroups;
import com.solroro.cobblemon.breeding.api.common.CommonMain;
import com.solroro.cobblemon.breeding.api.common.blocks.EggBasketBlock;
import com.solroro.cobblemon.breeding.api.common.config.BreedingConfig;
import com.solroro.cobblemon.breeding.api.common.entities.EggBasketBlockEntity;
import com.solroro.cobblemon.breeding.api.common.items.PokemonEgg;
import com.solroro.cobblemon.breeding.api.common.records.EggLaidUpdatePacket;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2498;
import net.minecraft.class_2591;
import net.minecraft.class_2766;
import net.minecraft.class_2960;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3620;
import net.minecraft.class_4970;
import net.minecraft.class_638;
import net.minecraft.class_7923;

/**
 * Fabric entry point for both sides: onInitialize registers blocks, items, the block entity, data
 * components and the payload type, and onInitializeClient only adds the client packet receiver.
 */
public class FabricMain implements ModInitializer, ClientModInitializer {

    @Override
    public void onInitialize() {
        BreedingConfig.loadConfig();
        // The block must be registered and stored in CommonMain.BASKET_BLOCK first, because the
        // block item and the block entity type below both read that field.
        CommonMain.BASKET_BLOCK = class_2378.method_10230(
                class_7923.field_41175,
                new class_2960("cobblemon_breeding_api", "egg_basket"),
                new EggBasketBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_16010)
                        .method_51368(class_2766.field_18288).method_9632(0.5F)
                        .method_9626(class_2498.field_11535)
                        .method_22488())
        );
        class_2378.method_10230(
                class_7923.field_41178,
                new class_2960("cobblemon_breeding_api", "egg_basket"),
                new class_1747(CommonMain.BASKET_BLOCK, new class_1792.class_1793())
        );
        // The block entity type is bound only to BASKET_BLOCK, so EggBasketBlockEntity can exist
        // only in that block.
        CommonMain.BASKET_BLOCK_TYPE = class_2378.method_10230(
                class_7923.field_41181,
                new class_2960("cobblemon_breeding_api", "egg_basket"),
                class_2591.class_2592.method_20528(EggBasketBlockEntity::new, CommonMain.BASKET_BLOCK).method_11034(null));

        // The payload type has to be registered before any EggLaidUpdatePacket is sent, or sending
        // it fails.
        PayloadTypeRegistry.playS2C().register(EggLaidUpdatePacket.ID, EggLaidUpdatePacket.CODEC);
        // Common code sends through this hook rather than calling Fabric networking itself. It
        // always reports success, because the send call returns nothing to check.
        EggBasketBlockEntity.packetSender = (player, data) -> {
            ServerPlayNetworking.send(player, data);
            return true;
        };

        CommonMain.POKEMON_EGG = class_2378.method_10230(
                class_7923.field_41178,
                new class_2960("cobblemon_breeding_api", "pokemon_egg"),
                new PokemonEgg());
        // Each component is re-registered under its own id, and the static field is replaced by
        // the registered instance. Later lookups by these fields then use the registered objects.
        PokemonEgg.TIME_TO_HATCH = class_2378.method_10230(
                class_7923.field_49658,
                new class_2960("cobblemon_breeding_api", "time"),
                PokemonEgg.TIME_TO_HATCH);
        PokemonEgg.STEPS_TO_HATCH = class_2378.method_10230(
                class_7923.field_49658,
                new class_2960("cobblemon_breeding_api", "steps"),
                PokemonEgg.STEPS_TO_HATCH);
        PokemonEgg.TOTAL_TIME_TO_HATCH = class_2378.method_10230(
                class_7923.field_49658,
                new class_2960("cobblemon_breeding_api", "t_time"),
                PokemonEgg.TOTAL_TIME_TO_HATCH);
        PokemonEgg.TOTAL_STEPS_TO_HATCH = class_2378.method_10230(
                class_7923.field_49658,
                new class_2960("cobblemon_breeding_api", "t_steps"),
                PokemonEgg.TOTAL_STEPS_TO_HATCH);
        PokemonEgg.POKEMON_PROPERTIES = class_2378.method_10230(
                class_7923.field_49658,
                new class_2960("cobblemon_breeding_api", "data"),
                PokemonEgg.POKEMON_PROPERTIES);

        // The egg basket is added to Cobblemon's blocks creative tab. The egg item is not added to
        // any tab.
        ItemGroupEvents.modifyEntriesEvent(CobblemonItemGroups.getBLOCKS_KEY()).register(content -> {
            content.method_45421(CommonMain.BASKET_BLOCK);
        });
    }

    @Override
    public void onInitializeClient() {
        // The position from the server is used only to play a local sound, and no world state
        // changes.
        ClientPlayNetworking.registerGlobalReceiver(EggLaidUpdatePacket.ID, (payload, context) -> {
            class_638 level = context.client().field_1687;
            // The world can be null when a packet arrives outside a loaded world, so the packet is
            // dropped.
            if (level == null) {
                return;
            }
            class_2338 pos = payload.pos();
            level.method_45446(pos, class_3417.field_15219, class_3419.field_15245, 1.0F, 1.0F, true);
        });
    }
}
