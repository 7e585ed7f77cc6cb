/*
 * Lets a parent's held Poké Ball item become the ball the egg's Pokémon is caught in. inheritBall
 * decides which parent to check first from the configured egg species source, or from a random
 * pick when either parent may apply. It then returns the first held ball that isBallInheritable
 * allows. consumeBall controls both whether the ball is taken from its holder and whether the
 * forbidden list is bypassed; that list is filled lazily on first use.
 */
package com.solroro.cobblemon.breeding.extras.common.features;

import com.cobblemon.mod.common.api.pokeball.PokeBalls;
import com.cobblemon.mod.common.item.PokeBallItem;
import com.cobblemon.mod.common.pokeball.PokeBall;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.solroro.cobblemon.breeding.api.common.BreedingFactory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.Item;

public class InheritBallFromHeldItem {

    /**
     * When true, the held ball is removed on inheritance and every ball, forbidden ones included,
     * can be inherited.
     */
    public static boolean consumeBall = false;

    /**
     * Balls that cannot be passed on while consumeBall is false; filled by populateForbiddenBalls.
     */
    public static List<PokeBall> forbiddenBalls = new ArrayList<>();

    /**
     * Guards the lazy fill in isBallInheritable.
     */
    public static boolean forbiddenBallsPopulated = false;

    public static void populateForbiddenBalls(){
        // Clearing first lets repeated calls rebuild the list without duplicates.
        forbiddenBalls.clear();
        forbiddenBalls.addAll(List.of(
           PokeBalls.getMasterBall(),
           PokeBalls.getAncientOriginBall(),
           PokeBalls.getCherishBall()
        ));
        forbiddenBallsPopulated = true;
    }

    /**
     * Returns the inherited ball, or null when neither parent holds an allowed ball or the egg
     * species source is neither single parent.
     */
    public static PokeBall inheritBall(Pokemon father, Pokemon mother){
        // Either parent, picked at random
        int eggSpeciesFrom = BreedingFactory.eggSpeciesFrom == BreedingFactory.EGG_SPECIES_FROM_FATHER_OR_MOTHER ? (int) (1.0 + Math.random() * 2.0) : BreedingFactory.eggSpeciesFrom;
        // Simplify checking the items
        Item fatherItem = father.getHeldItem$common().isEmpty() ? null : father.getHeldItem$common().getItem();
        // Empty stacks become null so the instanceof checks below fail for them.
        Item motherItem = mother.getHeldItem$common().isEmpty() ? null : mother.getHeldItem$common().getItem();
        PokeBall target = null;
        switch (eggSpeciesFrom){
            case BreedingFactory.EGG_SPECIES_FROM_FATHER:
                // Look for father's ball first
                if(fatherItem instanceof PokeBallItem ballF && isBallInheritable(ballF.getPokeBall())){
                    target = ballF.getPokeBall();
                    // Returning right after the removal keeps the other parent's ball untouched.
                    if(consumeBall) father.removeHeldItem();
                    return target;

                } else if(motherItem instanceof PokeBallItem ballM && isBallInheritable(ballM.getPokeBall())){
                    target = ballM.getPokeBall();
                    if(consumeBall) mother.removeHeldItem();
                    return target;
                }
                // Reached when neither parent holds an inheritable ball.
                break;
            case BreedingFactory.EGG_SPECIES_FROM_MOTHER:
                // Look for mother's ball first
                if(motherItem instanceof PokeBallItem ballM && isBallInheritable(ballM.getPokeBall())){
                    target = ballM.getPokeBall();
                    if(consumeBall) mother.removeHeldItem();
                    return target;

                } else if(fatherItem instanceof PokeBallItem ballF && isBallInheritable(ballF.getPokeBall())){
                    target = ballF.getPokeBall();
                    if(consumeBall) father.removeHeldItem();
                    return target;
                }
                break;
            default:
                // Any other source value means no ball is inherited.
                return null;
        }

        return null;

    }

    public static boolean isBallInheritable(PokeBall ball){
        if(consumeBall) return true;

        // Prevent the likes of Master ball and Ancient Origin ball from being inherited
        if(!forbiddenBallsPopulated) populateForbiddenBalls();
        // Example: with consumeBall false, a held Master Ball is rejected here, so inheritBall
        // moves on to the other parent's item.
        if(forbiddenBalls.contains(ball)) return false;

        return true;
    }

}
