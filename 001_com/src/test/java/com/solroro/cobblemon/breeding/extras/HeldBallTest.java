package com.solroro.cobblemon.breeding.extras;

import static org.junit.jupiter.api.Assertions.*;

import com.cobblemon.mod.common.pokemon.Pokemon;
import com.solroro.cobblemon.breeding.api.common.BreedingFactory;
import com.solroro.cobblemon.breeding.extras.common.features.InheritBallFromHeldItem;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/** On NeoForge: a held Poké Ball becomes the egg's ball, but Master, Ancient Origin and Cherish only when consumed. */
class HeldBallTest {
    @BeforeAll
    static void start() throws Exception { Mods.start(false); }

    /** eggSpeciesFrom 1 looks at the father's ball first, 2 at the mother's; a consumed ball is taken from the father. */
    @ParameterizedTest
    @CsvSource({
            "2, great_ball, ultra_ball, false, ultra_ball",
            "1, great_ball, ultra_ball, false, great_ball",
            "1, everstone, ultra_ball, false, ultra_ball",
            "2, great_ball, master_ball, false, great_ball",
            "2, everstone, master_ball, false, poke_ball",
            "1, cherish_ball, everstone, false, poke_ball",
            "1, master_ball, ultra_ball, true, master_ball"})
    void eggTakesTheHeldBall(int from, String fatherItem, String motherItem, boolean consume, String ball) {
        // Both statics keep their values between rows, so each row sets them. For example, "2,
        // everstone, master_ball, false" gives poke_ball: an unconsumed Master Ball is not passed
        // on, and the father holds no ball.
        BreedingFactory.eggSpeciesFrom = from;
        InheritBallFromHeldItem.consumeBall = consume;
        Pokemon[] parents = {Mods.p("eevee gender=male held_item=cobblemon:" + fatherItem), Mods.p("eevee gender=female held_item=cobblemon:" + motherItem)};
        assertEquals("cobblemon:" + ball, Mods.egg(parents[0], parents[1]).getPokeball());
        // Only the father's item is checked for being used up; with consume false he keeps it.
        assertEquals(consume, parents[0].getHeldItem$common().isEmpty());
        // The mother never loses her item here, whatever the flag says.
        assertTrue(parents[1].getHeldItem$common().getCount() > 0);
    }
}
