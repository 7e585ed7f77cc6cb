/*
 * Defines a ball with no capture effects whose catch rate multiplier is computed in battle from
 * stage changes of one chosen stat. value finds the target's battle entry by UUID and scores the
 * stat. It turns that score into a multiplier above 1, capped at maxSuccessCaptureRate, or below
 * 1, and modifyCatchRate multiplies the incoming rate by it. If the thrower is not a ServerPlayer
 * or no battle is found, failCaptureRate is returned.
 */
package com.solroro.cobblemon.extra_balls.balls.status;

import com.cobblemon.mod.common.api.battles.model.PokemonBattle;
import com.cobblemon.mod.common.api.pokeball.catching.CatchRateModifier;
import com.cobblemon.mod.common.api.pokemon.stats.Stat;
import com.cobblemon.mod.common.battles.ActiveBattlePokemon;
import com.cobblemon.mod.common.battles.BattleRegistry;
import com.cobblemon.mod.common.battles.pokemon.BattlePokemon;
import com.cobblemon.mod.common.pokeball.PokeBall;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.solroro.cobblemon.extra_balls.CommonMain;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.NotNull;

public class StatBall extends PokeBall {

    public StatBall(Stat stat, float maxSuccessCaptureRate, float incrementToCaptureRate, float failCaptureRate, @NotNull ResourceLocation name, @NotNull ResourceLocation model2d, @NotNull ResourceLocation model3d, boolean ancient) {
        super(name, new CatchRateModifier() {

            @Override
            public float value(@NotNull LivingEntity livingEntity, @NotNull Pokemon pokemon) {
                if(livingEntity instanceof ServerPlayer player) {
                    PokemonBattle pb = BattleRegistry.getBattleByParticipatingPlayer(player);
                    // A thrower who is not in any battle falls back to failCaptureRate.
                    if(pb == null)return failCaptureRate;
                    BattlePokemon target = null;

                    for(ActiveBattlePokemon bp : pb.getActivePokemon()){
                        // The battle entry is matched by uuid because the Pokemon passed
                        // in is not the battle copy.
                        if(bp.getBattlePokemon().getOriginalPokemon().getUuid().equals(pokemon.getUuid())){
                            target = bp.getBattlePokemon();
                            break;
                        }
                    }

                    // No active Pokemon matched the UUID, so the error is logged and
                    // failCaptureRate is used.
                    if(target == null){
                        CommonMain.LOGGER.error("Could not find target pokemon!");
                        return failCaptureRate;
                    }

                    // +1 score to negative stats of the target Pokemon
                    float totalStatDifference = (target.getStatChanges().containsKey(stat) ? -target.getStatChanges().get(stat) : 0.0f);

                    // +1 score for every other positive stat difference of a battling Pokemon
                    for(ActiveBattlePokemon bp : pb.getActivePokemon()){
                        // Only Pokemon on the other side from the target with a recorded change
                        // for this stat add their stage, unnegated.
                        if(bp.getBattlePokemon().getStatChanges().containsKey(stat) && !bp.getBattlePokemon().equals(target) && !bp.getSide().equals(target.getActor().getSide())){
                            totalStatDifference += bp.getBattlePokemon().getStatChanges().get(stat);
                        }
                    }
                    // Example: score 3 with increment 0.5 gives 1 + 1.5 = 2.5; score -2 gives 1 +
                    // 1.0 = 2.0 before the inversion below.
                    float realRate = 1 + Math.abs(totalStatDifference * incrementToCaptureRate);

                    // A positive score keeps realRate but caps it, so with a cap of 2.0 the 2.5
                    // above becomes 2.0.
                    if( totalStatDifference > 0) {
                        if (realRate > maxSuccessCaptureRate) {
                            return maxSuccessCaptureRate;
                        }else {
                            return realRate;
                        }
                    }else{
                        // A zero or negative score gives the reciprocal: score -2 above yields 1 /
                        // 2.0 = 0.5, and score 0 yields 1 / 1 = 1, with no cap or floor.
                        realRate = 1 / realRate;
                        return realRate;
                    }
                }
                return failCaptureRate;
            }

            @NotNull
            @Override
            public Behavior behavior(@NotNull LivingEntity livingEntity, @NotNull Pokemon pokemon) {
                return Behavior.MULTIPLY;
            }

            @Override
            public boolean isValid(@NotNull LivingEntity livingEntity, @NotNull Pokemon pokemon) {
                return true;
            }

            @Override
            public float modifyCatchRate(float v, @NotNull LivingEntity livingEntity, @NotNull Pokemon pokemon) {
                // MULTIPLY's mutator combines the incoming rate v with value(), and isValid
                // returns true unconditionally.
                return behavior(livingEntity, pokemon).getMutator().invoke(v, value(livingEntity, pokemon));
            }
        }, List.of(), 0.8f, model2d, model3d, 1.25f, ancient);
    }
}
