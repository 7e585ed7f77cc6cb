/*
 * Starts on NeoForge with mega_showdown marked as loaded and its fire tera shard item registered
 * beforehand. The test checks the creative tabs, then posts server start on the game bus and
 * expects exactly the old poke ball poser. Finally it catches a fire-tera bulbasaur with the royal
 * ball and checks the sorted drops.
 */
package com.solroro.cobblemon.extra_balls;

import static com.solroro.cobblemon.extra_balls.BallsHost.*;
import static org.junit.jupiter.api.Assertions.*;

import com.cobblemon.mod.common.api.types.ElementalTypes;
import com.cobblemon.mod.common.api.types.tera.TeraTypes;
import com.cobblemon.mod.common.client.CobblemonClient;
import com.cobblemon.mod.common.client.render.models.blockbench.repository.VaryingModelRepository;
import com.cobblemon.mod.common.pokemon.Pokemon;
import java.util.Set;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** On NeoForge's start with mega_showdown loaded: the tabs, the poser on server start, and the royal ball drops type gems, the tera gem and a tera shard. */
class CaptureNeoForgeTest {
    @BeforeAll
    static void start() {
        // Done before start so the mod sees mega_showdown during initialization.
        ModList.get().addMod("mega_showdown");
        Registry.register(BuiltInRegistries.ITEM, ResourceLocation.fromNamespaceAndPath("mega_showdown", "fire_tera_shard"), new Item(new Item.Properties()));
        BallsHost.start(false);
    }

    @Test
    void royalBallDropsGemsAndATeraShard() {
        assertTabs(false);
        // the server's start, on the game bus, puts the old ball's poser back
        CobblemonClient.INSTANCE.reloadCodedAssets(null);
        NeoForge.EVENT_BUS.post(new ServerStartedEvent());
        // Exactly one poser key may remain.
        assertEquals(Set.of(ResourceLocation.fromNamespaceAndPath(CommonMain.MOD_ID, "old_poke_ball")), VaryingModelRepository.INSTANCE.getPosers().keySet());
        ServerPlayer player = player();
        Pokemon p = p("bulbasaur");
        p.setTeraType(TeraTypes.forElementalType(ElementalTypes.get("fire")));
        assertSame(ball("syphon/royal_ball"), caught(ball("syphon/royal_ball"), p, player).getCaughtBall());
        // Bulbasaur's grass and poison types give one gem each, and its fire tera adds a fire gem
        // and the shard.
        assertEquals("{fire_gem=1, fire_tera_shard=1, grass_gem=1, poison_gem=1}", drops(player).toString());
    }
}
