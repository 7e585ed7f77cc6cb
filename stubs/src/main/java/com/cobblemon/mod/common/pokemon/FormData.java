// Stand-in for Cobblemon (host), written for this project's calls; not the real code.
package com.cobblemon.mod.common.pokemon;

import com.cobblemon.mod.common.api.abilities.AbilityPool;
import com.cobblemon.mod.common.api.moves.Learnset;
import com.cobblemon.mod.common.api.pokemon.egg.EggGroup;
import com.cobblemon.mod.common.api.pokemon.evolution.PreEvolution;
import com.cobblemon.mod.common.api.types.ElementalType;
import java.util.List;
import java.util.Set;

/** A form of a species; it shares the species' data. */
public class FormData {
    private final String name;
    private final List<String> aspects;
    private Species species;

    public FormData(String name, List<String> aspects) { this.name = name; this.aspects = aspects; }

    void setSpecies(Species species) { this.species = species; }

    public String getName() { return name; }
    public Species getSpecies() { return species; }
    public List<String> getAspects() { return aspects; }
    /**
     * These always give the species' values here, while a Cobblemon form may set its own types,
     * abilities, moves and egg groups.
     */
    public Set<EggGroup> getEggGroups() { return species.getEggGroups(); }
    public AbilityPool getAbilities() { return species.getAbilities(); }
    public Learnset getMoves() { return species.getMoves(); }
    public PreEvolution getPreEvolution() { return species.getPreEvolution(); }
    public ElementalType getPrimaryType() { return species.getPrimaryType(); }
    public ElementalType getSecondaryType() { return species.getSecondaryType(); }

    /** "normal" for the Normal form, "galarbias" for "Galar-Bias". */
    public String formOnlyShowdownId() { return name.toLowerCase().replaceAll("[^a-z0-9]", ""); }

    /** The species' id for its standard form, else "species-form". */
    public String showdownId() {
        return this == species.getStandardForm() ? species.showdownId() : species.showdownId() + "-" + formOnlyShowdownId();
    }

    @Override public String toString() { return species.getName() + " " + name; }
}
