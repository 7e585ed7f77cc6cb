/*
 * Starts on Fabric once and subscribes to two breeding events so that tests can see which Pokémon
 * a basket gathered and which eggs it bred. One test runs a basket through two cycles with owned,
 * wild, distant and pastured Pokémon nearby, and checks its timer, what it gathers, which egg it
 * keeps, the egg's data and the sound it plays. The other tests check the basket's faces and its
 * save round trip, the egg-stack matching handler called through reflection, and the basket's
 * place in the blocks tab.
 */
package com.solroro.cobblemon.breeding.api;

import static org.junit.jupiter.api.Assertions.*;

import com.cobblemon.mod.common.CobblemonItems;
import com.cobblemon.mod.common.api.pokemon.PokemonProperties;
import com.cobblemon.mod.common.block.entity.PokemonPastureBlockEntity;
import com.cobblemon.mod.common.item.group.CobblemonItemGroups;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.solroro.cobblemon.breeding.api.common.BreedingFactory;
import com.solroro.cobblemon.breeding.api.common.BreedingGlobalVariables;
import com.solroro.cobblemon.breeding.api.common.CommonMain;
import com.solroro.cobblemon.breeding.api.common.entities.EggBasketBlockEntity;
import com.solroro.cobblemon.breeding.api.common.items.PokemonEgg;
import com.solroro.cobblemon.breeding.api.fabric.mixin.ItemStackMixin;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Set;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** The basket's cycle, its container and saving, and the egg stacks' matching, on Fabric. */
class BasketFabricTest {
    /**
     * The last Pokémon list seen by POKEMON_CHOOSE_PARENTS_PRE; each cycle overwrites it.
     */
    static List<Pokemon> gathered;
    /**
     * A copy of the last final egg list, so later changes to the event's list do not show here.
     */
    static List<PokemonProperties> bred;

    @BeforeAll
    static void start() throws Exception {
        Host.start(true);
        BreedingFactory.POKEMON_CHOOSE_PARENTS_PRE.subscribe(e -> gathered = e.getAvailablePokemon());
        BreedingFactory.POKEMON_EGG_FINAL_LIST.subscribe(e -> bred = List.copyOf(e.getEggs()));
    }

    /**
     * Builds a bare egg stack with only its properties string and its time to hatch set.
     */
    static ItemStack egg(String properties, int time) {
        ItemStack egg = new ItemStack(CommonMain.POKEMON_EGG);
        egg.set(PokemonEgg.POKEMON_PROPERTIES, properties);
        egg.set(PokemonEgg.TIME_TO_HATCH, time);
        return egg;
    }

    @Test
    void basketBreedsWhatIsInRangeWhenItsTimerRunsOut() {
        EggBasketBlockEntity basket = Host.basket(new BlockPos(0, 64, 0));
        Pokemon mom = Host.spawn("eevee gender=female", 1.5, true), dad = Host.spawn("vaporeon gender=male", 2.5, true);
        Pokemon wild = Host.spawn("vaporeon gender=male", -1.5, false);
        // A fourth Pokémon, spawned with 20, never appears in gathered under either rule.
        Host.spawn("vaporeon gender=male", 20, true);
        // A pasture three blocks along z with two tethered Pokémon; both of them are expected in
        // gathered under both rules.
        PokemonPastureBlockEntity pasture = new PokemonPastureBlockEntity(new BlockPos(0, 64, 3), new Block(BlockBehaviour.Properties.of()).defaultBlockState());
        Pokemon mom2 = Host.mon("eevee gender=female"), dad2 = Host.mon("vaporeon gender=male");
        pasture.tether(mom2);
        pasture.tether(dad2);
        Host.level.setBlockEntity(pasture);
        // The client level's record of played sounds, cleared after each cycle so that each cycle
        // must play exactly one sound.
        List<String> sounds = Minecraft.getInstance().level.getPlayedSounds();
        // With at most one egg per cycle, the two bred eggs must be cut down to one, which shows
        // the choosing rule at work.
        BreedingGlobalVariables.eggsPerCycleMax = 1;
        for (int rule = 1; rule <= 2; rule++) {
            BreedingGlobalVariables.eggChoosingRule = rule;
            // Wild Pokémon are allowed only in the second pass, which is why wild joins gathered
            // only then.
            BreedingGlobalVariables.breedWithWildPokemon = rule == 2;
            // The timer is read before ticking; the loop below must then take about that many
            // seconds at 20 ticks a second.
            float timer = basket.timeUntilNextBreedCycle;
            assertTrue(timer >= 60 && timer <= 120, "" + timer);
            int ticks = 0;
            // Stops at 2500 ticks, which is 125 seconds and past the 120-second maximum checked
            // above, or as soon as an egg appears.
            for (; ticks < 20 * 125 && basket.isEmpty(); ticks++) Host.server.tick();
            // A timer of 73.2 seconds rounds up to 74, which is 1480 ticks, with 20 ticks of slack
            // either way.
            assertEquals(Math.ceil(timer) * 20, ticks, 20);
            assertEquals(rule == 2 ? Set.of(mom, dad, wild, mom2, dad2) : Set.of(mom, dad, mom2, dad2), Set.copyOf(gathered));
            // Two eggs are bred, but only one of them fits the per-cycle limit.
            assertEquals(2, bred.size());
            ItemStack egg = basket.getItem(0);
            assertTrue(basket.getItem(1).isEmpty());
            // rule 1 keeps the first eggs, rule 2 the last
            assertEquals(bred.get(rule - 1).asString(","), egg.get(PokemonEgg.POKEMON_PROPERTIES));
            // The same factor of 35 scales both counts, multiplied by the default stepsPerEggCycle
            // of 256 and timePerEggCycle of 200 that ConfigTest lists.
            assertEquals(List.of(35 * 256, 35 * 256, 35 * 200, 35 * 200), List.of(egg.get(PokemonEgg.STEPS_TO_HATCH),
                    egg.get(PokemonEgg.TOTAL_STEPS_TO_HATCH), egg.get(PokemonEgg.TIME_TO_HATCH), egg.get(PokemonEgg.TOTAL_TIME_TO_HATCH)));
            assertEquals(List.of("minecraft:entity.chicken.egg at 0,64,0 (blocks)"), sounds);
            // After laying, the timer is rolled again within the same 60 to 120 range.
            assertTrue(basket.timeUntilNextBreedCycle >= 60 && basket.timeUntilNextBreedCycle <= 120);
            // Emptying the basket lets the second pass's loop run until the basket lays again.
            basket.clearContent();
            sounds.clear();
        }
    }

    @Test
    void eggsLeaveOnlyThroughTheBottomAndTheBasketSaves() {
        EggBasketBlockEntity basket = Host.basket(new BlockPos(40, 64, 40));
        ItemStack egg = egg("species=eevee,gender=male", 77);
        assertTrue(basket.storeEgg(egg));
        // A fractional timer, so the save round trip must keep the float exactly.
        basket.timeUntilNextBreedCycle = 42.5f;
        for (Direction d : Direction.values()) {
            assertFalse(basket.canPlaceItemThroughFace(0, egg, d));
            // Only the bottom face exposes slots, ten of them, which matches the basketSize
            // default, and no face accepts insertion.
            assertEquals(d == Direction.DOWN ? 10 : 0, basket.getSlotsForFace(d).length);
            assertEquals(d == Direction.DOWN, basket.canTakeItemThroughFace(0, egg, d));
        }
        // A fresh entity at the same place loads what the first entity saved.
        EggBasketBlockEntity loaded = new EggBasketBlockEntity(basket.getBlockPos(), basket.getBlockState());
        loaded.loadWithComponents(basket.saveWithoutMetadata(Host.level.registryAccess()), Host.level.registryAccess());
        assertEquals(42.5f, loaded.timeUntilNextBreedCycle);
        ItemStack back = loaded.getItem(0);
        assertSame(CommonMain.POKEMON_EGG, back.getItem());
        assertEquals("species=eevee,gender=male", back.get(PokemonEgg.POKEMON_PROPERTIES));
        assertEquals(77, back.<Integer>get(PokemonEgg.TIME_TO_HATCH));
        // Only slot 0 comes back filled.
        assertTrue(loaded.getItem(1).isEmpty());
    }

    @Test
    void eggStacksMatchOnlyByTheirProperties() throws Exception {
        // The mixin's handler is called through reflection as a static method, with a fresh
        // callback for each pair.
        Method handler = ItemStackMixin.class.getDeclaredMethod("matches", ItemStack.class, ItemStack.class, CallbackInfoReturnable.class);
        handler.setAccessible(true);
        Boolean[] result = new Boolean[3];
        // The first pair differs only in time to hatch, and the second only in species.
        ItemStack[][] cases = {{egg("species=eevee", 5), egg("species=eevee", 9)}, {egg("species=eevee", 5), egg("species=vaporeon", 5)},
                {new ItemStack(CobblemonItems.EVERSTONE), new ItemStack(CobblemonItems.EVERSTONE)}};
        for (int i = 0; i < 3; i++) {
            // A cancellable callback; the handler cancels it when it decides the result itself.
            CallbackInfoReturnable<Boolean> cir = new CallbackInfoReturnable<>("matches", true);
            handler.invoke(null, cases[i][0], cases[i][1], cir);
            // null records that the handler left the comparison alone, which is what the third
            // pair, two Everstones, expects.
            result[i] = cir.isCancelled() ? cir.getReturnValue() : null;
        }
        // other stacks fall through to the game's own comparison
        assertArrayEquals(new Boolean[]{true, false, null}, result);
    }

    @Test
    void basketIsInTheBlocksTab() {
        var e = new FabricItemGroupEntries();
        ItemGroupEvents.modifyEntriesEvent(CobblemonItemGroups.getBLOCKS_KEY()).invoker().modifyEntries(e);
        // Exactly one stack, the basket, is added to Cobblemon's blocks tab.
        assertEquals("[1 cobblemon_breeding_api:egg_basket]", e.getDisplayStacks().toString());
    }
}
