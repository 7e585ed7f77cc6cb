/*
 * Sets up the extra breeding rules. It first adds gendered species pairs and species allowed to
 * breed with themselves or Ditto to the shared breeding tables. It then hooks three breeding
 * events so that a held Poké Ball, a held berry or the Golden Knot can decide the egg's ball,
 * gender or IVs.
 */
package com.solroro.cobblemon.breeding.extras.common;

import com.cobblemon.mod.common.pokeball.PokeBall;
import com.cobblemon.mod.common.pokemon.Gender;
import com.cobblemon.mod.common.pokemon.IVs;
import com.solroro.cobblemon.breeding.api.common.BreedingFactory;
import com.solroro.cobblemon.breeding.api.common.BreedingGlobalVariables;
import com.solroro.cobblemon.breeding.extras.common.features.BerryGenderForcing;
import com.solroro.cobblemon.breeding.extras.common.features.GoldenKnotIVInheritance;
import com.solroro.cobblemon.breeding.extras.common.features.InheritBallFromHeldItem;

import net.minecraft.world.item.Item;

public class CommonMain {

    /**
     * Used as the registry namespace for the Golden Knot and as the NeoForge mod id.
     */
    public static final String MOD_ID = "cobblemon_breeding_extras";

    /**
     * Assigned when the item registry is filled. Until then it is null, so the Golden Knot check
     * matches no held item.
     */
    public static Item GOLDEN_KNOT;


    public static void initEvents(){
        // Populate the gendered species map
        BreedingGlobalVariables.placeGenderedSpeciesInMap("tauros", "miltank");
        // BerryGenderForcing swaps the egg's species through these pairs when a berry forces its
        // gender.
        BreedingGlobalVariables.placeGenderedSpeciesInMap("latios", "latias");

        // Pokemon that can breed with self or Ditto
        BreedingGlobalVariables.getSpeciesThatCanBreedWithSelfOrDitto().add("articuno");
        BreedingGlobalVariables.getSpeciesThatCanBreedWithSelfOrDitto().add("zapdos");
        BreedingGlobalVariables.getSpeciesThatCanBreedWithSelfOrDitto().add("moltres");
        BreedingGlobalVariables.getSpeciesThatCanBreedWithSelfOrDitto().add("entei");
        BreedingGlobalVariables.getSpeciesThatCanBreedWithSelfOrDitto().add("raikou");
        BreedingGlobalVariables.getSpeciesThatCanBreedWithSelfOrDitto().add("suicune");

        // Each handler below follows one pattern: a non-null helper result is written to the event
        // and the event is cancelled, while null leaves the event unchanged.
        BreedingFactory.POKEMON_CAUGHT_BALL_CHOICE.subscribe(event -> {
            PokeBall result = InheritBallFromHeldItem.inheritBall(event.getFather(), event.getMother());
            if(result != null){
                event.setResultBall(result);
                event.cancel();
            }
        });

        BreedingFactory.POKEMON_GENDER_CHOICE.subscribe(event -> {
            Gender res = BerryGenderForcing.forceGender(event.getChild(), event.getFather(), event.getMother());
            if(res != null){
                event.setResultGender(res);
                event.cancel();
            }
        });

        BreedingFactory.POKEMON_IV_CHOICE_PRE.subscribe(event -> {
            IVs iv = GoldenKnotIVInheritance.inheritIVs(event.getFather(), event.getMother());
            if(iv != null){
                event.setResultIVs(iv);
                event.cancel();
            }
        });
    }

}
