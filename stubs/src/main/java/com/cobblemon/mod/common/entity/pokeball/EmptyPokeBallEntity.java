// Stand-in for Cobblemon (host), written for this project's calls; not the real code.
package com.cobblemon.mod.common.entity.pokeball;

import com.cobblemon.mod.common.Cobblemon;
import com.cobblemon.mod.common.api.pokeball.catching.CatchRateModifier;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokeball.PokeBall;
import com.cobblemon.mod.common.pokemon.Pokemon;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.level.Level;

/** A thrown ball; attemptCatch is its capture of the Pokémon it hit. */
public class EmptyPokeBallEntity extends ThrowableItemProjectile {
    private final PokeBall pokeBall;
    private CaptureState captureState = CaptureState.NOT;
    private float catchRate;
    public PokemonEntity capturingPokemon;

    public EmptyPokeBallEntity(PokeBall pokeBall, Level level, LivingEntity owner, EntityType<EmptyPokeBallEntity> type) {
        super(type, level);
        this.pokeBall = pokeBall;
        setOwner(owner);
        setPos(owner.position());
    }

    public PokeBall getPokeBall() { return pokeBall; }
    public CaptureState getCaptureState() { return captureState; }


    /** The rate of the last catch attempt: out of 255, or infinite for a sure catch. */
    public float getCatchRate() { return catchRate; }

    /**
     * The species' catch rate through the ball's modifier while it is valid; caught when a roll in [0, 1) is below rate / 255.
     * Then the ball's effects run, its ball is set and the Pokémon joins the thrower's party.
     */
    public void attemptCatch(PokemonEntity target) {
        capturingPokemon = target;
        captureState = CaptureState.HIT;
        LivingEntity thrower = (LivingEntity) getOwner();
        Pokemon pokemon = target.getPokemon();
        CatchRateModifier modifier = pokeBall.getCatchRateModifier();
        catchRate = pokemon.getSpecies().getCatchRate();
        if (modifier != null && modifier.isValid(thrower, pokemon)) catchRate = modifier.modifyCatchRate(catchRate, thrower, pokemon);
        // The catch is decided at once by one roll here, whereas in Cobblemon a catch plays out
        // over ticks with shakes.
        if (Math.random() * 255 >= catchRate) return;
        pokeBall.getEffects().forEach(e -> e.apply(thrower, pokemon));
        pokemon.setCaughtBall(pokeBall);
        Cobblemon.INSTANCE.getStorage().getParty(thrower.getUUID(), thrower.registryAccess()).add(pokemon);
        target.discard();
    }

    public enum CaptureState { NOT, HIT }
}
