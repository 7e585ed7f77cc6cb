// Stand-in for Cobblemon (host), written for this project's calls; not the real code.
package com.cobblemon.mod.common.pokemon;

import com.cobblemon.mod.common.api.abilities.AbilityPool;
import com.cobblemon.mod.common.api.moves.Learnset;
import com.cobblemon.mod.common.api.pokemon.PokemonSpecies;
import com.cobblemon.mod.common.api.pokemon.egg.EggGroup;
import com.cobblemon.mod.common.api.pokemon.evolution.PreEvolution;
import com.cobblemon.mod.common.api.riding.RidingProperties;
import com.cobblemon.mod.common.api.types.ElementalType;
import java.util.EnumSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;

/** A species as read from the species data. */
public class Species {
    private final String name;
    private final List<ElementalType> types;
    private final Set<EggGroup> eggGroups;
    private final float maleRatio;
    private final int eggCycles, catchRate;
    private final String preEvolutionId;
    private final AbilityPool abilities;
    private final Learnset moves;
    private final List<FormData> forms;
    private final RidingProperties riding = new RidingProperties();

    public Species(String name, List<ElementalType> types, Set<EggGroup> eggGroups, float maleRatio, int eggCycles, int catchRate,
                   String preEvolutionId, AbilityPool abilities, Learnset moves, List<FormData> forms) {
        this.name = name;
        this.types = types;
        this.eggGroups = eggGroups;
        this.maleRatio = maleRatio;
        this.eggCycles = eggCycles;
        this.catchRate = catchRate;
        this.preEvolutionId = preEvolutionId;
        this.abilities = abilities;
        this.moves = moves;
        this.forms = forms;
        forms.forEach(f -> f.setSpecies(this));
    }

    public String getName() { return name; }
    public String showdownId() { return name.toLowerCase().replaceAll("[^a-z0-9]", ""); }
    public ResourceLocation getResourceIdentifier() { return ResourceLocation.fromNamespaceAndPath("cobblemon", showdownId()); }
    /**
     * A literal of the name here, whereas Cobblemon gives a translatable species key.
     */
    public MutableComponent getTranslatedName() { return Component.literal(name); }
    public List<FormData> getForms() { return forms; }
    /**
     * The first listed form, and an empty list throws. Cobblemon keeps its standard form apart
     * from the listed forms.
     */
    public FormData getStandardForm() { return forms.getFirst(); }
    public Set<EggGroup> getEggGroups() { return eggGroups; }
    /** The male fraction; below 0 for a genderless species. */
    public float getMaleRatio() { return maleRatio; }
    public int getEggCycles() { return eggCycles; }
    public int getCatchRate() { return catchRate; }
    public AbilityPool getAbilities() { return abilities; }
    public Learnset getMoves() { return moves; }
    public ElementalType getPrimaryType() { return types.getFirst(); }
    public ElementalType getSecondaryType() { return types.size() > 1 ? types.get(1) : null; }
    /** From the species data's "riding" entry; empty when it has none. */
    public RidingProperties getRiding() { return riding; }

    public Set<Gender> getPossibleGenders() {
        if (maleRatio < 0) return EnumSet.of(Gender.GENDERLESS);
        if (maleRatio == 0) return EnumSet.of(Gender.FEMALE);
        if (maleRatio == 1) return EnumSet.of(Gender.MALE);
        return EnumSet.of(Gender.MALE, Gender.FEMALE);
    }

    /** Null for a species that evolves from nothing. */
    public PreEvolution getPreEvolution() {
        if (preEvolutionId == null) return null;
        Species pre = PokemonSpecies.getByName(preEvolutionId);
        return new PreEvolution(pre, pre.getStandardForm());
    }

    /** By form name, ignoring case; the standard form when none has that name. The name may not be null. */
    public FormData getFormByName(String formName) {
        Objects.requireNonNull(formName, "formName");
        return forms.stream().filter(f -> f.getName().equalsIgnoreCase(formName)).findFirst().orElse(getStandardForm());
    }

    /** By form showdown id (with or without the species part); the standard form when none matches. */
    public FormData getFormByShowdownId(String id) {
        return forms.stream().filter(f -> f.showdownId().equalsIgnoreCase(id) || f.formOnlyShowdownId().equalsIgnoreCase(id))
                .findFirst().orElse(getStandardForm());
    }

    @Override public String toString() { return name; }
}
