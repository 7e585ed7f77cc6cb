/*
 * Checks how many times the species' own catch rate the host gives when one of the mod's balls is
 * thrown at a Pokémon. times divides throwAt's rate by getSpecies().getCatchRate(), so 3 means
 * three times the base. Each test sets up only what its ball reads, such as level weather and
 * biome, battle weather, attack stages, a status, a tera type, health or the battle turn. It then
 * compares the multiplier, and all tests share one start of the mod.
 */
package com.solroro.cobblemon.extra_balls;

import static com.solroro.cobblemon.extra_balls.BallsHost.*;
import static org.junit.jupiter.api.Assertions.*;

import com.cobblemon.mod.common.api.battles.interpreter.BattleContext;
import com.cobblemon.mod.common.api.battles.model.PokemonBattle;
import com.cobblemon.mod.common.api.pokemon.stats.Stats;
import com.cobblemon.mod.common.api.pokemon.status.Statuses;
import com.cobblemon.mod.common.api.types.ElementalTypes;
import com.cobblemon.mod.common.api.types.tera.TeraTypes;
import com.cobblemon.mod.common.battles.ActiveBattlePokemon;
import com.cobblemon.mod.common.battles.BattleActor;
import com.cobblemon.mod.common.battles.BattleRegistry;
import com.cobblemon.mod.common.battles.BattleSide;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.cobblemon.mod.common.pokemon.status.PersistentStatusContainer;
import java.util.Arrays;
import java.util.Set;
import java.util.UUID;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.biome.Biome;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.junit.jupiter.params.provider.ValueSource;

/** The catch rate the host gets through each ball's modifier, by the modifier's branches. */
class CatchRateTest {
    /**
     * Runs once for the whole class, with the flag the Fabric test classes also pass.
     */
    @BeforeAll
    static void start() { BallsHost.start(true); }

    /** The host's rate over the species' rate. */
    static float times(String ball, Pokemon p, ServerPlayer player) { return throwAt(ball(ball), p, player) / p.getSpecies().getCatchRate(); }

    /**
     * Columns: level rain, level thunder, biome temperature, desert tag, ball weather, expected
     * multiplier. Rain at temperature 0.0 scores 3 on the snow ball while the same rain at 0.8
     * gives 1; rain in a desert-tagged biome scores on the sandstorm ball; thunder without rain
     * keeps the clear ball at 1.
     */
    @ParameterizedTest
    @CsvSource({"false, false, 0.8, false, sunny, 3", "false, false, 0.8, false, rain, 1", "true, false, 0.8, false, rain, 3",
            "false, true, 0.8, false, clear, 1", "true, false, 0.0, false, snow, 3", "true, false, 0.8, false, snow, 1",
            "true, false, 0.8, true, sandstorm, 3", "true, false, 0.8, false, sandstorm, 1"})
    void weatherOutsideBattle(boolean rain, boolean thunder, float temperature, boolean desert, String weather, float expected) {
        ServerPlayer player = player();
        player.level().setWeather(rain, thunder);
        TagKey<Biome> isDesert = TagKey.create(Registries.BIOME, ResourceLocation.fromNamespaceAndPath("cobblemon", "is_desert"));
        // The ball reads both the biome's temperature and its tag set through this holder.
        player.level().setBiome(new Holder<>(new Biome(temperature), null, desert ? Set.of(isDesert) : Set.of()));
        assertEquals(expected, times("weather/" + weather + "_ball", p("eevee"), player));
    }

    /** In battle only the battle's weather counts (the level rains here). */
    @ParameterizedTest
    @CsvSource({"'', clear, 3", "'', rain, 1", "raindance, rain, 3", "raindance, clear, 1", "sunnyday+hail, hail, 3", "sunnyday, sunny, 3",
            "snow, snow, 3", "sandstorm, sandstorm, 3", "sandstorm, snow, 1"})
    void weatherInBattle(String weathers, String weather, float expected) {
        ServerPlayer player = player();
        // The level rains throughout, so the empty-context row giving the clear ball 3 shows the
        // level's rain is ignored in battle.
        player.level().setWeather(true, false);
        Pokemon wild = p("eevee");
        PokemonBattle battle = battle(player, wild, p("bidoof"));
        // The cell splits on '+' into one context entry per weather; in the sunnyday+hail row the
        // hail ball still scores 3, so a later entry matches too. An empty cell leaves the weather
        // context unset.
        if (!weathers.isEmpty()) battle.getContextManager().put(BattleContext.Type.WEATHER, Arrays.stream(weathers.split("\\+")).map(BattleContext::new).toList());
        assertEquals(expected, times("weather/" + weather + "_ball", wild, player));
    }

    /** Attack ball: the target's lowered attack and its opponents' raised attack score, capped at 6; its ally's do not. */
    @ParameterizedTest
    @CsvSource({"-2, 1, 0, 2.5", "2, 0, 0, 0.5", "-12, 0, 0, 6", "0, 0, 4, 1"})
    void statBall(int target, int opponent, int ally, float expected) {
        ServerPlayer player = player();
        Pokemon wild = p("eevee"), mine = p("bidoof"), wildAlly = p("pikachu");
        // The wild eevee and its ally pikachu share one side; the player's bidoof stands alone on
        // the other.
        PokemonBattle battle = BattleRegistry.startBattle(new BattleSide(new BattleActor(player.getUUID(), mine)), new BattleSide(new BattleActor(UUID.randomUUID(), wild, wildAlly)));
        for (ActiveBattlePokemon a : battle.getActivePokemon()) {
            Pokemon p = a.getBattlePokemon().getOriginalPokemon();
            // Each active Pokémon is matched by identity to pick its column's attack stage.
            a.getBattlePokemon().getStatChanges().put(Stats.ATTACK, p == wild ? target : p == mine ? opponent : ally);
        }
        // Rows: -2 on the target plus +1 on its opponent gives 2.5; -12 on the target stops at 6;
        // +2 on the target gives 0.5; +4 on the ally alone leaves 1.
        assertEquals(expected, times("stats/attack_ball", wild, player), 1e-4f);
    }

    /**
     * An empty status cell arrives as null and leaves the Pokémon without a status. The burn ball
     * scores 3 only on a burn with seconds left; a 0-second burn scores 0.5 like no status.
     */
    @ParameterizedTest
    @CsvSource({"burn_ball, burn, 10, 3", "burn_ball, poison, 10, 0.5", "burn_ball, , 0, 0.5", "burn_ball, burn, 0, 0.5", "pure_ball, , 0, 5",
            "pure_ball, sleep, 5, 0.2"})
    void statusBall(String ball, String status, int seconds, float expected) {
        Pokemon p = p("eevee");
        // Picks the persistent status whose name path equals the cell; an unknown name throws and
        // fails the row.
        if (status != null) p.setStatus(new PersistentStatusContainer(Statuses.getPersistentStatuses().stream().filter(s -> s.getName().getPath().equals(status)).findFirst().orElseThrow(), seconds));
        assertEquals(expected, times("status/" + ball, p, player()), 1e-4f);
    }

    @ParameterizedTest
    @CsvSource({"weak/water, vaporeon, , 2", "regular/water, bibarel, , 3", "ultra/fire, bidoof, fire, 6", "ultra/fire, bidoof, , 0.5"})
    void typedBall(String ball, String species, String tera, float expected) {
        Pokemon p = p(species);
        // Bidoof with a fire tera type scores 6 on the ultra fire ball and 0.5 without it, so the
        // tera type decides the match.
        if (tera != null) p.setTeraType(TeraTypes.forElementalType(ElementalTypes.get(tera)));
        assertEquals(expected, times("typed/" + ball + "_type_ball", p, player()));
    }

    /** Syphon balls halve the rate at half health or less. */
    @ParameterizedTest
    @CsvSource({"syphon_ball, 1, 1", "syphon_ball, 0, 0.5", "iv_syphon_ball, 1, 1", "iv_syphon_ball, 0, 0.5"})
    void syphonBall(String ball, int overHalf, float expected) {
        Pokemon p = p("eevee level=50");
        // With overHalf 0 the health is max/2 rounded down by integer division, which counts as
        // half or less.
        p.setCurrentHealth(p.getMaxHealth() / 2 + overHalf);
        assertEquals(expected, times("syphon/" + ball, p, player()));
    }

    /** Dyed and old balls by tier; the stat ball keeps the rate outside battle. */
    @ParameterizedTest
    @CsvSource({"dyed/great/crimson_ball, 1.5", "dyed/ultra/ancient_azure_ball, 2", "dyed/poke/cyan_ball, 1", "old/dyed/great/great_ball, 1.5",
            "old/dyed/ultra/cyan_ball, 2", "old/dyed/poke/premier_ball, 1", "stats/attack_ball, 1"})
    void outsideBattle(String ball, float expected) {
        assertEquals(expected, times(ball, p("eevee"), player()));
    }

    @Test
    void timerBallByTurn() {
        ServerPlayer player = player();
        Pokemon wild = p("eevee");
        // The battle is moved to turn 16, where the unlimited timer ball gives 4.
        battle(player, wild, p("bidoof")).setTurn(16);
        assertEquals(4, times("upgraded/unlimited_timer_ball", wild, player), 1e-4f);
    }

    @ParameterizedTest
    @ValueSource(strings = {"others/clone_ball", "others/dark_ball"})
    void cloneAndDarkBallsAlwaysCatch(String ball) {
        ServerPlayer player = player();
        Pokemon p = p("articuno");
        // The rate is infinite, and the Pokémon then sits in the thrower's party.
        assertEquals(Float.POSITIVE_INFINITY, throwAt(ball(ball), p, player));
        assertTrue(inParty(player, p));
    }
}
