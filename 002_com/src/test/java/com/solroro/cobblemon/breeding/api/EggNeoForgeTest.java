/*
 * Starts on NeoForge, sets each hatch tick's step through EGG_HATCH_TICK_MODIFIER from the static
 * step, and records the hatch events in order. The first test lets a basket lay an egg, then
 * carries the egg in the player's inventory and changes step between ticks until the egg hatches
 * into the party. The second test reads the hidden tooltip at three times, and the third finds the
 * basket in the blocks tab.
 */
package com.solroro.cobblemon.breeding.api;

import static org.junit.jupiter.api.Assertions.*;

import com.cobblemon.mod.common.Cobblemon;
import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.pokemon.PokemonProperties;
import com.cobblemon.mod.common.api.storage.party.PlayerPartyStore;
import com.cobblemon.mod.common.item.group.CobblemonItemGroups;
import com.solroro.cobblemon.breeding.api.common.BreedingFactory;
import com.solroro.cobblemon.breeding.api.common.BreedingGlobalVariables;
import com.solroro.cobblemon.breeding.api.common.CommonMain;
import com.solroro.cobblemon.breeding.api.common.entities.EggBasketBlockEntity;
import com.solroro.cobblemon.breeding.api.common.items.PokemonEgg;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** On NeoForge: the egg-laid packet's sound, then the egg item's tooltip, bar, countdown and hatching. */
class EggNeoForgeTest {
    /**
     * Ticks taken off an inventory egg's countdown on each server tick; tests change it between
     * ticks.
     */
    static int step = 1;
    static List<String> events = new ArrayList<>();

    @BeforeAll
    static void start() throws Exception {
        Host.start(false);
        BreedingFactory.EGG_HATCH_TICK_MODIFIER.subscribe(e -> e.setTicks(step));
        CobblemonEvents.HATCH_EGG_PRE.subscribe(e -> events.add("pre " + e.getProperties().getSpecies()));
        CobblemonEvents.HATCH_EGG_POST.subscribe(e -> events.add("post " + e.getPokemon().getSpecies().getName()));
    }

    static List<String> tooltip(ItemStack egg) {
        List<Component> lines = new ArrayList<>();
        egg.getItem().appendHoverText(egg, Item.TooltipContext.EMPTY, lines, TooltipFlag.NORMAL);
        return lines.stream().map(Component::getString).toList();
    }

    @Test
    void laidEggSoundsThenCountsDownAndHatchesInTheParty() {
        // Both cycle bounds are one second, so the basket breeds after about a second of ticks.
        BreedingGlobalVariables.minBreedCycleTimeInSeconds = BreedingGlobalVariables.maxBreedCycleTimeInSeconds = 1;
        EggBasketBlockEntity basket = Host.basket(new BlockPos(0, 64, 0));
        Host.spawn("eevee gender=female", 1.5, true);
        Host.spawn("vaporeon gender=male", 2.5, true);
        Host.tickUntilEgg(basket);
        assertEquals(List.of("minecraft:entity.chicken.egg at 0,64,0 (blocks)"), Minecraft.getInstance().level.getPlayedSounds());

        ItemStack egg = basket.removeItem(0, 1);
        PokemonEgg item = (PokemonEgg) egg.getItem();
        // 350s is 7000 ticks to hatch at 20 ticks a second.
        assertEquals(List.of("Eevee", "350s"), tooltip(egg));
        // The bar stays hidden until the egg has started counting down.
        assertFalse(item.isBarVisible(egg));
        assertEquals(0, item.getBarWidth(egg));
        Host.player.getInventory().add(egg);
        Host.server.tick();
        // One tick with step 1 takes 7000 down to 6999.
        assertEquals(6999, egg.<Integer>get(PokemonEgg.TIME_TO_HATCH));
        assertTrue(item.isBarVisible(egg));
        step = 0;
        Host.server.tick();
        // Step 0 leaves the countdown where it was.
        assertEquals(6999, egg.<Integer>get(PokemonEgg.TIME_TO_HATCH));
        step = 3500;
        Host.server.tick();
        // Step 3500 gives 6999 - 3500 = 3499.
        assertEquals(3499, egg.<Integer>get(PokemonEgg.TIME_TO_HATCH));
        // About halfway, with 3501 of 7000 ticks gone, the bar is 7 wide.
        assertEquals(7, item.getBarWidth(egg));
        PlayerPartyStore party = Cobblemon.INSTANCE.getStorage().getParty(Host.player.getUUID(), null);
        assertEquals(0, party.occupied());
        // 3499 - 3500 falls below zero, so this tick hatches the egg.
        Host.server.tick();
        assertEquals(List.of("pre eevee", "post Eevee"), events);
        assertEquals("Eevee", party.get(0).getSpecies().getName());
        PokemonProperties props = PokemonProperties.Companion.parse(egg.get(PokemonEgg.POKEMON_PROPERTIES), ",");
        assertEquals(props.getNature(), party.get(0).getNature().getName().toString());
        assertEquals(props.getGender(), party.get(0).getGender());
        assertTrue(Cobblemon.INSTANCE.getPlayerDataManager().getPokedexData(Host.player.getUUID()).getCaughtSpecies()
                .contains(ResourceLocation.parse("cobblemon:eevee")));
        // The hatched egg is removed from its inventory slot.
        assertTrue(Host.player.getInventory().items.get(0).isEmpty());
        // an egg whose properties name no form hatches too
        egg = new ItemStack(CommonMain.POKEMON_EGG);
        egg.set(PokemonEgg.POKEMON_PROPERTIES, "species=bidoof");
        // One tick is left and step is still 3500, so the next server tick hatches it into the
        // second party slot.
        egg.set(PokemonEgg.TIME_TO_HATCH, 1);
        Host.player.getInventory().add(egg);
        Host.server.tick();
        assertEquals("Bidoof", party.get(1).getSpecies().getName());
    }

    @Test
    void hiddenDetailsTellOnlyHowNearTheHatchIs() {
        BreedingGlobalVariables.hideEggDetails = true;
        ItemStack egg = new ItemStack(CommonMain.POKEMON_EGG);
        List<String> told = new ArrayList<>();
        for (int time : new int[]{1199, 1999, 2000}) {
            egg.set(PokemonEgg.TIME_TO_HATCH, time);
            told.addAll(tooltip(egg));
        }
        // Each time adds exactly one line, three lines in all.
        assertEquals(3, told.size());
        assertTrue(told.get(0).contains("hatch soon") && told.get(1).contains("close to hatching") && told.get(2).contains("long time"), "" + told);
        egg.set(PokemonEgg.TOTAL_TIME_TO_HATCH, 4000);
        // Even with a total time set, hidden details keep the bar off.
        assertFalse(((PokemonEgg) egg.getItem()).isBarVisible(egg));
        BreedingGlobalVariables.hideEggDetails = false;
    }

    @Test
    void basketIsInTheBlocksTab() throws Exception {
        var e = new BuildCreativeModeTabContentsEvent(CobblemonItemGroups.getBLOCKS_KEY());
        // The same event object is read after posting, so its entries include what the handlers
        // added.
        Host.post(e);
        assertEquals("[1 cobblemon_breeding_api:egg_basket]", e.getEntries().toString());
    }
}
