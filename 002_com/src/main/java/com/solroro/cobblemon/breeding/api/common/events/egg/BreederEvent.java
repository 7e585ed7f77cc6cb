package com.solroro.cobblemon.breeding.api.common.events.egg;

import com.cobblemon.mod.common.api.events.Cancelable;
import com.solroro.cobblemon.breeding.api.common.entities.interfaces.IBreederEntity;

/**
 * Every egg roll generation event extends this event and it has the breeder reference.
 * This abstract class is used to make sure that all events will be cancelable.
 */
public abstract class BreederEvent extends Cancelable {
    
    /**
     * Subclasses read this field; it is set once by the constructor and has no setter here.
     */
    protected IBreederEntity breeder;

    public BreederEvent(IBreederEntity breeder) {
        this.breeder = breeder;
    }

    public IBreederEntity getBreeder() {
        return breeder;
    }

}
