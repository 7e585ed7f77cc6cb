package com.solroro.cobblemon.breeding.api.common.events.egg;

import com.cobblemon.mod.common.api.pokemon.PokemonProperties;
import com.solroro.cobblemon.breeding.api.common.entities.interfaces.IBreederEntity;

import java.util.List;

/**
 * This event is fired just before the system chooses what egg should be generated
 * and you can apply any modifiers you want to the PokemonProperties.
 */
public class PokemonEggChooseFinalEggListEvent extends BreederEvent {
    /**
     * This public field hides BreederEvent.breeder; the constructor sets both, so reading it and
     * calling getBreeder give the same breeder.
     */
    public IBreederEntity breeder;
    public List<PokemonProperties> eggs;

    public PokemonEggChooseFinalEggListEvent(IBreederEntity breeder, List<PokemonProperties> eggs) {
        super(breeder);
        this.breeder = breeder;
        this.eggs = eggs;
    }

    public List<PokemonProperties> getEggs() {
        return eggs;
    }

    /**
     * Replaces the list reference; the caller sees the change only if it reads getEggs after the
     * event.
     */
    public void setEggs(List<PokemonProperties> eggs) {
        this.eggs = eggs;
    }
}
