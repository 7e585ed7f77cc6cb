/*
 * Item for a Pokemon egg whose hatch state lives in data components on the stack: a
 * comma-separated properties string and the remaining and total hatch time in ticks. While a
 * server player carries it, inventoryTick lowers the remaining time by an amount
 * EGG_HATCH_TICK_MODIFIER listeners may change. At zero or below it builds the Pokemon, adds it to
 * the party and Pokedex, and consumes the egg. The tooltip and bar read the same components, and
 * hideEggDetails swaps exact details for vague text.
 */
package com.solroro.cobblemon.breeding.api.common.items;

import com.cobblemon.mod.common.Cobblemon;
import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.pokemon.HatchEggEvent;
import com.cobblemon.mod.common.api.pokemon.PokemonProperties;
import com.cobblemon.mod.common.api.pokemon.PokemonSpecies;
import com.cobblemon.mod.common.api.pokemon.feature.FlagSpeciesFeature;
import com.cobblemon.mod.common.api.pokemon.feature.SpeciesFeature;
import com.cobblemon.mod.common.api.pokemon.feature.StringSpeciesFeature;
import com.cobblemon.mod.common.api.storage.party.PlayerPartyStore;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.cobblemon.mod.common.pokemon.Species;
import com.solroro.cobblemon.breeding.api.common.BreedingFactory;
import com.solroro.cobblemon.breeding.api.common.BreedingGlobalVariables;
import com.solroro.cobblemon.breeding.api.common.events.PokemonEggHatchTickModifierEvent;
import com.mojang.serialization.Codec;

import java.util.List;

import kotlin.Unit;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class PokemonEgg extends Item {

    // Data components
    public static DataComponentType<String> POKEMON_PROPERTIES = DataComponentType.<String>builder().persistent(Codec.STRING).build();
    public static DataComponentType<Integer> STEPS_TO_HATCH = DataComponentType.<Integer>builder().persistent(Codec.INT).networkSynchronized(ByteBufCodecs.VAR_INT).build();
    public static DataComponentType<Integer> TOTAL_STEPS_TO_HATCH = DataComponentType.<Integer>builder().persistent(Codec.INT).networkSynchronized(ByteBufCodecs.VAR_INT).build();
    /**
     * Remaining hatch time in ticks; inventoryTick counts it down and the egg hatches once it
     * reaches zero or below.
     */
    public static DataComponentType<Integer> TIME_TO_HATCH = DataComponentType.<Integer>builder().persistent(Codec.INT).networkSynchronized(ByteBufCodecs.VAR_INT).build();
    public static DataComponentType<Integer> TOTAL_TIME_TO_HATCH = DataComponentType.<Integer>builder().persistent(Codec.INT).networkSynchronized(ByteBufCodecs.VAR_INT).build();

    public PokemonEgg() {
        // One egg per stack, so shrink(1) on hatching removes the item; fire resistance keeps a
        // dropped egg from burning.
        super(new Properties().stacksTo(1).fireResistant());
    }

    @Override
    public void appendHoverText(ItemStack itemStack, TooltipContext tooltipContext, List<Component> list, TooltipFlag tooltipFlag) {
        super.appendHoverText(itemStack, tooltipContext, list, tooltipFlag);
        // With details hidden, remaining time is bucketed by multiples of the egg cycle: for a
        // 600-tick cycle, under 3600 shows near_ready, 3600 to 5999 almost_ready, 6000 or more
        // long_while.
        if(BreedingGlobalVariables.hideEggDetails){
            if(itemStack.get(TIME_TO_HATCH) < BreedingGlobalVariables.timePerEggCycle*6){
                list.add(Component.translatable("item.cobblemon_breeding_api.pokemon_egg.near_ready"));
            } else if(itemStack.get(TIME_TO_HATCH) < BreedingGlobalVariables.timePerEggCycle*10){
                list.add(Component.translatable("item.cobblemon_breeding_api.pokemon_egg.almost_ready"));
            } else {
                list.add(Component.translatable("item.cobblemon_breeding_api.pokemon_egg.long_while"));
            }
        } else {
            // Otherwise the species' translated name is shown, and remaining ticks are divided by
            // 20 ticks per second with integer division, so 1230 ticks shows 61s.
            PokemonProperties props = PokemonProperties.Companion.parse(itemStack.get(POKEMON_PROPERTIES), ",");
            Species eggSpecies = PokemonSpecies.getByName(props.getSpecies());
            list.add(eggSpecies.getTranslatedName());
            list.add(Component.literal((itemStack.get(TIME_TO_HATCH)/20)+"s"));
        }
    }

    @Override
    public boolean isBarVisible(ItemStack itemStack) {
        // Hidden until the countdown has started, that is, until remaining time drops below the
        // total.
        return !BreedingGlobalVariables.hideEggDetails && itemStack.get(TIME_TO_HATCH) < itemStack.get(TOTAL_TIME_TO_HATCH);
    }

    @Override
    public int getBarWidth(ItemStack itemStack) {
        // Fills from 0 to 13 pixels as time passes: total 1200 and remaining 300 gives 13 - 3.25 =
        // 9.75, rounded to 10; the clamp covers remaining time above the total or below zero.
        return Mth.clamp(Math.round(13.0F - itemStack.get(TIME_TO_HATCH) * 13.0F / itemStack.get(TOTAL_TIME_TO_HATCH)), 0, 13);
    }

    @Override
    public int getBarColor(ItemStack itemStack) {
        int totalTime = itemStack.get(TOTAL_TIME_TO_HATCH);
        // Elapsed fraction, floored at 0; hue runs from 0 to one third, so the bar moves from red
        // toward green as hatching nears.
        float timeElapsed = Math.max(0.0F, ((float)totalTime - itemStack.get(TIME_TO_HATCH)) / totalTime);
        return Mth.hsvToRgb(timeElapsed / 3.0F, 1.0F, 1.0F);
    }

    @Override
    public void inventoryTick(ItemStack itemStack, Level level, Entity entity, int slot, boolean selected) {
        super.inventoryTick(itemStack, level, entity, slot, selected);
        if(entity instanceof ServerPlayer sp){
            // One-element array so listeners can replace the per-tick decrement; it defaults to 1,
            // and 0 skips the write, pausing the egg.
            int[] timePerTick = {1};
            PlayerPartyStore party = Cobblemon.INSTANCE.getStorage().getParty(entity.getUUID(), entity.registryAccess());
            BreedingFactory.EGG_HATCH_TICK_MODIFIER.post(new PokemonEggHatchTickModifierEvent[]{new PokemonEggHatchTickModifierEvent(itemStack, sp, level, party, timePerTick)}, (event) -> Unit.INSTANCE);
            if(timePerTick[0] != 0){
                itemStack.set(TIME_TO_HATCH, itemStack.get(TIME_TO_HATCH)-timePerTick[0]);
            }

            // Zero or below, since a decrement larger than the remaining time overshoots.
            if(itemStack.get(TIME_TO_HATCH) <= 0){
                PokemonProperties props = PokemonProperties.Companion.parse(itemStack.get(POKEMON_PROPERTIES), ",");
                Species species = PokemonSpecies.getByName(props.getSpecies());

                // Each aspect of the named form becomes an enabled flag feature, and the text
                // after its last hyphen becomes region_bias: aspect foo-bar gives bar, and an
                // aspect with no hyphen is used whole.
                if(props.getForm() != null){
                    for(String aspect : species.getFormByName(props.getForm()).getAspects()){
                        props.getCustomProperties().add(new FlagSpeciesFeature(aspect, true));
                        props.getCustomProperties().add(new StringSpeciesFeature("region_bias", aspect.split("-")[aspect.split("-").length-1]));
                    }
                }

                // Allow listeners to change the pokemon properties before hatching
                CobblemonEvents.HATCH_EGG_PRE.post(new HatchEggEvent.Pre[]{new HatchEggEvent.Pre(props, sp)}, (event) -> Unit.INSTANCE);

                // The form name becomes the showdown id only after the pre-hatch listeners ran, so
                // they see it by name.
                if(props.getForm() != null)
                    props.setForm(species.getFormByName(props.getForm()).formOnlyShowdownId());

                Pokemon poke = props.create(sp);
                // Enable flag features matching the form's aspects
                for(String aspect : poke.getForm().getAspects()){
                    for(SpeciesFeature feature : poke.getFeatures()){
                        if(feature.getName().equalsIgnoreCase(aspect)){
                            if(feature instanceof FlagSpeciesFeature ff){
                                ff.setEnabled(true);
                            }
                        }
                    }
                }

                poke.initialize();

                // The new Pokemon is added to the party and marked obtained in the player's
                // Pokedex before the post-hatch event fires.
                Cobblemon.INSTANCE.getStorage().getParty(entity.getUUID(), entity.registryAccess()).add(poke);
                Cobblemon.INSTANCE.getPlayerDataManager().getPokedexData(entity.getUUID()).obtain(poke);
                CobblemonEvents.HATCH_EGG_POST.post(new HatchEggEvent.Post[]{new HatchEggEvent.Post(sp, poke)}, (event) -> {
                    return Unit.INSTANCE;
                });

                itemStack.shrink(1);
            }
        }
    }
}
