package com.solroro.cobblemon.breeding.extras.common.features;

import com.cobblemon.mod.common.api.pokemon.stats.Stat;
import com.cobblemon.mod.common.api.pokemon.stats.Stats;
import com.cobblemon.mod.common.pokemon.IVs;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.solroro.cobblemon.breeding.api.common.BreedingFactory;
import com.solroro.cobblemon.breeding.extras.common.CommonMain;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class GoldenKnotIVInheritance {

    /**
     * Copies all permanent IVs from the parent holding the Golden Knot.
     *
     * @param father The father pokemon
     * @param mother The mother pokemon
     * @return The {@link IVs} that the child will inherit (null if no Golden Knot IVs are inherited)
     */
    public static IVs inheritIVs(Pokemon father, Pokemon mother){
        // Either parent, picked at random
        int eggSpeciesFrom = BreedingFactory.eggSpeciesFrom == BreedingFactory.EGG_SPECIES_FROM_FATHER_OR_MOTHER ? (int) (1.0 + Math.random() * 2.0) : BreedingFactory.eggSpeciesFrom;
        // Simplify checking the items
        Item fatherItem = father.getHeldItem$common().isEmpty() ? ItemStack.EMPTY.getItem() : father.getHeldItem$common().getItem();
        Item motherItem = mother.getHeldItem$common().isEmpty() ? ItemStack.EMPTY.getItem() : mother.getHeldItem$common().getItem();
        Pokemon chosen = null;
        switch (eggSpeciesFrom){
            case BreedingFactory.EGG_SPECIES_FROM_FATHER:
                // Look for mother's Golden Knot first
                if(motherItem.equals(CommonMain.GOLDEN_KNOT)){
                    chosen = mother;

                } else if(fatherItem.equals(CommonMain.GOLDEN_KNOT)){
                    chosen = father;
                }
                break;
            case BreedingFactory.EGG_SPECIES_FROM_MOTHER:
                // Look for father's Golden Knot first
                if(fatherItem.equals(CommonMain.GOLDEN_KNOT)){
                    chosen = father;

                } else if(motherItem.equals(CommonMain.GOLDEN_KNOT)){
                    chosen = mother;
                }
                break;
            default:
                return null;
        }
        if(chosen == null){
            return null;
        }

        // A fresh IVs object is filled instead of returning the parent's, so the child never
        // shares the parent's instance.
        IVs ivs = new IVs();

        for(Stat s : Stats.Companion.getPERMANENT()){
            ivs.set(s, chosen.getIvs().get(s));
        }
        return ivs;
    }

}
