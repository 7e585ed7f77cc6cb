package com.solroro.cobblemon.breeding.api.common.events.egg;

import com.cobblemon.mod.common.pokemon.FormData;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.solroro.cobblemon.breeding.api.common.entities.interfaces.IBreederEntity;

import java.util.List;

/**
 * The species selection required to get information about the egg and what kind of aspects it might have.
 * It carries the pre-evolution forms found for the parents and lets a result form be chosen.
 * The child is not known yet at this point, so {@link #getChild()} is null.
 */
public class PokemonEggSpeciesPreEvolutionChoiceEvent extends EggShapingEvent {
    private FormData preEvoForm;
    /**
     * May differ from the primary form; nothing here requires either to be non-null.
     */
    private FormData alternativePreEvoForm;
    private FormData resultForm;

    public PokemonEggSpeciesPreEvolutionChoiceEvent(IBreederEntity breeder, Pokemon dad, Pokemon mom, FormData primaryPreEvoForm, FormData secondaryPreEvoForm, List<Pokemon> pasture) {
        // The child is null here; resultForm also stays null until setResultForm is called.
        super(breeder, null, dad, mom, pasture);
        this.preEvoForm = primaryPreEvoForm;
        this.alternativePreEvoForm = secondaryPreEvoForm;
    }

    public FormData getResultForm() {
        return resultForm;
    }

    /**
     * @return The primary pre-evolution form
     */
    public FormData getPreEvoForm() {
        return preEvoForm;
    }

    /**
     * @return The secondary pre-evolution form
     */
    public FormData getAlternativePreEvoForm() {
        return alternativePreEvoForm;
    }

    /**
     * Sets the result form
     */
    public void setResultForm(FormData formData) {
        this.resultForm = formData;
    }

}
