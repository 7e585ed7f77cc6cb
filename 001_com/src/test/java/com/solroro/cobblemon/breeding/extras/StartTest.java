/*
 * Holds shared checks that each loader's subclass runs after its start has filled the static tabs
 * map. The first test looks up the Golden Knot in the item registry, reads its name and its
 * one-line tooltip, and requires it in the held_item tab and in no other tab. The second test
 * reads the species tables that the extras add, then lets a basket lay an egg from a Tauros
 * holding a berry and a Miltank holding the knot.
 */
package com.solroro.cobblemon.breeding.extras;

import static com.solroro.cobblemon.breeding.api.common.BreedingGlobalVariables.getGenderedPokemonSpecies;
import static com.solroro.cobblemon.breeding.api.common.BreedingGlobalVariables.getSpeciesThatCanBreedWithSelfOrDitto;
import static org.junit.jupiter.api.Assertions.*;

import com.cobblemon.mod.common.api.pokemon.PokemonProperties;
import com.cobblemon.mod.common.pokemon.Gender;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.solroro.cobblemon.breeding.extras.common.CommonMain;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import org.junit.jupiter.api.Test;

/** On the loader of each subclass: the Golden Knot, its tooltip and tab, the species tables and the handlers. */
abstract class StartTest {
    static Map<ResourceLocation, List<ItemStack>> tabs;

    @Test
    void registersTheKnotInTheHeldItemsTab() {
        Item knot = BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath("cobblemon_breeding_extras", "golden_knot"));
        assertSame(CommonMain.GOLDEN_KNOT, knot);
        assertEquals("Golden Knot", knot.getName(new ItemStack(knot)).getString());
        List<Component> tip = new ArrayList<>();
        knot.appendHoverText(new ItemStack(knot), Item.TooltipContext.EMPTY, tip, TooltipFlag.NORMAL);
        assertEquals(1, tip.size());
        assertTrue(tip.get(0).getString().contains("IVs"));
        // For each tab, whether the knot is present must equal whether the tab's path is
        // held_item, so a knot in any other tab also fails; the tab id serves as the failure
        // message.
        tabs.forEach((id, stacks) -> assertEquals(id.getPath().equals("held_item"), stacks.stream().anyMatch(s -> s.is(knot)), id::toString));
    }

    @Test
    void addsTheSpeciesAndShapesLaidEggs() {
        // Looking up either member of a pair must give the same ordered pair, with tauros or
        // latios first.
        for (String[] pair : new String[][] {{"tauros", "miltank"}, {"latios", "latias"}})
            for (String s : pair) assertEquals(List.of(pair[0], pair[1]), List.of(getGenderedPokemonSpecies().get(s).getA(), getGenderedPokemonSpecies().get(s).getB()));
        // containsAll lets the set hold other species as well; only these six are required.
        assertTrue(getSpeciesThatCanBreedWithSelfOrDitto().containsAll(List.of("articuno", "zapdos", "moltres", "raikou", "entei", "suicune")));
        // The kee berry makes the egg female, so a miltank; the knot gives it all the mother's IVs.
        Pokemon tauros = Mods.p("tauros gender=male held_item=cobblemon:kee_berry");
        Pokemon miltank = Mods.p("miltank gender=female held_item=cobblemon_breeding_extras:golden_knot");
        PokemonProperties egg = Mods.laid(tauros, miltank);
        // Comparing the three values as one list shows all of them when any one differs.
        assertEquals(List.of("miltank", Gender.FEMALE, miltank.getIvs()), List.of(egg.getSpecies(), egg.getGender(), egg.getIvs()));
        // The father's berry is used up during laying, so he holds nothing afterwards.
        assertTrue(tauros.getHeldItem$common().isEmpty());
    }
}
