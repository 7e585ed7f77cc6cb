/*
 * Starts the breeding API and then its extras on one loader, collects what each creative tab
 * lists, and builds Pokémon, baskets and eggs for the tests. start must run first. egg and laid
 * both place baskets in the overworld of the shared SERVER, and the static baskets counter keeps
 * those baskets apart. egg asks BreedingFactory for properties directly, while laid spawns owned
 * parents beside a basket and ticks the server until the basket holds something.
 */
package com.solroro.cobblemon.breeding.extras;

import com.cobblemon.mod.common.CobblemonItems;
import com.cobblemon.mod.common.api.pokemon.PokemonProperties;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.item.group.CobblemonItemGroups;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.solroro.cobblemon.breeding.api.common.BreedingFactory;
import com.solroro.cobblemon.breeding.api.common.CommonMain;
import com.solroro.cobblemon.breeding.api.common.entities.EggBasketBlockEntity;
import com.solroro.cobblemon.breeding.api.common.items.PokemonEgg;
import com.solroro.cobblemon.breeding.api.neoforge.NeoforgeMain;
import com.solroro.cobblemon.breeding.extras.fabric.FabricMain;
import com.solroro.cobblemon.breeding.extras.neoforge.NeoForgeMain;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.EventBus;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

/** Starts the breeding API, then these extras, on one loader as the example does, and breeds on the stand-in host. */
class Mods {
    /**
     * One server for every caller, so blocks and entities placed by earlier calls stay in its
     * overworld.
     */
    static final MinecraftServer SERVER = new MinecraftServer();
    /**
     * Counts the baskets placed so far; each call to basket moves the next one 100 blocks further
     * along x.
     */
    static int baskets;

    /** Starts both mods; gives each creative tab's entries. */
    static Map<ResourceLocation, List<ItemStack>> start(boolean fabric) throws Exception {
        // Creates the config directory before either mod starts, as ConfigTest also does for the
        // config file's folder.
        Files.createDirectories(Path.of("config"));
        // Reading these two values initializes CobblemonItems and CobblemonItemGroups before the
        // mods start; the list itself is discarded.
        List.of(CobblemonItems.INSTANCE, CobblemonItemGroups.getBLOCKS_KEY());
        Map<ResourceLocation, List<ItemStack>> tabs = new HashMap<>();
        // A fresh mod bus for this start, while the game-wide NeoForge.EVENT_BUS takes the other
        // subscribers.
        IEventBus modBus = new EventBus(true);
        if (fabric) {
            // The API's FabricMain is written with its full name because the extras' class with
            // the same simple name is imported.
            new com.solroro.cobblemon.breeding.api.fabric.FabricMain().onInitialize();
            new FabricMain().onInitialize();
        } else {
            // Constructing each main class runs its start-up work; the loop below then registers
            // the classes' handlers.
            new NeoforgeMain();
            new NeoForgeMain();
            // Each class goes to the bus its EventBusSubscriber annotation names: MOD goes to
            // modBus, and any other value goes to the game bus.
            for (Class<?> c : List.of(NeoforgeMain.class, NeoForgeMain.class))
                (c.getAnnotation(EventBusSubscriber.class).bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(c);
            // Posts one RegisterEvent for each built-in registry so the handlers on modBus can add
            // their entries to it.
            for (Registry<?> r : BuiltInRegistries.REGISTRY.values()) modBus.post(new RegisterEvent(r.key()));
        }
        // Both loaders are asked about the same tab ids, so the map has a key for every creative
        // tab, including tabs that get no entries.
        for (ResourceLocation id : BuiltInRegistries.CREATIVE_MODE_TAB.keySet()) {
            var key = ResourceKey.create(Registries.CREATIVE_MODE_TAB, id);
            if (fabric) {
                FabricItemGroupEntries e = new FabricItemGroupEntries();
                // On Fabric, entries are collected by invoking the tab's modify event on a fresh
                // entries object.
                ItemGroupEvents.modifyEntriesEvent(key).invoker().modifyEntries(e);
                tabs.put(id, e.getDisplayStacks());
            } else {
                // NeoForge's post returns the event it was given, so the entries are read straight
                // off the posted event.
                tabs.put(id, modBus.post(new BuildCreativeModeTabContentsEvent(key)).getEntries());
            }
        }
        return tabs;
    }

    /** A Pokémon from its properties, e.g. "eevee gender=male held_item=cobblemon:kee_berry". */
    static Pokemon p(String props) {
        return PokemonProperties.Companion.parse(props).create();
    }

    /** A new egg basket, away from the others. */
    static EggBasketBlockEntity basket() {
        // The first call places a basket at x 0 and the second at x 100, which keeps one basket's
        // range away from another basket's parents.
        BlockPos pos = new BlockPos(100 * baskets++, 64, 0);
        SERVER.overworld().setBlockAndUpdate(pos, CommonMain.BASKET_BLOCK.defaultBlockState());
        // Setting the block state makes the world create the basket's block entity, which is then
        // read back from the same position.
        return (EggBasketBlockEntity) SERVER.overworld().getBlockEntity(pos);
    }

    /** The egg BreedingFactory makes for the father and mother at a basket. */
    static PokemonProperties egg(Pokemon father, Pokemon mother) {
        // The list of available parents is just the two parents themselves.
        return BreedingFactory.generatePokemonEggProperties(basket(), father, mother, List.of(father, mother));
    }

    /** The first egg a basket lays with the player's Pokémon beside it, as the game ticks. */
    static PokemonProperties laid(Pokemon... parents) {
        EggBasketBlockEntity basket = basket();
        // One random owner for all of the parents, so they all count as the same player's Pokémon.
        UUID owner = UUID.randomUUID();
        for (Pokemon p : parents) {
            p.setOwnerUUID(owner);
            PokemonEntity e = new PokemonEntity(SERVER.overworld(), p);
            // Each entity stands one block east of the basket, at the basket's own y and z.
            e.setPos(basket.getBlockPos().getX() + 1, 64, 0);
            SERVER.overworld().addFreshEntity(e);
        }
        // Ticks at most 60000 times and stops as soon as the basket holds anything; if nothing is
        // laid, the loop simply ends and the next line reads slot 0.
        for (int t = 0; t < 60000 && basket.isEmpty(); t++) SERVER.tick();
        // Egg items keep their properties as one comma-separated string, so the string is parsed
        // with ',' as the separator.
        return PokemonProperties.Companion.parse(basket.getItem(0).get(PokemonEgg.POKEMON_PROPERTIES), ",");
    }
}
