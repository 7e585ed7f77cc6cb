/*
 * NeoForge entry point that loads the breeding config, gives EggBasketBlockEntity a way to send
 * packets, and registers the mod's content on the mod event bus. Registration fills the static
 * handles in CommonMain and PokemonEgg with the objects read back from the built-in registries.
 * The block entity type and block item need CommonMain.BASKET_BLOCK, so the block must be
 * registered first. The basket joins the Cobblemon blocks creative tab, and a client-bound payload
 * plays an egg sound at the position it carries.
 */
package com.solroro.cobblemon.breeding.api.neoforge;

import com.cobblemon.mod.common.item.group.CobblemonItemGroups;
import com.solroro.cobblemon.breeding.api.common.CommonMain;
import com.solroro.cobblemon.breeding.api.common.blocks.EggBasketBlock;
import com.solroro.cobblemon.breeding.api.common.config.BreedingConfig;
import com.solroro.cobblemon.breeding.api.common.entities.EggBasketBlockEntity;
import com.solroro.cobblemon.breeding.api.common.items.PokemonEgg;
import com.solroro.cobblemon.breeding.api.common.records.EggLaidUpdatePacket;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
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
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.handling.IPayloadHandler;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.RegisterEvent;

@Mod(value = NeoforgeMain.MODID)
@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD)
public class NeoforgeMain {

    /**
     * Namespace for every registry id registered in this class.
     */
    public static final String MODID = "cobblemon_breeding_api";

    public NeoforgeMain() {
        BreedingConfig.loadConfig();

        // Sends the packet to that one player through PacketDistributor and always reports success
        // by returning true.
        EggBasketBlockEntity.packetSender = (sp, pkt)->{
            PacketDistributor.sendToPlayer(sp, pkt);
            return true;
        };
    }

    @SubscribeEvent
    public static void register(RegisterEvent event) {
        // RegisterEvent fires once per registry, and each register call runs its lambda only for
        // the matching registry key.
        event.register(Registries.BLOCK, (registry)->{
            registry.register(ResourceLocation.fromNamespaceAndPath(MODID, "egg_basket"),
                    new EggBasketBlock(
                            BlockBehaviour.Properties.of()
                                    .mapColor(MapColor.COLOR_YELLOW)
                                    .instrument(NoteBlockInstrument.BANJO)
                                    .strength(0.5F)
                                    .sound(SoundType.GRASS)
                                    .noOcclusion()
                    )
            );
            // Stores the registered block in the shared static that the block entity type and
            // block item below depend on.
            CommonMain.BASKET_BLOCK = (EggBasketBlock) BuiltInRegistries.BLOCK.get(ResourceLocation.fromNamespaceAndPath(MODID, "egg_basket"));
        });

        event.register(Registries.BLOCK_ENTITY_TYPE, (registry)->{
            registry.register(ResourceLocation.fromNamespaceAndPath(MODID, "egg_basket"),
                    BlockEntityType.Builder.<EggBasketBlockEntity>of(EggBasketBlockEntity::new, CommonMain.BASKET_BLOCK).build(null));
            CommonMain.BASKET_BLOCK_TYPE = (BlockEntityType) BuiltInRegistries.BLOCK_ENTITY_TYPE.get(ResourceLocation.fromNamespaceAndPath(MODID, "egg_basket"));
        });

        // Short ids time, t_time, steps, t_steps and data are the keys under which stack data is
        // saved, so renaming them changes saved data.
        event.register(Registries.DATA_COMPONENT_TYPE, registry->{
            registry.register(ResourceLocation.fromNamespaceAndPath(MODID, "time"), PokemonEgg.TIME_TO_HATCH);
            registry.register(ResourceLocation.fromNamespaceAndPath(MODID, "t_time"), PokemonEgg.TOTAL_TIME_TO_HATCH);
            registry.register(ResourceLocation.fromNamespaceAndPath(MODID, "steps"), PokemonEgg.STEPS_TO_HATCH);
            registry.register(ResourceLocation.fromNamespaceAndPath(MODID, "t_steps"), PokemonEgg.TOTAL_STEPS_TO_HATCH);
            registry.register(ResourceLocation.fromNamespaceAndPath(MODID, "data"), PokemonEgg.POKEMON_PROPERTIES);
            // Each field is then replaced with the registry's own instance, which is why
            // PokemonEgg's fields are not final.
            PokemonEgg.TIME_TO_HATCH = (DataComponentType) BuiltInRegistries.DATA_COMPONENT_TYPE.get(ResourceLocation.fromNamespaceAndPath(MODID, "time"));
            PokemonEgg.TOTAL_TIME_TO_HATCH = (DataComponentType) BuiltInRegistries.DATA_COMPONENT_TYPE.get(ResourceLocation.fromNamespaceAndPath(MODID, "t_time"));
            PokemonEgg.STEPS_TO_HATCH = (DataComponentType) BuiltInRegistries.DATA_COMPONENT_TYPE.get(ResourceLocation.fromNamespaceAndPath(MODID, "steps"));
            PokemonEgg.TOTAL_STEPS_TO_HATCH = (DataComponentType) BuiltInRegistries.DATA_COMPONENT_TYPE.get(ResourceLocation.fromNamespaceAndPath(MODID, "t_steps"));
            PokemonEgg.POKEMON_PROPERTIES = (DataComponentType) BuiltInRegistries.DATA_COMPONENT_TYPE.get(ResourceLocation.fromNamespaceAndPath(MODID, "data"));
        });

        event.register(Registries.ITEM, (registry)->{
            registry.register(ResourceLocation.fromNamespaceAndPath(MODID, "egg_basket"),
                    new BlockItem(CommonMain.BASKET_BLOCK, new Item.Properties()));
            registry.register(ResourceLocation.fromNamespaceAndPath(MODID, "pokemon_egg"), new PokemonEgg());
            CommonMain.POKEMON_EGG = (PokemonEgg) BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath(MODID, "pokemon_egg"));
        });
    }

    @SubscribeEvent
    public static void buildContents(BuildCreativeModeTabContentsEvent event) {
        // Only the basket is added to a creative tab; the egg item is not listed.
        if(event.getTabKey() == CobblemonItemGroups.getBLOCKS_KEY()){
            event.accept(CommonMain.BASKET_BLOCK);
        }
    }


    @SubscribeEvent
    public static void register(final RegisterPayloadHandlersEvent event) {
        // Version string for this payload set; client and server must agree on it.
        final PayloadRegistrar registrar = event.registrar("1");
        registrar.playToClient(
                EggLaidUpdatePacket.ID,
                EggLaidUpdatePacket.CODEC,
                new IPayloadHandler<EggLaidUpdatePacket>() {
                    @Override
                    public void handle(EggLaidUpdatePacket data, IPayloadContext context) {
                        // Runs on the client: plays the chicken egg sound at the given block at
                        // full volume and pitch, with distance delay enabled.
                        context.player().level().playLocalSound(data.pos(), SoundEvents.CHICKEN_EGG, SoundSource.BLOCKS, 1.0F, 1.0F, true);
                    }
                }
        );
    }

}
