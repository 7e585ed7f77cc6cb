package com.solroro.cobblemon.extra_balls;

import static com.solroro.cobblemon.extra_balls.BallsHost.*;
import static org.junit.jupiter.api.Assertions.*;

import com.cobblemon.mod.common.api.types.ElementalTypes;
import com.cobblemon.mod.common.api.types.tera.TeraTypes;
import com.cobblemon.mod.common.pokemon.Pokemon;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.neoforged.fml.ModList;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Job 2 on NeoForge's start with mega_showdown loaded: the tabs, and the royal ball drops type gems, the tera gem and a tera shard. */
class CaptureNeoForgeTest {
    @BeforeAll
    static void start() {
        ModList.get().addMod("mega_showdown");
        Registry.register(BuiltInRegistries.ITEM, ResourceLocation.fromNamespaceAndPath("mega_showdown", "fire_tera_shard"), new Item(new Item.Properties()));
        BallsHost.start(false);
    }

    @Test
    void royalBallDropsGemsAndATeraShard() {
        assertTabs(false);
        ServerPlayer player = player();
        Pokemon p = p("bulbasaur");
        p.setTeraType(TeraTypes.forElementalType(ElementalTypes.get("fire")));
        assertSame(ball("syphon/royal_ball"), caught(ball("syphon/royal_ball"), p, player).getCaughtBall());
        assertEquals("{fire_gem=1, fire_tera_shard=1, grass_gem=1, poison_gem=1}", drops(player).toString());
    }
}
