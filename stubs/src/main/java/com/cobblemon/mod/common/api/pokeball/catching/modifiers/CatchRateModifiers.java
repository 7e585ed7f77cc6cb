// Stand-in for Cobblemon (host), written for this project's calls; not the real code.
package com.cobblemon.mod.common.api.pokeball.catching.modifiers;

import com.cobblemon.mod.common.api.battles.model.PokemonBattle;
import com.cobblemon.mod.common.api.pokeball.catching.CatchRateModifier;
import com.cobblemon.mod.common.battles.BattleRegistry;
import com.cobblemon.mod.common.pokemon.Pokemon;
import java.util.function.Function;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;

public final class CatchRateModifiers {
    public static final CatchRateModifiers INSTANCE = new CatchRateModifiers();

    /** In the thrower's battle the rate is multiplied by the multiplier for the battle's turn; outside a battle it is kept. */
    public CatchRateModifier turnBased(Function<Integer, Float> multiplier) {
        return new CatchRateModifier() {
            private PokemonBattle battle(LivingEntity thrower) {
                return thrower instanceof ServerPlayer p ? BattleRegistry.getBattleByParticipatingPlayer(p) : null;
            }

            @Override public float value(LivingEntity thrower, Pokemon pokemon) {
                PokemonBattle b = battle(thrower);
                return b == null ? 1f : multiplier.apply(b.getTurn());
            }

            @Override public boolean isValid(LivingEntity thrower, Pokemon pokemon) { return battle(thrower) != null; }
        };
    }
}
