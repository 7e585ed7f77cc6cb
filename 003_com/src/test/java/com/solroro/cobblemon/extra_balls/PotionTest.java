/*
 * Checks the XP and EV syphon potions, used through ItemsHost on a picked party slot, after the
 * Fabric start. A used potion turns the Pokémon's experience or EVs into items dropped in the
 * level, loses one from the stack and drops a glass bottle. A Pokémon with nothing to take is
 * refused.
 */
package com.solroro.cobblemon.extra_balls;

import static org.junit.jupiter.api.Assertions.*;

import com.cobblemon.mod.common.api.pokemon.stats.Stats;
import com.cobblemon.mod.common.pokemon.Pokemon;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** On Fabric: the XP and EV syphon potions on the party Pokémon the player picks. */
class PotionTest {
    @BeforeAll
    static void start() { BallsHost.start(true); }

    /**
     * Friendship starts at 200 so that its reset to 0 can be seen.
     */
    static Pokemon atLevel(int level) {
        Pokemon p = new Pokemon();
        p.setLevel(level);
        p.setFriendship(200);
        return p;
    }

    @Test
    void xpPotionTurnsExperienceIntoCandiesAndResetsFriendship() {
        Pokemon one = atLevel(1), fifty = atLevel(50);
        ServerPlayer player = ItemsHost.player(one, fifty);
        ItemStack potion = new ItemStack(ItemsHost.item("xp_syphon_potion"), 2);
        ItemsHost.use(player, potion, 0);
        // The level-1 Pokémon is refused: the stack stays at 2, its experience and friendship are
        // unchanged and nothing drops.
        assertEquals(List.of(2, 1, 200, Map.of()), List.of(potion.getCount(), one.getExperience(), one.getFriendship(), ItemsHost.takeDropped()));
        // 125000 experience: the split leaves 100, which the potion discards.
        ItemsHost.use(player, potion, 1);
        // The level-50 Pokémon ends at level 1 with 0 experience and 0 friendship, and one potion
        // is spent.
        assertEquals(List.of(1, 0, 1, 0), List.of(potion.getCount(), fifty.getExperience(), fifty.getLevel(), fifty.getFriendship()));
        assertEquals(Map.of("cobblemon:experience_candy_xl", 4, "cobblemon:experience_candy_m", 1, "cobblemon:experience_candy_s", 2,
                "cobblemon:experience_candy_xs", 3, "minecraft:glass_bottle", 1), ItemsHost.takeDropped());
        // In creative the potion is kept and no bottle comes back.
        player.setCreative(true);
        fifty.setLevel(2);
        // Back at level 2, the Pokémon is drained again but the stack stays at 1 and nothing
        // drops.
        ItemsHost.use(player, potion, 1);
        assertEquals(List.of(1, 0, Map.of()), List.of(potion.getCount(), fifty.getExperience(), ItemsHost.takeDropped()));
    }

    /** Each stat's EVs become 10-EV vitamins, 4-EV mochi and 1-EV feathers; a Pokémon with no EVs is refused. */
    @Test
    void evPotionTurnsEvsIntoVitaminsMochiAndFeathers() {
        Pokemon none = new Pokemon(), some = new Pokemon();
        some.getEvs().set(Stats.HP, 17);
        some.getEvs().set(Stats.ATTACK, 8);
        // Worked split: HP 17 = 10 + 4 + 3 gives one hp_up, one health_mochi and three feathers;
        // attack 8 gives two muscle_mochi; speed 252 = 250 + 2 gives 25 carbos and two swift
        // feathers.
        some.getEvs().set(Stats.SPEED, 252);
        ServerPlayer player = ItemsHost.player(none, some);
        ItemStack potion = new ItemStack(ItemsHost.item("ev_syphon_potion"), 2);
        ItemsHost.use(player, potion, 0);
        // The Pokémon with no EVs is refused: no potion is spent and nothing drops.
        assertEquals(List.of(2, Map.of()), List.of(potion.getCount(), ItemsHost.takeDropped()));
        ItemsHost.use(player, potion, 1);
        assertEquals(1, potion.getCount());
        assertEquals(new TreeMap<>(Map.of("cobblemon:hp_up", 1, "cobblemon:health_mochi", 1, "cobblemon:health_feather", 3, "cobblemon:muscle_mochi", 2,
                "cobblemon:carbos", 25, "cobblemon:swift_feather", 2, "minecraft:glass_bottle", 1)), ItemsHost.takeDropped());
        // Every stat's EVs end at 0 after the drain.
        some.getEvs().forEach(e -> assertEquals(0, e.getValue()));
    }
}
