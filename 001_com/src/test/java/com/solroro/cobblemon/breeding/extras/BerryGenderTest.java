/*
 * Starts the mods on Fabric once, then breeds one egg per CSV row from a male father and a female
 * mother built from property strings. Each row checks the egg's species, its gender when one is
 * given, and which parent's held item has become air.
 */
package com.solroro.cobblemon.breeding.extras;

import static org.junit.jupiter.api.Assertions.*;

import com.cobblemon.mod.common.api.pokemon.PokemonProperties;
import com.cobblemon.mod.common.pokemon.Gender;
import com.cobblemon.mod.common.pokemon.Pokemon;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/** On Fabric: a Maranga Berry makes the egg male, a Kee Berry female, and the berry is used up. */
class BerryGenderTest {
    /**
     * Runs once for the whole class, so every row breeds with both mods already started.
     */
    @BeforeAll
    static void start() throws Exception { Mods.start(true); }

    /** used: the parent whose berry is eaten (0 father, 1 mother, -1 none); a blank gender may be either. */
    @ParameterizedTest
    @CsvSource({
            "eevee, eevee held_item=cobblemon:maranga_berry, eevee, MALE, 1",
            "eevee held_item=cobblemon:kee_berry, eevee, eevee, FEMALE, 0",
            "nidoranm held_item=cobblemon:maranga_berry, nidoranf, nidoranm, MALE, 0",
            "nidoranm, nidoranf held_item=cobblemon:kee_berry, nidoranf, FEMALE, 1",
            "eevee held_item=cobblemon:maranga_berry, eevee held_item=cobblemon:kee_berry, eevee, , -1",
            "manaphy held_item=cobblemon:maranga_berry, ditto, phione, GENDERLESS, -1"})
    void berryForcesTheEggsGender(String father, String mother, String species, Gender gender, int used) {
        // The gender is appended last, so each row's string only names the species and the berry,
        // and the first parent is always the father.
        Pokemon[] parents = {Mods.p(father + " gender=male"), Mods.p(mother + " gender=female")};
        // The held items are captured before breeding so the loop below can compare each parent
        // with what it held at the start.
        Item[] held = {parents[0].getHeldItem$common().getItem(), parents[1].getHeldItem$common().getItem()};
        PokemonProperties egg = Mods.egg(parents[0], parents[1]);
        assertEquals(species, egg.getSpecies());
        // A blank CSV cell arrives as null, so the row where both parents hold berries accepts
        // either gender.
        if (gender != null) assertEquals(gender, egg.getGender());
        // In row two, used is 0, so the father, who held the Kee Berry, must now hold air, while
        // the mother still holds whatever she had.
        for (int i = 0; i < 2; i++) assertEquals(i == used ? Items.AIR : held[i], parents[i].getHeldItem$common().getItem());
    }
}
