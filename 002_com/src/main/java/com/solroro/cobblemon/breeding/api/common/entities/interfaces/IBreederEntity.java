/*
 * Defines the contract for blocks that breed Pokémon on a countdown, and supplies the countdown
 * and breeding logic as default methods. The implementer calls processTicks, which once every
 * internalTicksPerTick calls lowers the stored count by a step that BREEDER_TICK_EVENT listeners
 * may change. When the count reaches zero or below, it runs attemptBreeding, sends an update if
 * eggs were stored, and draws a new count with resetTicks. A NaN count is the shared stopped
 * state; either event can produce it, and processTicks does nothing while it holds.
 * attemptBreeding gathers Pokémon from pastures and loose entities in range, asks BreedingFactory
 * for offspring, trims the result and stores egg items through storeEgg.
 */
package com.solroro.cobblemon.breeding.api.common.entities.interfaces;

import com.cobblemon.mod.common.api.pokemon.PokemonProperties;
import com.cobblemon.mod.common.api.pokemon.PokemonSpecies;
import com.cobblemon.mod.common.block.entity.PokemonPastureBlockEntity;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.solroro.cobblemon.breeding.api.common.BreedingFactory;
import com.solroro.cobblemon.breeding.api.common.BreedingGlobalVariables;
import com.solroro.cobblemon.breeding.api.common.CommonMain;
import com.solroro.cobblemon.breeding.api.common.events.breeder.BreederResetTicksModifierEvent;
import com.solroro.cobblemon.breeding.api.common.events.breeder.BreederTicksEvent;
import com.solroro.cobblemon.breeding.api.common.items.PokemonEgg;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.AABB;

public interface IBreederEntity {

    Player getOwner();

    void setOwner(Player owner);

    BlockPos getPosition();

    void setPosition(BlockPos pos);

    Level getLevel();

    void setLevel(Level level);

    float getRange();

    boolean isRangeSpherical();

    float getTicks();

    void setTicks(float ticks);

    /**
     * The amount of ticks per each tick. For example,
     * {@link #processTicks()}'s reduce of one tick is
     * equivalent to {@code 1/internalTicksPerTick()}.
     * @return number of ticks per tick. If this results
     * in zero then a division by zero error occurs.
     */
    int internalTicksPerTick();

    float getMinimumTicks();

    float getMaximumTicks();

    int getInternalTicks();

    void setInternalTicks(int ticks);

    boolean canGenerateEggs();

    default void stopTickingUntilReset() {
        // NaN marks a stopped countdown; processTicks skips every step until resetTicks or
        // setTicks stores a number.
        setTicks(Float.NaN);
    }

    default void resumeTicking() {
        // May still leave the countdown stopped if the reset event yields NaN or a value of zero
        // or below.
        resetTicks();
    }

    default void decreaseTicks(float tickAmount) {
        setTicks(getTicks()-tickAmount);
    }

    default void processTicks() {
        int tick = getInternalTicks();
        tick++;
        // With 20 internal ticks per step the counter goes from 19 to 0, and only that call
        // reaches the game-tick branch.
        tick %= internalTicksPerTick();
        setInternalTicks(tick);
        if(tick == 0 && !Float.isNaN(getTicks())) {
            /* Game tick */
            float[] holder = new float[] {1};
            // The one-element holder lets these lambdas change the step size, which defaults to 1.
            // The first callback stops the countdown; the second copies the event's tick amount
            // into holder.
            BreedingFactory.BREEDER_TICK_EVENT.postThen(
                    new BreederTicksEvent(this, holder),
                    event -> {
                        stopTickingUntilReset();
                        return Unit.INSTANCE;
                    },
                    event -> {
                        holder[0] = event.getTicks();
                        return Unit.INSTANCE;
                    }
            );
            // A NaN step coming from the event halts the countdown before any subtraction.
            if (Float.isNaN(holder[0])) {
                stopTickingUntilReset(); // stop ticking
                return;
            }
            // If the first callback already set the count to NaN, subtracting keeps it NaN, and
            // the test below is false for NaN, so no breeding happens.
            decreaseTicks(holder[0]);
            // Example: starting from 3 with a step of 1, the third step reaches 0, breeding runs,
            // and the count is redrawn whether or not an egg was laid.
            if (getTicks() <= 0) {
                if(attemptBreeding()) {
                    // If eggs were laid,
                    // then send update to clients
                    sendUpdatePacket();
                }
                resetTicks();
            }
        }
    }

    void sendUpdatePacket();

    default float resetTicks() {
        // Generate random number between min and max range.
        float[] holder = new float[] {getMinimumTicks()+(float)((getMaximumTicks()-getMinimumTicks())*Math.random())};
        // The first callback discards the draw; the second replaces it with the event's value.
        BreedingFactory.BREEDER_RESET_EVENT.postThen(
                new BreederResetTicksModifierEvent(this, holder),
                event -> {
                    holder[0] = Float.NaN;
                    return Unit.INSTANCE;
                },
                event -> {
                    holder[0] = event.getTicks();
                    return Unit.INSTANCE;
                }
        );
        // NaN and results of zero or below both leave the count at NaN, so processTicks does
        // nothing until another reset, and the method returns NaN.
        if (Float.isNaN(holder[0]) || holder[0] <= 0)
            // Removes the ticking anyways.
            stopTickingUntilReset();
        else setTicks(holder[0]);
        return getTicks();
    }

    default boolean acceptsThisPokemon(PokemonEntity entity) {
        // Tamed entities are always accepted; wild ones are accepted only when
        // breedWithWildPokemon is on.
        return BreedingGlobalVariables.breedWithWildPokemon || entity.isTame();
    }

    /**
     * The search box reaches basketRangeInBlocks to each side of the block, widened to whole
     * blocks, so a range of 2 covers 5 blocks per axis. Returns true only if at least one egg item
     * was stored this cycle.
     */
    default boolean attemptBreeding() {
        // Extract all Pokemon in the area
        AABB collision = AABB.encapsulatingFullBlocks(
                getPosition().offset(-BreedingGlobalVariables.basketRangeInBlocks,
                        -BreedingGlobalVariables.basketRangeInBlocks,
                        -BreedingGlobalVariables.basketRangeInBlocks),
                getPosition().offset(BreedingGlobalVariables.basketRangeInBlocks,
                        BreedingGlobalVariables.basketRangeInBlocks,
                        BreedingGlobalVariables.basketRangeInBlocks)
        );
        // Pasture Pokémon and loose entities both end up as Pokemon objects in this list, which is
        // all that breed receives.
        List<Pokemon> availablePokemon = new ArrayList<>();
        List<PokemonEntity> availableEntities = new ArrayList<>();
        // Check for nearby pastures
        for(int x = -BreedingGlobalVariables.basketRangeInBlocks; x <= BreedingGlobalVariables.basketRangeInBlocks; x++)
            for(int y = -BreedingGlobalVariables.basketRangeInBlocks; y <= BreedingGlobalVariables.basketRangeInBlocks; y++)
                for(int z = -BreedingGlobalVariables.basketRangeInBlocks; z <= BreedingGlobalVariables.basketRangeInBlocks; z++) {
                    // Example: with a range of 5, the offset (3, 4, 0) has a squared distance of
                    // 25, which is not below 25, so it is skipped.
                    if (isRangeSpherical() && !(getPosition().distSqr(getPosition().offset(x, y, z))
                            < getRange()*getRange()))
                        continue;
                    BlockEntity atLoc = getLevel().getBlockEntity(getPosition().offset(x, y, z));
                    if (atLoc instanceof PokemonPastureBlockEntity pasture) {
                        for (PokemonPastureBlockEntity.Tethering t : pasture.getTetheredPokemon()) {
                            // Tethered Pokémon are added without the acceptsThisPokemon check.
                            availablePokemon.add(t.getPokemon());
                        }
                    }
                }
        // Add entities as well
        availableEntities.addAll(getLevel().getEntitiesOfClass(PokemonEntity.class, collision));
        if(!availableEntities.isEmpty()) {
            for(PokemonEntity pokeEntity : availableEntities) {
                // If the basket is spherical,
                // then check if the Pokemon is actually
                // in range.
                // If it isn't then continue.
                if(isRangeSpherical() && !(pokeEntity.getOnPos().distSqr(getPosition())
                        < getRange() * getRange())) {
                    continue;
                }
                // If the Pokemon is wild and
                // this setting is false, then
                // ignore it.
                if(!acceptsThisPokemon(pokeEntity))
                    continue;
                // If the pasture had already added
                // this entity to its tethering list,
                // then ignore it.
                if(availablePokemon.stream()
                        .noneMatch(p -> p.getUuid().equals(pokeEntity.getPokemon().getUuid()))) {
                    availablePokemon.add(pokeEntity.getPokemon());
                }
            }
        }
        if(!availablePokemon.isEmpty()) {
            // The trimming below edits the returned list in place, so it must allow removal
            // whenever it holds more than eggsPerCycleMax eggs.
            List<PokemonProperties> eggs = BreedingFactory.breed(this, availablePokemon);
            // Any rule other than the first or last eggs drops random eggs until at most
            // eggsPerCycleMax remain.
            switch (BreedingGlobalVariables.eggChoosingRule) {
                // Example with five eggs and a maximum of 2: this rule keeps eggs 1 and 2, the
                // last-eggs rule keeps eggs 4 and 5, and any other rule removes random indices
                // until two remain.
                case BreedingGlobalVariables.CHOOSE_FIRST_EGGS:
                    while(eggs.size() > BreedingGlobalVariables.eggsPerCycleMax)
                        eggs.removeLast();
                    break;
                case BreedingGlobalVariables.CHOOSE_LAST_EGGS:
                    while(eggs.size() > BreedingGlobalVariables.eggsPerCycleMax)
                        eggs.removeFirst();
                    break;
                default:
                    while(eggs.size() > BreedingGlobalVariables.eggsPerCycleMax)
                        eggs.remove((int) (Math.random()*eggs.size()));
                    break;
            }
            boolean anyEgg = false;
            for(PokemonProperties egg : eggs) {
                // When no slot is free the egg is skipped and the loop goes on; a failed storeEgg
                // below ends the cycle instead.
                if (canGenerateEggs()) {
                    ItemStack eggItem = new ItemStack(CommonMain.POKEMON_EGG, 1);
                    // The egg's properties are stored as one string joined with commas.
                    eggItem.set(PokemonEgg.POKEMON_PROPERTIES, egg.asString(","));
                    // Step and time counters each start equal to their totals, scaled by the
                    // species' egg cycles; for example, 20 cycles with stepsPerEggCycle at 256
                    // gives 5120 for both step fields.
                    eggItem.set(PokemonEgg.TOTAL_STEPS_TO_HATCH, PokemonSpecies.getByName(egg.getSpecies()).getEggCycles() * BreedingGlobalVariables.stepsPerEggCycle);
                    eggItem.set(PokemonEgg.STEPS_TO_HATCH, PokemonSpecies.getByName(egg.getSpecies()).getEggCycles() * BreedingGlobalVariables.stepsPerEggCycle);
                    eggItem.set(PokemonEgg.TOTAL_TIME_TO_HATCH, PokemonSpecies.getByName(egg.getSpecies()).getEggCycles() * BreedingGlobalVariables.timePerEggCycle);
                    eggItem.set(PokemonEgg.TIME_TO_HATCH, PokemonSpecies.getByName(egg.getSpecies()).getEggCycles() * BreedingGlobalVariables.timePerEggCycle);
                    if (!storeEgg(eggItem)) // If the egg cannot be stored, return anyEgg itself
                        return anyEgg;
                    anyEgg = true;
                }
            }
            // Also false when no Pokémon were found or every egg was skipped.
            return anyEgg;
        } return false;
    }

    boolean storeEgg(ItemStack egg);

}
