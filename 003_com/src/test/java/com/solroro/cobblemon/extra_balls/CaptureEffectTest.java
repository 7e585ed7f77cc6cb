/*
 * Checks the effect each extra ball has on the Pokémon it catches, after the NeoForge start. Each
 * test builds Pokémon from property strings, catches them with BallsHost.caught on a fresh player,
 * and then inspects either the sorted drop tally or the Pokémon's IVs, EVs, friendship, riding
 * stats, shininess or benched moves. The IV and EV stat balls are absent until their initializers
 * run, so that test calls the initializers itself.
 */
package com.solroro.cobblemon.extra_balls;

import static com.solroro.cobblemon.extra_balls.BallsHost.*;
import static org.junit.jupiter.api.Assertions.*;

import com.cobblemon.mod.common.api.moves.BenchedMove;
import com.cobblemon.mod.common.api.moves.MoveTemplate;
import com.cobblemon.mod.common.api.pokemon.stats.Stat;
import com.cobblemon.mod.common.api.pokemon.stats.Stats;
import com.cobblemon.mod.common.api.riding.RidingStyle;
import com.cobblemon.mod.common.api.types.ElementalTypes;
import com.cobblemon.mod.common.api.types.tera.TeraTypes;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.solroro.cobblemon.extra_balls.balls.BallFactory;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/** What each ball does to the Pokémon it catches. */
class CaptureEffectTest {
    @BeforeAll
    static void start() { BallsHost.start(false); }

    @Test
    void ivSyphonBallMovesIVsTo15ForCandies() {
        ServerPlayer player = player();
        Pokemon p = p("bidoof friendship=200");
        // One IV per permanent stat, in the order of Stats.Companion.getPERMANENT().
        int[] ivs = {31, 0, 15, 20, 10, 15};
        // copyOf keeps the set's iteration order and allows indexing by position.
        List<Stat> stats = List.copyOf(Stats.Companion.getPERMANENT());
        for (int i = 0; i < 6; i++) p.getIvs().set(stats.get(i), ivs[i]);
        caught(ball("syphon/iv_syphon_ball"), p, player);
        // Distances from 15 are 16, 15, 0, 5, 5 and 0. The expected counts 16, 15, 5 and 5 match
        // the nonzero distances, and stats already at 15 give no candy.
        assertEquals("{coward_candy=5, health_candy=16, smart_candy=5, weak_candy=15}", drops(player).toString());
        stats.forEach(s -> assertEquals(15, p.getIvs().get(s)));
        // Friendship falls from 200 to 0 on the catch.
        assertEquals(0, p.getFriendship());
    }

    /** Two gems for one type, one per type for two, one for a tera type unlike them; no tera shard without mega_showdown. */
    @ParameterizedTest
    @CsvSource({"bidoof, normal, '{normal_gem=2}'", "bidoof, fire, '{fire_gem=1, normal_gem=2}'", "bibarel, water, '{normal_gem=1, water_gem=1}'"})
    void royalBallGems(String species, String tera, String gems) {
        ServerPlayer player = player();
        Pokemon p = p(species);
        p.setTeraType(TeraTypes.forElementalType(ElementalTypes.get(tera)));
        caught(ball("syphon/royal_ball"), p, player);
        // For bibarel (normal and water) a water tera gives one gem per type and no extra gem.
        assertEquals(gems, drops(player).toString());
    }

    @Test
    void darkBallMaxesIVsAndRidingAndHoldsFriendshipAtZero() {
        // p is caught with the dark ball; other stays uncaught as a control.
        Pokemon p = caught(ball("others/dark_ball"), p("tauros friendship=200"), player()), other = p("bidoof");
        // The effective IV counts hyper-training, so all six stats read 31.
        Stats.Companion.getPERMANENT().forEach(s -> assertEquals(31, p.getIvs().getEffectiveIV(s)));
        assertEquals("{SPEED=5..5, JUMP=3..3}", p.getRiding().getBehaviours().get(RidingStyle.LAND).getStats().toString());
        int caughtWith = p.getFriendship();
        p.setFriendship(200);
        other.setFriendship(200);
        // Setting 200 afterwards leaves the dark-ball Pokémon at 0 while the control takes 200, so
        // the hold comes from the ball.
        assertEquals(List.of(0, 0, 200), List.of(caughtWith, p.getFriendship(), other.getFriendship()));
    }

    @Test
    void shinyBallMakesItShiny() {
        assertTrue(caught(ball("others/shiny_ball"), p("bidoof"), player()).getShiny());
    }

    /** Bidoof's only TM, tutor and two egg moves: one it lacks goes on its bench, none when it has them all. */
    @ParameterizedTest
    @CsvSource({"tm_ball, '', dig", "egg_move_ball, quickattack, doubleedge", "tutor_ball, '', superfang", "tm_ball, dig, ''"})
    void moveBallBenchesAMoveItLacked(String ball, String known, String taught) {
        Pokemon p = p("bidoof");
        // The known move is benched first, so the expected order is known, then taught.
        if (!known.isEmpty()) p.getBenchedMoves().add(new BenchedMove(new MoveTemplate(known), 0));
        caught(ball("moves/" + ball), p, player());
        // In the last row bidoof already knows dig, so only dig is benched.
        assertEquals(Stream.of(known, taught).filter(m -> !m.isEmpty()).toList(), p.getBenchedMoves().stream().map(b -> b.moveTemplate().getName()).toList());
    }

    /** Made by their own initializers only, each maxes its stat's IV (hyper-trained) or EV and no other. */
    @Test
    void ivAndEvMaxBalls() {
        Map<ResourceLocation, ?> balls = BallFactory.INSTANCE.pokeBalls;
        // Before the initializers run, no stats ball is registered.
        assertTrue(balls.keySet().stream().noneMatch(id -> id.getPath().startsWith("balls/stats_")));
        BallFactory.INSTANCE.initializeIVBalls();
        BallFactory.INSTANCE.initializeEVBalls();
        for (Stat s : Stats.Companion.getPERMANENT()) {
            // A stat printing as HP gives "hp_ball"; Locale.US keeps the lowercasing the same on
            // any system locale.
            String name = s.toString().toLowerCase(Locale.US) + "_ball";
            Pokemon iv = p("bidoof"), ev = p("bidoof");
            caught(BallFactory.INSTANCE.pokeBalls.get(ResourceLocation.fromNamespaceAndPath(CommonMain.MOD_ID, "balls/stats_iv/" + name)), iv, player());
            caught(BallFactory.INSTANCE.pokeBalls.get(ResourceLocation.fromNamespaceAndPath(CommonMain.MOD_ID, "balls/stats_ev/" + name)), ev, player());
            for (Stat o : Stats.Companion.getPERMANENT()) {
                // Every other stat's effective IV equals its raw IV, so only the ball's stat is
                // hyper-trained.
                assertEquals(o == s ? 31 : iv.getIvs().get(o), iv.getIvs().getEffectiveIV(o));
                // The ball's stat gets 252 EVs and every other stat keeps 0.
                assertEquals(o == s ? 252 : 0, ev.getEvs().get(o));
            }
        }
    }
}
