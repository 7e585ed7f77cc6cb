package com.solroro.cobblemon.extra_balls;

import static com.solroro.cobblemon.extra_balls.BallsHost.*;
import static org.junit.jupiter.api.Assertions.*;

import com.cobblemon.mod.common.item.PokeBallItem;
import com.cobblemon.mod.common.pokeball.PokeBall;
import com.cobblemon.mod.common.pokemon.Pokemon;
import java.util.List;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** On Fabric's start: the tabs, a registered syphon ball's rate, its catch and its candies. */
class CaptureFabricTest {
    @BeforeAll
    static void start() { BallsHost.start(true); }

    @Test
    void syphonBallCatchesAndTurnsExperienceIntoCandies() {
        ServerPlayer player = player();
        PokeBall ball = ball("syphon/syphon_ball");
        // The item registered under the ball's name wraps this same PokeBall instance.
        assertSame(ball, ((PokeBallItem) BuiltInRegistries.ITEM.get(ball.getName())).getPokeBall());
        assertTabs(true);
        Pokemon p = p("bidoof friendship=120");
        p.setExperienceAndUpdateLevel(30000);
        // Full health keeps bidoof's rate of 255, a sure catch; 30000 is not above the XL tier.
        assertEquals(255f, throwAt(ball, p, player));
        assertTrue(inParty(player, p));
        // The catch uses up all the experience and sets friendship to 0.
        assertEquals(List.of(ball, 0, 0), List.of(p.getCaughtBall(), p.getExperience(), p.getFriendship()));
        // 30000 experience splits into these candies, with no XL candy.
        assertEquals("{experience_candy_l=2, experience_candy_m=3, experience_candy_s=1, experience_candy_xs=1}", drops(player).toString());
    }
}
