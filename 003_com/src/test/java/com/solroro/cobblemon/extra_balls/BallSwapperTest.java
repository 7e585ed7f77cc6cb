/*
 * Checks the ball swapper on the NeoForge start. A party Pokémon's caught ball is replaced by the
 * ball held in the off hand. The off-hand stack loses one ball outside creative mode, and the
 * swapper itself is not consumed. A parameterized test then lists the cases that are refused and
 * leave both the Pokémon and the stack unchanged.
 */
package com.solroro.cobblemon.extra_balls;

import static org.junit.jupiter.api.Assertions.*;

import com.cobblemon.mod.common.api.pokeball.PokeBalls;
import com.cobblemon.mod.common.pokeball.PokeBall;
import com.cobblemon.mod.common.pokemon.Pokemon;
import java.util.List;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/** On NeoForge: the ball swapper moves the picked party Pokémon into the off-hand ball. */
class BallSwapperTest {
    /**
     * The dark ball serves as the unswappable ball on either side.
     */
    static final String DARK = "cobblemon_extra_balls:balls/others/dark_ball";

    @BeforeAll
    static void start() { BallsHost.start(false); }

    static PokeBall ball(String id) { return PokeBalls.getPokeBall(ResourceLocation.parse(id)); }

    @Test
    void swapsIntoTheOffHandBallUsingItUpOutsideCreative() {
        // other is a control whose ball must stay the default poke ball.
        Pokemon other = new Pokemon(), picked = new Pokemon();
        ServerPlayer player = ItemsHost.player(other, picked);
        ItemStack swapper = new ItemStack(ItemsHost.item("ball_swapper"));
        ItemStack great = new ItemStack(PokeBalls.getGreatBall().item(), 2);
        player.setItemInHand(InteractionHand.OFF_HAND, great);
        ItemsHost.use(player, swapper, 1);
        // The great ball stack drops from 2 to 1, and the swapper stack keeps its single item.
        assertEquals(List.of(PokeBalls.getGreatBall(), PokeBalls.getPokeBall(), 1, 1), List.of(picked.getCaughtBall(), other.getCaughtBall(), great.getCount(), swapper.getCount()));
        PokeBall citrine = ball("cobblemon_extra_balls:balls/dyed/great/citrine_ball");
        player.setItemInHand(InteractionHand.OFF_HAND, great = new ItemStack(citrine.item(), 1));
        // In creative mode the citrine ball is applied but its count stays at 1.
        player.setCreative(true);
        ItemsHost.use(player, swapper, 1);
        assertEquals(List.of(citrine, 1), List.of(picked.getCaughtBall(), great.getCount()));
    }

    /** Refused for the same ball, an unswappable ball on either side, or no ball in the off hand: nothing changes. */
    @ParameterizedTest
    @CsvSource({"cobblemon:great_ball, cobblemon:great_ball", "cobblemon:poke_ball, " + DARK, DARK + ", cobblemon:great_ball", "cobblemon:poke_ball, minecraft:glass_bottle"})
    void refusesAnUnswappableOrSameBall(String caught, String offHand) {
        Pokemon p = new Pokemon();
        p.setCaughtBall(ball(caught));
        ServerPlayer player = ItemsHost.player(p);
        // The glass bottle row puts a non-ball item in the off hand.
        ItemStack held = new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse(offHand)), 2);
        player.setItemInHand(InteractionHand.OFF_HAND, held);
        ItemsHost.use(player, new ItemStack(ItemsHost.item("ball_swapper")), 0);
        // Both the caught ball and the stack count of 2 must be unchanged.
        assertEquals(List.of(ball(caught), 2), List.of(p.getCaughtBall(), held.getCount()));
    }
}
