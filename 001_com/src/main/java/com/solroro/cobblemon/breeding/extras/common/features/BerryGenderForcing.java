/*
 * Lets a parent's held Maranga or Kee Berry force an egg's gender. selectGender finds which berry
 * applies and which parent holds it. forceGender then either swaps a paired species to its
 * matching half or checks that the species can have that gender, and it removes the berry only
 * when the gender is applied.
 */
package com.solroro.cobblemon.breeding.extras.common.features;

import com.cobblemon.mod.common.CobblemonItems;
import com.cobblemon.mod.common.api.pokemon.PokemonProperties;
import com.cobblemon.mod.common.api.pokemon.PokemonSpecies;
import com.cobblemon.mod.common.pokemon.Gender;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.cobblemon.mod.common.pokemon.Species;
import com.solroro.cobblemon.breeding.api.common.BreedingGlobalVariables;

import net.minecraft.util.Tuple;

public class BerryGenderForcing {

    /**
     * Returns the forced gender, or null when no berry applies or the species cannot take that
     * gender; as a side effect it may replace the child's species.
     */
    public static Gender forceGender(PokemonProperties child, Pokemon father, Pokemon mother){
        // Check whether a parent's held berry forces the egg's gender
        Tuple<Gender, Pokemon> choice = selectGender(father, mother);
        if(choice == null) return null;

        // Paired species are looked up by lowercase name. A female choice takes the pair's second
        // entry and any other choice takes the first, so the species is replaced rather than
        // checked against its possible genders.
        if(BreedingGlobalVariables.getGenderedPokemonSpecies().containsKey(child.getSpecies().toLowerCase())){
            if(choice.getA().equals(Gender.FEMALE)){
                child.setSpecies(BreedingGlobalVariables.getGenderedPokemonSpecies().get(child.getSpecies().toLowerCase()).getB());
            } else {
                child.setSpecies(BreedingGlobalVariables.getGenderedPokemonSpecies().get(child.getSpecies().toLowerCase()).getA());
            }
            // The berry is used up only here and in the branch below; a null return leaves both
            // parents' items in place.
            choice.getB().removeHeldItem();
            return choice.getA();
        }

        // Example: a male-only species with a Kee Berry choice (female) fails this check, so null
        // is returned and the berry stays held.
        Species childSpecies = PokemonSpecies.getByName(child.getSpecies());
        if(childSpecies.getPossibleGenders().contains(choice.getA())){
            choice.getB().removeHeldItem();
            return choice.getA();
        }

        return null;
    }

    /**
     * Returns the forced gender paired with the parent holding the berry. The father's item is
     * checked before the mother's, so if both hold the same berry the father's is used. A Maranga
     * Berry and a Kee Berry on opposite parents cancel out and give null.
     */
    private static Tuple<Gender, Pokemon> selectGender(Pokemon father, Pokemon mother){
        // Skips every check when neither parent holds anything.
        if(!father.getHeldItem$common().isEmpty() || !mother.getHeldItem$common().isEmpty()) {
            if (father.getHeldItem$common().getItem().equals(CobblemonItems.MARANGA_BERRY)) {
                if (mother.getHeldItem$common().getItem().equals(CobblemonItems.KEE_BERRY)) {
                    // nothing happens
                    return null;
                }
                return new Tuple<>(Gender.MALE, father);
            } else if (father.getHeldItem$common().getItem().equals(CobblemonItems.KEE_BERRY)) {
                if (mother.getHeldItem$common().getItem().equals(CobblemonItems.MARANGA_BERRY)) {
                    // nothing happens
                    return null;
                }
                return new Tuple<>(Gender.FEMALE, father);
            } else if (mother.getHeldItem$common().getItem().equals(CobblemonItems.MARANGA_BERRY)) {
                if (father.getHeldItem$common().getItem().equals(CobblemonItems.KEE_BERRY)) {
                    // nothing happens
                    return null;
                }
                return new Tuple<>(Gender.MALE, mother);
            } else if (mother.getHeldItem$common().getItem().equals(CobblemonItems.KEE_BERRY)) {
                if (father.getHeldItem$common().getItem().equals(CobblemonItems.MARANGA_BERRY)) {
                    // nothing happens
                    return null;
                }
                return new Tuple<>(Gender.FEMALE, mother);
            }
        }

        return null;

    }

}
