package com.solroro.cobblemon.breeding.api.common.events.egg;

import com.cobblemon.mod.common.pokemon.FormData;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.cobblemon.mod.common.pokemon.Species;
import com.solroro.cobblemon.breeding.api.common.entities.interfaces.IBreederEntity;

import java.util.List;

/**
 * The species selection required to get information about the egg and what kind of aspects it might have.
 * The child is not known yet at this point, so {@link #getChild()} is null.
 */
public class PokemonEggSpeciesChoiceEvent extends EggShapingEvent {
    private Species resultSpecies;
    private FormData resultForm;

    public PokemonEggSpeciesChoiceEvent(IBreederEntity breeder, Pokemon dad, Pokemon mom, List<Pokemon> pasture) {
        // No child exists before the species is chosen, so getChild returns null here.
        super(breeder, null, dad, mom, pasture);
    }

    public Species getResultSpecies() {
        return resultSpecies;
    }

    public void setResultSpecies(Species species) {
        this.resultSpecies = species;
    }

    public FormData getResultForm() {
        return resultForm;
    }

    public void setResultForm(FormData formData) {
        this.resultForm = formData;
    }

    /**
     * Sets both from one form so the species always matches the form; a null formData throws
     * NullPointerException.
     */
    public void setResultFormAndSpecies(FormData formData) {
        this.setResultForm(formData);
        this.setResultSpecies(formData.getSpecies());
    }
}
