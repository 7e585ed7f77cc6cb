/*
 * Defines a ball whose catch-rate factor is successCaptureRate when the current weather matches
 * the configured weather string, and failCaptureRate otherwise. Outside battle, the world's rain
 * state and the biome under the player decide. Inside a battle, the battle's weather contexts
 * decide. The chosen factor is multiplied into the incoming rate in modifyCatchRate, and no
 * capture effects are attached.
 */
package com.solroro.cobblemon.extra_balls.balls.weather;

import com.cobblemon.mod.common.api.battles.interpreter.BattleContext;
import com.cobblemon.mod.common.api.battles.model.PokemonBattle;
import com.cobblemon.mod.common.api.pokeball.catching.CatchRateModifier;
import com.cobblemon.mod.common.battles.BattleRegistry;
import com.cobblemon.mod.common.pokeball.PokeBall;
import com.cobblemon.mod.common.pokemon.Pokemon;

import java.util.Collection;
import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.NotNull;

public class WeatherBall extends PokeBall {
    public WeatherBall(String weather, float successCaptureRate, float failCaptureRate, @NotNull ResourceLocation name, @NotNull ResourceLocation model2d, @NotNull ResourceLocation model3d, boolean ancient) {
        super(name, new CatchRateModifier() {
                    @Override
                    public float value(@NotNull LivingEntity livingEntity, @NotNull Pokemon pokemon) {
                        // Only a server-side player can be looked up in the battle registry, so
                        // any other thrower gets the fail rate.
                        if (!(livingEntity instanceof ServerPlayer player)) return failCaptureRate;
                        PokemonBattle pb = BattleRegistry.getBattleByParticipatingPlayer(player);
                        Collection<BattleContext> currentWeather;
                        if (pb == null) {
                            // In rain or thunder, "rain" always succeeds; "snow" needs a biome
                            // cold enough to snow at the block under the player; "sandstorm" needs
                            // a biome tagged cobblemon:is_desert; any other string fails.
                            if (player.level().isRaining() || player.level().isThundering()) {
                                if (weather.equals("rain")
                                        || (weather.equals("snow") && player.level().getBiome(player.getOnPos()).value().coldEnoughToSnow(player.getOnPos()))
                                        || (weather.equals("sandstorm") && (player.level().getBiome(player.getOnPos()).is(TagKey.create(Registries.BIOME, new ResourceLocation("cobblemon", "is_desert"))))))
                                    return successCaptureRate;
                                return failCaptureRate;
                            }
                            // Under clear skies only "sunny" and "clear" succeed, so "hail" can
                            // succeed only through a battle's hail context.
                            if (weather.equals("sunny") || weather.equals("clear"))
                                return successCaptureRate;
                            return failCaptureRate;
                        }
                        currentWeather = pb.getContextManager().get(BattleContext.Type.WEATHER);
                        // A battle with no weather context counts as clear weather.
                        if (currentWeather == null || currentWeather.isEmpty())
                            return weather.equals("clear") ? successCaptureRate : failCaptureRate;
                        // Each context id maps to one weather string. A case that does not match
                        // just leaves its block and the loop goes on, so one matching context
                        // among several is enough.
                        for (BattleContext w : currentWeather) {
                            switch (w.getId()) {
                                case "raindance" -> {
                                    if (weather.equals("rain"))
                                        return successCaptureRate;
                                }
                                case "sunnyday" -> {
                                    if (weather.equals("sunny"))
                                        return successCaptureRate;
                                }
                                case "hail" -> {
                                    if (weather.equals("hail"))
                                        return successCaptureRate;
                                }
                                case "snow" -> {
                                    if (weather.equals("snow"))
                                        return successCaptureRate;
                                }
                                case "sandstorm" -> {
                                    if (weather.equals("sandstorm"))
                                        return successCaptureRate;
                                }
                            }
                        }

                        // Reached when no weather context matches; inside a battle, "clear" ends
                        // here whenever any weather context is active.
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
                        // Multiplies the incoming rate by whichever of the two rates value()
                        // picked.
                        return behavior(livingEntity, pokemon).getMutator().invoke(v, value(livingEntity, pokemon));
                    }
                }, List.of(), 0.8f, model2d, model3d, 1.25f, ancient);
    }
}
