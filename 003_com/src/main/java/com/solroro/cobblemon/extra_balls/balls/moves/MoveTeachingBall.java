/*
 * Defines a ball that multiplies the catch rate by a fixed amount and whose single capture effect
 * adds moves to the caught Pokemon's benched moves. A caller-supplied function picks each move
 * from the level's random source and the Pokemon, and the loop ends early once that function
 * returns null.
 */
package com.solroro.cobblemon.extra_balls.balls.moves;

import com.cobblemon.mod.common.api.moves.BenchedMove;
import com.cobblemon.mod.common.api.moves.MoveTemplate;
import com.cobblemon.mod.common.api.pokeball.catching.CaptureEffect;
import com.cobblemon.mod.common.api.pokeball.catching.modifiers.MultiplierModifier;
import com.cobblemon.mod.common.pokeball.PokeBall;
import com.cobblemon.mod.common.pokemon.Pokemon;

import java.util.List;
import java.util.function.BiFunction;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.NotNull;

public class MoveTeachingBall extends PokeBall {

    public MoveTeachingBall(BiFunction<RandomSource, Pokemon, MoveTemplate> moveChoosingFunction, int noOflearntMoves, float catchRate, @NotNull ResourceLocation name, @NotNull ResourceLocation model2d, @NotNull ResourceLocation model3d, boolean ancient) {
        // The condition lambda returns true for every entity and Pokemon, so catchRate is applied
        // regardless of target.
        super(name, new MultiplierModifier(catchRate, (livingEntity,pokemon) -> true), List.of(new CaptureEffect(){
            @Override
            public void apply(@NotNull LivingEntity livingEntity, @NotNull Pokemon pokemon) {
                // A count of zero or less benches nothing; a count of 3 benches up to three moves,
                // fewer if the chooser returns null sooner.
                if(noOflearntMoves > 0) {
                    int i = 0;
                    MoveTemplate m = null;
                    do {
                        m = moveChoosingFunction.apply(livingEntity.level().random, pokemon);
                        // No duplicate check happens here, so a chooser that repeats a move
                        // benches it twice.
                        if(m != null)pokemon.getBenchedMoves().add(new BenchedMove(m,0));
                        i++;
                    }while(m != null && i < noOflearntMoves); // Keep going until there is not a default move available
                }
            }
        }), 0.8f, model2d, model3d, 1.25f, ancient);
    }
}
