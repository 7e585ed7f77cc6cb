package com.solroro.cobblemon.breeding.api.common.events.breeder;

import com.cobblemon.mod.common.api.events.Cancelable;
import com.solroro.cobblemon.breeding.api.common.entities.interfaces.IBreederEntity;

/**
 * This event is fired every time the entity ticks to decrease. You may do 
 * something like double the {@link #getTicks() ticks} making the breeder
 * go faster.
 */
public class BreederResetTicksModifierEvent extends Cancelable {

    private IBreederEntity breeder;
    /**
     * Shared with the caller: setTicks writes into its array, so a change is visible after the
     * event returns.
     */
    private float[] holderOfTicks;

    /**
     * This event is fired every time the entity ticks to decrease. You may do 
     * something like double the {@link #getTicks() ticks} making the breeder
     * go faster.
     *
     * @param breeder The breeder reference
     * @param holderOfTicks How many ticks will pass after each decrement
     */
    public BreederResetTicksModifierEvent(IBreederEntity breeder, float[] holderOfTicks) {
        this.breeder = breeder;
        this.holderOfTicks = holderOfTicks;
    }

    /**
     * @return The breeder reference
     */
    public IBreederEntity getBreeder() {
        return breeder;
    }

    /**
     * @param ticks How many ticks will the breeder work before the next decrement
     */
    public void setTicks(float ticks) {
        // Overwrites slot 0 of the caller's array; listeners that run later see this value, not
        // the original.
        this.holderOfTicks[0] = ticks;
    }

    /**
     * @return How many ticks will the breeder work before the next decrement
     */
    public float getTicks() {
        return this.holderOfTicks[0];
    }

}
