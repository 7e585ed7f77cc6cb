/*
 * Wires the breeding mod into Fabric on the server and the client. At startup, onInitialize loads
 * the config and then registers the egg basket block, its block item, its block entity type, the
 * egg item and five data component types. It also registers the egg-laid payload for
 * server-to-client sending, hands the basket block entity a Fabric send function, and adds the
 * basket to a Cobblemon creative tab. The block must be registered before the item and the block
 * entity type, because both refer to it. On the client, onInitializeClient listens for that
 * payload and plays an egg sound at the position it carries.
 */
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
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;
import net.minecraft.world.level.material.MapColor;

public class FabricMain implements ModInitializer, ClientModInitializer {

    @Override
    public void onInitialize() {
        BreedingConfig.loadConfig();
        // The registered block is stored in CommonMain so shared code and the registrations below
        // can reach it; it is soft (strength 0.5), sounds like grass, and noOcclusion keeps the
        // faces of neighbouring blocks rendered.
        CommonMain.BASKET_BLOCK = Registry.register(
                BuiltInRegistries.BLOCK,
                ResourceLocation.fromNamespaceAndPath("cobblemon_breeding_api", "egg_basket"),
                new EggBasketBlock(BlockBehaviour.Properties.of().mapColor(MapColor.COLOR_YELLOW)
                        .instrument(NoteBlockInstrument.BANJO).strength(0.5F)
                        .sound(SoundType.GRASS)
                        .noOcclusion())
        );
        // The block item uses the same id as the block so the basket can be held and placed; the
        // returned item is not stored.
        Registry.register(
                BuiltInRegistries.ITEM,
                ResourceLocation.fromNamespaceAndPath("cobblemon_breeding_api", "egg_basket"),
                new BlockItem(CommonMain.BASKET_BLOCK, new Item.Properties())
        );
        // Binds the EggBasketBlockEntity constructor to the basket block only; build(null) passes
        // no data-fixer type.
        CommonMain.BASKET_BLOCK_TYPE = Registry.register(
                BuiltInRegistries.BLOCK_ENTITY_TYPE,
                ResourceLocation.fromNamespaceAndPath("cobblemon_breeding_api", "egg_basket"),
                BlockEntityType.Builder.of(EggBasketBlockEntity::new, CommonMain.BASKET_BLOCK).build(null));

        // The payload type has to be registered for server-to-client play before the server can
        // send it.
        PayloadTypeRegistry.playS2C().register(EggLaidUpdatePacket.ID, EggLaidUpdatePacket.CODEC);
        // Shared block entity code sends through this function rather than calling Fabric itself;
        // it sends to the given player and always returns true.
        EggBasketBlockEntity.packetSender = (player, data) -> {
            ServerPlayNetworking.send(player, data);
            return true;
        };

        CommonMain.POKEMON_EGG = Registry.register(
                BuiltInRegistries.ITEM,
                ResourceLocation.fromNamespaceAndPath("cobblemon_breeding_api", "pokemon_egg"),
                new PokemonEgg());
        // Each component type is created in PokemonEgg and registered here under its own id, and
        // the registered instance replaces the static field; these ids name the components in
        // saved item data.
        PokemonEgg.TIME_TO_HATCH = Registry.register(
                BuiltInRegistries.DATA_COMPONENT_TYPE,
                ResourceLocation.fromNamespaceAndPath("cobblemon_breeding_api", "time"),
                PokemonEgg.TIME_TO_HATCH);
        PokemonEgg.STEPS_TO_HATCH = Registry.register(
                BuiltInRegistries.DATA_COMPONENT_TYPE,
                ResourceLocation.fromNamespaceAndPath("cobblemon_breeding_api", "steps"),
                PokemonEgg.STEPS_TO_HATCH);
        PokemonEgg.TOTAL_TIME_TO_HATCH = Registry.register(
                BuiltInRegistries.DATA_COMPONENT_TYPE,
                ResourceLocation.fromNamespaceAndPath("cobblemon_breeding_api", "t_time"),
                PokemonEgg.TOTAL_TIME_TO_HATCH);
        PokemonEgg.TOTAL_STEPS_TO_HATCH = Registry.register(
                BuiltInRegistries.DATA_COMPONENT_TYPE,
                ResourceLocation.fromNamespaceAndPath("cobblemon_breeding_api", "t_steps"),
                PokemonEgg.TOTAL_STEPS_TO_HATCH);
        PokemonEgg.POKEMON_PROPERTIES = Registry.register(
                BuiltInRegistries.DATA_COMPONENT_TYPE,
                ResourceLocation.fromNamespaceAndPath("cobblemon_breeding_api", "data"),
                PokemonEgg.POKEMON_PROPERTIES);

        // Adds the basket to Cobblemon's blocks creative tab.
        ItemGroupEvents.modifyEntriesEvent(CobblemonItemGroups.getBLOCKS_KEY()).register(content -> {
            content.accept(CommonMain.BASKET_BLOCK);
        });
    }

    @Override
    public void onInitializeClient() {
        // The client level is null when no world is loaded, so the packet is dropped then.
        ClientPlayNetworking.registerGlobalReceiver(EggLaidUpdatePacket.ID, (payload, context) -> {
            ClientLevel level = context.client().level;
            if (level == null) {
                return;
            }
            BlockPos pos = payload.pos();
            // Full volume and normal pitch; the final true delays the sound by the listener's
            // distance from it.
            level.playLocalSound(pos, SoundEvents.CHICKEN_EGG, SoundSource.BLOCKS, 1.0F, 1.0F, true);
        });
    }
}
