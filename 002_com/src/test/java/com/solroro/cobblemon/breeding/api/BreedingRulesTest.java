/*
 * Calls BreedingFactory.breed directly with one basket entity and with parents that Host.mon
 * builds from property strings, then checks the eggs it returns. Four breeding events forward to
 * the static listener; a test may swap that listener, and it is reset to do nothing after every
 * test so that one test's listener cannot leak into the next. The tests cover which parents pair
 * and what species results, gender odds, held-item inheritance of nature, IVs and moves, ball,
 * ability, shininess and friendship, and how listeners replace or cancel a result.
 */
package com.solroro.cobblemon.breeding.api;

import static org.junit.jupiter.api.Assertions.*;

import com.cobblemon.mod.common.Cobblemon;
import com.cobblemon.mod.common.api.moves.MoveTemplate;
import com.cobblemon.mod.common.api.pokemon.Natures;
import com.cobblemon.mod.common.api.pokemon.PokemonProperties;
import com.cobblemon.mod.common.api.pokemon.stats.Stats;
import com.cobblemon.mod.common.pokemon.IVs;
import com.solroro.cobblemon.breeding.api.common.BreedingFactory;
import com.solroro.cobblemon.breeding.api.common.BreedingGlobalVariables;
import com.solroro.cobblemon.breeding.api.common.entities.EggBasketBlockEntity;
import com.solroro.cobblemon.breeding.api.common.events.egg.PokemonEggChooseFinalEggListEvent;
import com.solroro.cobblemon.breeding.api.common.events.egg.PokemonEggModifyFinalParentPairListEvent;
import com.solroro.cobblemon.breeding.api.common.events.egg.PokemonEggMovesetChoiceEvent;
import com.solroro.cobblemon.breeding.api.common.events.egg.PokemonEggNatureChoiceEvent;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;
import java.util.stream.Stream;
import net.minecraft.core.BlockPos;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/** BreedingFactory.breed: who pairs, the egg's species, what it inherits, and the events' replace and cancel paths. */
class BreedingRulesTest {
    /**
     * Built with a null block state and never put in a level; it is the breeder that
     * PokemonEggChooseFinalEggListEvent reports later.
     */
    static final EggBasketBlockEntity BASKET = new EggBasketBlockEntity(BlockPos.ZERO, null);
    static final String MOM = "eevee gender=female", DAD = "vaporeon gender=male";
    /**
     * Appended to a property string, this sets all six IVs to 30; tests replace the 30 to get
     * other values.
     */
    static final String IVS = " hp_iv=30 attack_iv=30 defence_iv=30 special_attack_iv=30 special_defence_iv=30 speed_iv=30";
    /**
     * Each subscription below calls whatever this field holds at the moment of the event, so tests
     * swap the field instead of subscribing again.
     */
    static Consumer<Object> listener = e -> { };

    @BeforeAll
    static void listen() {
        // Makes zapdos breed only with itself or ditto, which the last zapdos rows of
        // pairsAndTheEggSpecies rely on.
        BreedingGlobalVariables.placeSpeciesThatCanBreedOnlyWithSelfOrDitto("zapdos");
        BreedingFactory.POKEMON_NATURE_CHOICE.subscribe(e -> listener.accept(e));
        BreedingFactory.POKEMON_MOVESET_CHOICE.subscribe(e -> listener.accept(e));
        BreedingFactory.POKEMON_CHOOSE_PARENTS_POST.subscribe(e -> listener.accept(e));
        BreedingFactory.POKEMON_EGG_FINAL_LIST.subscribe(e -> listener.accept(e));
    }

    @AfterEach
    void quiet() {
        // Reset so that a listener which cancels cannot affect the next test.
        listener = e -> { };
    }

    static List<PokemonProperties> breed(String... parents) {
        // Host.mon builds each parent from its string; breed returns every egg made in this one
        // call.
        return BreedingFactory.breed(BASKET, Stream.of(parents).map(Host::mon).toList());
    }

    static PokemonProperties egg(String... parents) {
        List<PokemonProperties> eggs = breed(parents);
        // Requires exactly one egg.
        assertEquals(1, eggs.size());
        return eggs.get(0);
    }

    @ParameterizedTest
    @CsvSource(delimiter = '|', value = {"eevee gender=female; bidoof gender=male | eevee", "eevee gender=female; magikarp gender=male | ''",
            "eevee gender=female; eevee gender=female | ''", "pichu gender=female; pichu gender=male | ''",
            "raichu gender=female; pikachu gender=male | pichu", "nidoking gender=male; nidoranf gender=female | nidoran[mf]",
            "ditto; eevee gender=male | eevee", "eevee gender=female; ditto | eevee", "ditto; ditto | ''",
            "manaphy; ditto | phione", "manaphy; bidoof gender=male | ''", "manaphy; phione | phione", "zapdos | ''", "zapdos; zapdos | zapdos", "zapdos; ditto | zapdos"})
    void pairsAndTheEggSpecies(String parents, String species) {
        // Joining with commas means two eggs would read as "eevee,eevee" and fail a pattern for a
        // single species.
        String eggs = String.join(",", breed(parents.split(";")).stream().map(PokemonProperties::getSpecies).toList());
        assertTrue(eggs.matches(species), eggs);
    }

    @Test
    void genderFollowsTheMaleRatio() {
        Set<String> seen = new HashSet<>();
        // Up to 200 rounds, stopping early once all five expected outcomes have appeared.
        for (int i = 0; i < 200 && seen.size() < 5; i++) {
            for (PokemonProperties e : List.of(egg("volbeat gender=male", "illumise gender=female"), egg(MOM, "eevee gender=male"), egg("manaphy", "ditto")))
                seen.add(e.getSpecies() + " " + e.getGender());
        }
        // Exact equality also fails on any sixth outcome, such as a female volbeat.
        assertEquals(Set.of("volbeat MALE", "illumise FEMALE", "eevee MALE", "eevee FEMALE", "phione GENDERLESS"), seen);
    }

    @Test
    void heldItemsPassNatureIvsAndMoves() {
        // Everstone passes on the holder's nature, whichever parent holds it.
        assertEquals("cobblemon:modest", egg(MOM + " nature=modest held_item=cobblemon:everstone", DAD + " nature=jolly").getNature());
        assertEquals("cobblemon:jolly", egg(MOM + " nature=modest", DAD + " nature=jolly held_item=cobblemon:everstone").getNature());
        // Three rounds, because IV inheritance is random.
        for (int i = 0; i < 3; i++) {
            IVs ivs = egg(MOM + IVS.replace("30", "7"), DAD + IVS.replace("30", "7")).getIvs();
            // Both parents have every IV at 7, so at least three of the egg's six IVs must be 7;
            // more may come by chance.
            assertTrue(ivs.asMap().values().stream().filter(v -> v == 7).count() >= 3, "" + ivs);
            // the power item fixes its stat and takes one of the five a Destiny Knot passes
            ivs = egg(MOM + " held_item=cobblemon:power_weight" + IVS + " hp_iv=7", DAD + " held_item=cobblemon:destiny_knot" + IVS).getIvs();
            // HP is 7 from the mother, who holds power_weight, and the other stats are 30 in both
            // parents, giving the four or more 30s counted next.
            assertEquals(7, ivs.get(Stats.HP));
            assertTrue(ivs.asMap().values().stream().filter(v -> v == 30).count() >= 4, "" + ivs);
        }
        // The order is fixed: tackle and tailwhip, then the father's hypervoice, the mother's wish
        // and dig, and curse from articuno, the third Pokémon, which holds mirror_herb; surf is
        // not passed on.
        assertEquals(List.of("tackle", "tailwhip", "hypervoice", "wish", "dig", "curse"),
                egg(MOM + " moves=wish+dig", DAD + " moves=hypervoice+surf", "articuno moves=curse held_item=cobblemon:mirror_herb").getMoves());
    }

    @Test
    void ballAbilityShininessAndFriendship() {
        // The mother's ball wins over the father's.
        assertEquals("cobblemon:great_ball", egg(MOM + " pokeball=cobblemon:great_ball", DAD + " pokeball=cobblemon:ultra_ball").getPokeball());
        // The mother's master ball is not passed on, so the father's ultra ball is used.
        assertEquals("cobblemon:ultra_ball", egg(MOM + " pokeball=cobblemon:master_ball", DAD + " pokeball=cobblemon:ultra_ball").getPokeball());
        // When neither parent's ball can be passed on, the egg gets a plain poke_ball.
        assertEquals("cobblemon:poke_ball", egg(MOM + " pokeball=cobblemon:cherish_ball", DAD + " pokeball=cobblemon:master_ball").getPokeball());
        // With ditto, the ball comes from the other parent, even though ditto is listed first.
        assertEquals("cobblemon:great_ball", egg("ditto pokeball=cobblemon:ultra_ball", "eevee gender=male pokeball=cobblemon:great_ball").getPokeball());
        Set<String> abilities = new HashSet<>();
        // Up to 60 tries to see the mother's ability passed on.
        for (int i = 0; i < 60 && !abilities.contains("anticipation"); i++) abilities.add(egg(MOM + " ability=anticipation", DAD).getAbility());
        assertTrue(abilities.contains("anticipation") && Set.of("runaway", "adaptability", "anticipation").containsAll(abilities), "" + abilities);
        // A shiny rate of 1 makes the egg shiny; the rate is set back to 8192 straight away so
        // later tests are unaffected.
        Cobblemon.config.setShinyRate(1);
        PokemonProperties egg = egg(MOM, DAD);
        Cobblemon.config.setShinyRate(8192);
        assertEquals(List.of(true, 120), List.of(egg.getShiny(), egg.getFriendship()));
    }

    @Test
    void listenersReplaceOrCancelTheirResult() {
        listener = e -> {
            if (e instanceof PokemonEggNatureChoiceEvent n) {
                n.setResultNature(Natures.INSTANCE.getNature("bold"));
                // Cancelling after setting a nature keeps that nature on the egg.
                n.cancel();
            }
        };
        assertEquals("cobblemon:bold", egg(MOM, DAD).getNature());
        listener = e -> {
            // Cancelling without setting a nature drops the egg altogether.
            if (e instanceof PokemonEggNatureChoiceEvent n) n.cancel();
        };
        assertEquals(List.of(), breed(MOM, DAD));
        listener = e -> {
            if (e instanceof PokemonEggMovesetChoiceEvent m) {
                m.setMoveset(List.of(new MoveTemplate("splash")));
                // Cancelling after replacing the moveset leaves only splash.
                m.cancel();
            }
        };
        assertEquals(List.of("splash"), egg(MOM, DAD).getMoves());
        // each parent finds the other: the pair list holds them once
        int[] pairs = {0};
        listener = e -> {
            // The size of the pair list is recorded as the event passes by.
            if (e instanceof PokemonEggModifyFinalParentPairListEvent p) pairs[0] = p.getAvailableParis().size();
        };
        egg("manaphy", "ditto");
        assertEquals(1, pairs[0]);
        Object[] breeder = {null};
        listener = e -> {
            if (e instanceof PokemonEggChooseFinalEggListEvent f) breeder[0] = f.breeder;
        };
        egg(MOM, DAD);
        // The breeder passed to breed reaches the final egg list event unchanged.
        assertSame(BASKET, breeder[0]);
    }
}
