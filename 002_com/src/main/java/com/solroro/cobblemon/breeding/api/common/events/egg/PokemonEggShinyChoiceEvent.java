package com.solroro.cobblemon.breeding.api.common.events.egg;

import com.cobblemon.mod.common.api.pokemon.PokemonProperties;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.solroro.cobblemon.breeding.api.common.entities.interfaces.IBreederEntity;

import java.util.List;

/**
 * The event for the Egg PokemonProperties generation in which the shiny odds are chosen.
 * The odds are held as a numerator and a denominator; {@link #setForceShiny(Boolean)} may force the outcome.
 */
public class PokemonEggShinyChoiceEvent extends EggShapingEvent {
    /**
     * A Boolean with three states: null until a listener sets it, and false is kept distinct from
     * null.
     */
    private Boolean forceShiny;
    /**
     * A new array built here, so unlike the tick events, a change here is not written to any
     * caller array; the caller must read it back from this event.
     */
    private float[] shinyOdds;

    public PokemonEggShinyChoiceEvent(IBreederEntity breeder, PokemonProperties child, Pokemon dad, Pokemon mom, List<Pokemon> pasture, Float shinyOddsNumerator, Float shinyOddsDenominator) {
        super(breeder, child, dad, mom, pasture);
        // Unboxing a null Float argument throws NullPointerException. Example: 1 and 8192 give
        // odds of 1/8192.
        this.shinyOdds = new float[]{shinyOddsNumerator, shinyOddsDenominator};
    }

    public float[] getShinyOdds() {
        return shinyOdds;
    }

    /**
     * Replacing the array makes the numerator and denominator accessors use the new array; it
     * needs at least two elements.
     */
    public void setShinyOdds(float[] shinyOdds) {
        this.shinyOdds = shinyOdds;
    }

    public float getShinyOddsNumerator() {
        return this.shinyOdds[0];
    }

    public void setShinyOddsNumerator(float shinyOdds) {
        this.shinyOdds[0] = shinyOdds;
    }

    public float getShinyOddsDenominator() {
        return this.shinyOdds[1];
    }

    public void setShinyOddsDenominator(float shinyOdds) {
        this.shinyOdds[1] = shinyOdds;
    }

    public Boolean getForceShiny() {
        return forceShiny;
    }

    public void setForceShiny(Boolean forceShiny) {
        this.forceShiny = forceShiny;
    }

}
