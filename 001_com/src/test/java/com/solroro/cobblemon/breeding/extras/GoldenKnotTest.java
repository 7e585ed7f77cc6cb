package com.solroro.cobblemon.breeding.extras;

import static org.junit.jupiter.api.Assertions.*;

import com.cobblemon.mod.common.pokemon.IVs;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.solroro.cobblemon.breeding.api.common.BreedingFactory;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/** On NeoForge: the egg gets all six IVs of the parent holding the knot, in a new IVs object. */
class GoldenKnotTest {
    @BeforeAll
    static void start() throws Exception { Mods.start(false); }

    /** holder: 0 father, 1 mother; with both knots, eggSpeciesFrom 1 looks at the mother first and 2 at the father. */
    @ParameterizedTest
    @CsvSource({"2, , golden_knot, 1", "1, golden_knot, golden_knot, 1", "2, golden_knot, golden_knot, 0"})
    void eggTakesTheKnotHoldersIvs(int from, String fatherItem, String motherItem, int holder) {
        // eggSpeciesFrom is static and keeps its value between rows, so every row sets it first.
        BreedingFactory.eggSpeciesFrom = from;
        Pokemon[] parents = {Mods.p("eevee gender=male" + held(fatherItem)), Mods.p("eevee gender=female" + held(motherItem))};
        IVs ivs = Mods.egg(parents[0], parents[1]).getIvs();
        assertEquals(parents[holder].getIvs(), ivs);
        // The values must match, but the egg needs its own IVs object rather than the holder's.
        assertNotSame(parents[holder].getIvs(), ivs);
    }

    /**
     * Turns a CSV cell into a held_item property: a blank cell gives none, golden_knot names this
     * mod's item, anything else a Cobblemon item.
     */
    static String held(String item) {
        return item == null ? "" : item.equals("golden_knot") ? " held_item=cobblemon_breeding_extras:golden_knot" : " held_item=cobblemon:" + item;
    }
}
