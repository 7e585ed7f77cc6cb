package com.solroro.cobblemon.breeding.api.common;

import com.cobblemon.mod.common.Cobblemon;
import com.cobblemon.mod.common.CobblemonItems;
import com.cobblemon.mod.common.api.abilities.AbilityPool;
import com.cobblemon.mod.common.api.abilities.AbilityTemplate;
import com.cobblemon.mod.common.api.abilities.CommonAbility;
import com.cobblemon.mod.common.api.abilities.PotentialAbility;
import com.cobblemon.mod.common.api.moves.Move;
import com.cobblemon.mod.common.api.moves.MoveTemplate;
import com.cobblemon.mod.common.api.pokeball.PokeBalls;
import com.cobblemon.mod.common.api.pokemon.Natures;
import com.cobblemon.mod.common.api.pokemon.PokemonProperties;
import com.cobblemon.mod.common.api.pokemon.PokemonSpecies;
import com.cobblemon.mod.common.api.pokemon.egg.EggGroup;
import com.cobblemon.mod.common.api.pokemon.evolution.PreEvolution;
import com.cobblemon.mod.common.api.pokemon.stats.Stat;
import com.cobblemon.mod.common.api.pokemon.stats.Stats;
import com.cobblemon.mod.common.api.reactive.CancelableObservable;
import com.cobblemon.mod.common.api.reactive.EventObservable;
import com.cobblemon.mod.common.pokeball.PokeBall;
import com.cobblemon.mod.common.pokemon.FormData;
import com.cobblemon.mod.common.pokemon.Gender;
import com.cobblemon.mod.common.pokemon.IVs;
import com.cobblemon.mod.common.pokemon.Nature;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.cobblemon.mod.common.pokemon.Species;
import com.cobblemon.mod.common.pokemon.abilities.HiddenAbility;
import com.solroro.cobblemon.breeding.api.common.entities.interfaces.IBreederEntity;
import com.solroro.cobblemon.breeding.api.common.events.PokemonEggHatchTickModifierEvent;
import com.solroro.cobblemon.breeding.api.common.events.breeder.BreederResetTicksModifierEvent;
import com.solroro.cobblemon.breeding.api.common.events.breeder.BreederTicksEvent;
import com.solroro.cobblemon.breeding.api.common.events.egg.PokemonEggAbilityChoiceEvent;
import com.solroro.cobblemon.breeding.api.common.events.egg.PokemonEggAspectChoiceEvent;
import com.solroro.cobblemon.breeding.api.common.events.egg.PokemonEggBallChoiceEvent;
import com.solroro.cobblemon.breeding.api.common.events.egg.PokemonEggChooseAvailableParentPairsEvent;
import com.solroro.cobblemon.breeding.api.common.events.egg.PokemonEggChooseFinalEggListEvent;
import com.solroro.cobblemon.breeding.api.common.events.egg.PokemonEggChooseMatesEvent;
import com.solroro.cobblemon.breeding.api.common.events.egg.PokemonEggFinalChoiceEvent;
import com.solroro.cobblemon.breeding.api.common.events.egg.PokemonEggFriendshipEvent;
import com.solroro.cobblemon.breeding.api.common.events.egg.PokemonEggGenderChoiceEvent;
import com.solroro.cobblemon.breeding.api.common.events.egg.PokemonEggModifyFinalParentPairListEvent;
import com.solroro.cobblemon.breeding.api.common.events.egg.PokemonEggMovesetChoiceEvent;
import com.solroro.cobblemon.breeding.api.common.events.egg.PokemonEggNatureChoiceEvent;
import com.solroro.cobblemon.breeding.api.common.events.egg.PokemonEggPostIVChoiceEvent;
import com.solroro.cobblemon.breeding.api.common.events.egg.PokemonEggPreIVChoiceEvent;
import com.solroro.cobblemon.breeding.api.common.events.egg.PokemonEggShinyChoiceEvent;
import com.solroro.cobblemon.breeding.api.common.events.egg.PokemonEggSpeciesChoiceEvent;
import com.solroro.cobblemon.breeding.api.common.events.egg.PokemonEggSpeciesPreEvolutionChoiceEvent;
import com.solroro.cobblemon.breeding.api.common.records.PokemonPair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import kotlin.Unit;

import net.minecraft.world.item.Item;

import org.jetbrains.annotations.NotNull;

public class BreedingFactory {

    public static final int EGG_SPECIES_FROM_FATHER = 1;
    public static final int EGG_SPECIES_FROM_MOTHER = 2;
    public static final int EGG_SPECIES_FROM_FATHER_OR_MOTHER = 3;

    /**
     * Set to <code>true</code> to allow breeding two entities of species "Ditto"<br/>
     * Default: <code>false</code>
     */
    public static boolean allowDittoEgg = false;
    /**
     * Set to <code>true</code> to keep the "undiscovered" egg group when matching
     * parents, letting such species breed with each other<br/>Default: <code>false</code>
     */
    public static boolean allowNoEggsWithNoEggsBreeding = false;
    /**
     * The parent which will supply the species of the egg<br/>
     * Default: {@link BreedingFactory#EGG_SPECIES_FROM_MOTHER}
     */
    public static int eggSpeciesFrom = BreedingFactory.EGG_SPECIES_FROM_MOTHER;
    /**
     * Allows the children to learn TM moves<br/>
     * Default: <code>true</code>
     */
    public static boolean babyLearnsTMMoves = true;
    /**
     * Allows the children to learn tutor moves<br/>
     * Default: <code>true</code>
     */
    public static boolean babyLearnsTutorMoves = true;



    public static CancelableObservable<BreederResetTicksModifierEvent> BREEDER_RESET_EVENT = new CancelableObservable();
    public static CancelableObservable<BreederTicksEvent> BREEDER_TICK_EVENT = new CancelableObservable();



    public static CancelableObservable<PokemonEggChooseAvailableParentPairsEvent> POKEMON_CHOOSE_PARENTS_PRE = new CancelableObservable();
    public static CancelableObservable<PokemonEggChooseMatesEvent> POKEMON_CHOOSE_MATE = new CancelableObservable();
    public static CancelableObservable<PokemonEggChooseMatesEvent> POKEMON_CHOOSE_MATE_POST = new CancelableObservable();
    public static CancelableObservable<PokemonEggModifyFinalParentPairListEvent> POKEMON_CHOOSE_PARENTS_POST = new CancelableObservable();
    public static CancelableObservable<PokemonEggSpeciesChoiceEvent> POKEMON_EGG_CHOICE = new CancelableObservable();
    public static CancelableObservable<PokemonEggSpeciesPreEvolutionChoiceEvent> POKEMON_PRE_EVOLUTION_CHOICE = new CancelableObservable();
    public static CancelableObservable<PokemonEggGenderChoiceEvent> POKEMON_GENDER_CHOICE = new CancelableObservable();
    public static CancelableObservable<PokemonEggNatureChoiceEvent> POKEMON_NATURE_CHOICE = new CancelableObservable();
    public static CancelableObservable<PokemonEggAbilityChoiceEvent> POKEMON_ABILITY_CHOICE = new CancelableObservable();
    public static CancelableObservable<PokemonEggPreIVChoiceEvent> POKEMON_IV_CHOICE_PRE = new CancelableObservable();
    public static CancelableObservable<PokemonEggPostIVChoiceEvent> POKEMON_IV_CHOICE_POST = new CancelableObservable();
    public static CancelableObservable<PokemonEggMovesetChoiceEvent> POKEMON_MOVESET_CHOICE = new CancelableObservable();
    public static CancelableObservable<PokemonEggBallChoiceEvent> POKEMON_CAUGHT_BALL_CHOICE = new CancelableObservable();
    public static CancelableObservable<PokemonEggAspectChoiceEvent> POKEMON_ASPECTS_CHOICE = new CancelableObservable();
    public static CancelableObservable<PokemonEggShinyChoiceEvent> POKEMON_SHINY_CHOICE = new CancelableObservable();
    public static CancelableObservable<PokemonEggFriendshipEvent> POKEMON_EGG_FRIENDSHIP_EVENT = new CancelableObservable<>();
    public static CancelableObservable<PokemonEggFinalChoiceEvent> POKEMON_EGG_FINAL_EVENT = new CancelableObservable<>();
    public static CancelableObservable<PokemonEggChooseFinalEggListEvent> POKEMON_EGG_FINAL_LIST = new CancelableObservable<>();

    public static EventObservable<PokemonEggHatchTickModifierEvent> EGG_HATCH_TICK_MODIFIER = new EventObservable<>();

    @NotNull
    public static List<PokemonProperties> breed(@NotNull IBreederEntity breeder, @NotNull List<Pokemon> allPossible) {

        if (allPossible.isEmpty())
            return List.of();
        Set<PokemonPair> pairs = new HashSet<>();

        // [failed, list<pairs>]
        Object[] holder = new Object[3];

        // Check if they are inclined to not breed ever
        POKEMON_CHOOSE_PARENTS_PRE.postThen(
                new PokemonEggChooseAvailableParentPairsEvent(breeder, allPossible),
                event -> {
                    // The first callback treats a null pair list as a cancel. A non-null list,
                    // even an empty one, is used as-is with no automatic search.
                    holder[0] = event.getResultBreedingPairs() == null;
                    if (event.getResultBreedingPairs() != null)
                        holder[1] = event.getResultBreedingPairs();
                    return Unit.INSTANCE;
                },
                event -> {
                    holder[0] = null;
                    // In the delegated path a non-empty list is added as seed pairs, and the full
                    // search below still runs.
                    if (event.getResultBreedingPairs() != null && !event.getResultBreedingPairs().isEmpty())
                        holder[1] = event.getResultBreedingPairs();
                    return Unit.INSTANCE;
                }
        );
        // If the holder[0] is null, that means the event delegated us to find the pairs
        // if the holder[0] is a Boolean, that means the answer was given by the events (true: cancelled, false: success)
        if (holder[0] != null && (boolean)holder[0])
            return List.of();

        // If it wasn't cancelled, add all its pairs (they may or may not be null)
        if (holder[1] != null) {
            pairs.addAll((List<PokemonPair>)holder[1]);
        }

        List<PokemonProperties> eggs = new ArrayList<>();
        // If we have a cached list of pairs, nothing else to do
        if (holder[0] != null) {
            for (PokemonPair pair : pairs) {
                var egg = generatePokemonEggProperties(breeder, pair.father(), pair.mother(), allPossible);
                if (egg != null) {
                    eggs.add(egg);
                }
            }
        }
        // We need to find the list of possible pairs
        else {
            for (Pokemon p : allPossible) {
                // Each Pokémon is searched as the fixed parent, so the same couple is usually
                // found from both sides. The Set removes repeats only if PokemonPair has value
                // equality.
                pairs.addAll(BreedingFactory.findPairsFor(breeder, p, allPossible));
            }

            // Check if the final pairs are accepted/need modifications
            POKEMON_CHOOSE_PARENTS_POST.postThen(
                    new PokemonEggModifyFinalParentPairListEvent(breeder, List.copyOf(allPossible), pairs),
                    event -> {
                        holder[0] = event.getResultBreedingPairs() == null;
                        if (event.getResultBreedingPairs() != null)
                            holder[1] = event.getResultBreedingPairs();
                        return Unit.INSTANCE;
                    },
                    event -> {
                        holder[0] = null;
                        if (event.getResultBreedingPairs() != null && !event.getResultBreedingPairs().isEmpty())
                            holder[1] = event.getResultBreedingPairs();
                        else holder[1] = event.getAvailableParis();
                        return Unit.INSTANCE;
                    }
            );
            // If the holder[0] is null, that means the event delegated us to find the pairs
            // if the holder[0] is a Boolean, that means the answer was given by the events (true: cancelled, false: success)
            if (holder[0] != null && (boolean)holder[0])
                return List.of();
            // If it wasn't cancelled, replace all its pairs (they may or may not be null)
            if (holder[1] != null) {
                pairs = (Set<PokemonPair>) holder[1];
            }

            // A parent is marked as used only after an egg is actually produced, so a failed pair
            // leaves both parents free for later pairs. The order of the pairs, taken from the
            // HashSet, decides who gets bred.
            Set<Pokemon> alreadyBred = new HashSet<>();
            // Finally, generate the egg properties, Pokémon will only get bred once!
            for (PokemonPair p : pairs) {
                if (alreadyBred.contains(p.father()) || alreadyBred.contains(p.mother()))
                    continue;
                PokemonProperties resultingEgg = generatePokemonEggProperties(breeder, p.father(), p.mother(), allPossible);
                if (resultingEgg != null) {
                    eggs.add(resultingEgg);
                    alreadyBred.add(p.father());
                    alreadyBred.add(p.mother());
                }
            }
        }

        // Modify the egg list
        POKEMON_EGG_FINAL_LIST.postThen(
                new PokemonEggChooseFinalEggListEvent(breeder, eggs),
                event -> {
                    holder[0] = event.getEggs() == null; // Did it cancel?
                    if (event.getEggs() != null)
                        holder[1] = event.getEggs();
                    return Unit.INSTANCE;
                },
                event -> {
                    holder[0] = null;
                    // In the delegated path a null list here returns no eggs, through the check at
                    // the end of the method.
                    holder[1] = event.getEggs();
                    return Unit.INSTANCE;
                }
        );
        if (holder[0] != null && (boolean)holder[0])
            return List.of();
        return holder[1] == null ? List.of() : (List<PokemonProperties>)holder[1];
    }

    public static List<PokemonPair> findPairsFor(IBreederEntity breeder, Pokemon parent, List<Pokemon> allPossible) {
        // This array is for holding a convoluted data from the events
        Object[] holder = new Object[3];

        List<PokemonPair> results = new ArrayList<>();
        // Pre-event modification
        POKEMON_CHOOSE_MATE.postThen(
                new PokemonEggChooseMatesEvent(breeder, parent, results),
                event -> {
                    holder[0] = event.getResultPossibleBreedingPairs() == null;
                    if (event.getResultPossibleBreedingPairs() != null)
                        holder[1] = event.getResultPossibleBreedingPairs();
                    return Unit.INSTANCE;
                },
                event -> {
                    holder[0] = null;
                    if (event.getResultPossibleBreedingPairs() != null && !event.getResultPossibleBreedingPairs().isEmpty())
                        holder[1] = event.getResultPossibleBreedingPairs();
                    return Unit.INSTANCE;
                }
        );

        // If the holder[0] is null, that means the event delegated us to find the pairs
        // if the holder[0] is a Boolean, that means the answer was given by the events (true: cancelled, false: success)
        if (holder[0] != null && (boolean)holder[0])
            return List.of();
        // If it wasn't cancelled, add all its pairs (they may or may not be null)
        results = (List<PokemonPair>) (holder[1] != null ? holder[1] : results);

        // Exactly one of mother or father is non-null unless the parent is genderless, in which
        // case both are null and only genderless partners match below.
        Pokemon mother = parent.getGender().equals(Gender.FEMALE) ? parent : null;
        Pokemon father = parent.getGender().equals(Gender.MALE) ? parent : null;

        HashSet<EggGroup> eggGroups = new HashSet<>();
        eggGroups.addAll(parent.getSpecies().getEggGroups());
        // UNDISCOVERED is dropped unless allowNoEggsWithNoEggsBreeding is on. DITTO is always
        // dropped, so a species with only those groups falls through to the later branches.
        if (eggGroups.contains(EggGroup.UNDISCOVERED) && !allowNoEggsWithNoEggsBreeding)
            eggGroups.remove(EggGroup.UNDISCOVERED);
        // We handle the ditto state earlier, no need to manage it here
        eggGroups.remove(EggGroup.DITTO);

        String parentSpeciesName = parent.getSpecies().getName().toLowerCase();

        // Special case: parents which are in the egg group "Ditto" will have their children egg group
        // preserved, but that's only if the other parent isn't in the Ditto egg group
        if (isInDittoEggGroup(parent)) {
            for (Pokemon p : allPossible) {
                if (p.equals(parent))
                    continue;

                String pSpeciesName = p.getSpecies().getName().toLowerCase();

                HashSet<EggGroup> eggGroupsTarget = new HashSet<>();
                eggGroupsTarget.addAll(p.getSpecies().getEggGroups());
                if (eggGroupsTarget.contains(EggGroup.UNDISCOVERED) && !allowNoEggsWithNoEggsBreeding)
                    eggGroupsTarget.remove(EggGroup.UNDISCOVERED);
                // We handle the ditto state earlier, no need to manage it here
                eggGroupsTarget.remove(EggGroup.DITTO);

                // Same egg group or contains a valid "can breed with it self or ditto"
                if ((allowDittoEgg && isInDittoEggGroup(p)) || !eggGroupsTarget.isEmpty() || BreedingGlobalVariables.getSpeciesThatCanBreedWithSelfOrDitto().contains(pSpeciesName)) {
                    // Both are genderless
                    if (p.getGender().equals(Gender.GENDERLESS) && parent.getGender().equals(Gender.GENDERLESS)) {
                        // Genderless pairs are stored in (father, mother) order as (other,
                        // parent), and no gender is locked.
                        results.add(new PokemonPair(p, parent));
                    }
                    // Locked parent is female
                    else if (mother != null && p.getGender().equals(Gender.MALE)) {
                        results.add(new PokemonPair(p, mother));
                    }
                    // Locked parent is male
                    else if (father != null && p.getGender().equals(Gender.FEMALE)) {
                        results.add(new PokemonPair(father, p));
                    }
                }
            }
        }
        // Normal behaviour based on the egg group of parents
        else if (!eggGroups.isEmpty()) {
            for (Pokemon p : allPossible) {
                if (p.equals(parent))
                    continue;
                String pSpeciesName = p.getSpecies().getName().toLowerCase();
                HashSet<EggGroup> eggGroupsTarget = new HashSet<>();
                eggGroupsTarget.addAll(p.getSpecies().getEggGroups());
                if (eggGroupsTarget.contains(EggGroup.UNDISCOVERED) && !allowNoEggsWithNoEggsBreeding)
                    eggGroupsTarget.remove(EggGroup.UNDISCOVERED);
                // We handle the ditto state earlier, no need to manage it here
                eggGroupsTarget.remove(EggGroup.DITTO);

                if (isInDittoEggGroup(p)) {
                    // When the fixed parent is genderless, both mother and father are null, so
                    // the parent itself is stored as the mother.
                    results.add(father == null ? new PokemonPair(p, parent) : new PokemonPair(father, p));
                }
                // Same egg group and overlaps with the parent father
                else if (!eggGroupsTarget.isEmpty() && eggGroupsTarget.stream().anyMatch(eggGroups::contains)) {
                    // Both are genderless
                    if (p.getGender().equals(Gender.GENDERLESS) && parent.getGender().equals(Gender.GENDERLESS)) {
                        results.add(new PokemonPair(p, parent));
                    }
                    // Locked parent is female
                    else if (mother != null && p.getGender().equals(Gender.MALE)) {
                        results.add(new PokemonPair(p, mother));
                    }
                    // Locked parent is male
                    else if (father != null && p.getGender().equals(Gender.FEMALE)) {
                        results.add(new PokemonPair(father, p));
                    }
                }
            }
        }
        // No egg group, only undiscovered
        else if (BreedingGlobalVariables.getSpeciesThatCanBreedWithSelfOrDitto().contains(parentSpeciesName)) {
            for (Pokemon p : allPossible) {
                if (p.equals(parent))
                    continue;
                String pSpeciesName = p.getSpecies().getName().toLowerCase();
                // Parent is in the "ditto" egg group
                if (isInDittoEggGroup(p)) {
                    results.add(father == null ? new PokemonPair(p, parent) : new PokemonPair(father, p));
                }
                // Locked species have a gender
                else if (BreedingGlobalVariables.getGenderedPokemonSpecies().containsKey(parentSpeciesName)) {
                    // Target pokemon is genderless and the parent is genderless too
                    if (p.getGender().equals(Gender.GENDERLESS) && parent.getGender().equals(Gender.GENDERLESS)) {
                        // Parent species has a pair of children species
                        if (BreedingGlobalVariables.getGenderedPokemonSpecies().get(parentSpeciesName).getA().equals(pSpeciesName)
                                || BreedingGlobalVariables.getGenderedPokemonSpecies().get(parentSpeciesName).getB().equals(pSpeciesName)) {
                            results.add(new PokemonPair(p, parent));
                        }
                    }
                    // Locked parent is female
                    else if (mother != null && p.getGender().equals(Gender.MALE)) {
                        // Female parents match male partners of species A, and male parents match
                        // female partners of species B, from the gendered-species table.
                        if (BreedingGlobalVariables.getGenderedPokemonSpecies().get(parentSpeciesName).getA().equals(pSpeciesName)) {
                            results.add(new PokemonPair(p, mother));
                        }
                    }
                    // Locked parent is male
                    else if (father != null && p.getGender().equals(Gender.FEMALE)) {
                        if (BreedingGlobalVariables.getGenderedPokemonSpecies().get(parentSpeciesName).getB().equals(pSpeciesName)) {
                            results.add(new PokemonPair(father, p));
                        }
                    }
                }
                // If both are same species
                else if (parentSpeciesName.equals(pSpeciesName)) {
                    // Same species and both are genderless
                    if (p.getGender().equals(Gender.GENDERLESS) && parent.getGender().equals(Gender.GENDERLESS)) {
                        results.add(new PokemonPair(p, parent));
                    }
                    // Locked parent is female
                    else if (mother != null && p.getGender().equals(Gender.MALE)) {
                        results.add(new PokemonPair(p, mother));
                    }
                    // Locked parent is male
                    else if (father != null && p.getGender().equals(Gender.FEMALE)) {
                        results.add(new PokemonPair(father, p));
                    }
                }
            }
        }

        // Post-event modification
        POKEMON_CHOOSE_MATE_POST.postThen(
                new PokemonEggChooseMatesEvent(breeder, parent, results),
                event -> {
                    holder[0] = event.getResultPossibleBreedingPairs() == null;
                    if (event.getResultPossibleBreedingPairs() != null)
                        holder[1] = event.getResultPossibleBreedingPairs();
                    return Unit.INSTANCE;
                },
                event -> {
                    holder[0] = null;
                    if (event.getResultPossibleBreedingPairs() != null && !event.getResultPossibleBreedingPairs().isEmpty())
                        holder[1] = event.getResultPossibleBreedingPairs();
                    return Unit.INSTANCE;
                }
        );

        // If the holder[0] is null, that means the event delegated us to find the pairs
        // if the holder[0] is a Boolean, that means the answer was given by the events (true: cancelled, false: success)
        if (holder[0] != null && (boolean)holder[0])
            return List.of();
        // If it wasn't cancelled, replace all its pairs (they may or may not be null)
        results = (List<PokemonPair>) (holder[1] != null ? holder[1] : results);
        return results;
    }

    public static PokemonProperties generatePokemonEggProperties(IBreederEntity breeder, Pokemon father, Pokemon mother, List<Pokemon> pasture) {
        PokemonProperties eggProperties = new PokemonProperties();
        // This array is for holding a convoluted data from the events
        Object[] holder = new Object[3];

        // Find the species of the resulting egg
        POKEMON_EGG_CHOICE.postThen(
                new PokemonEggSpeciesChoiceEvent(breeder, father, mother, pasture),
                event -> {
                    // A null species from a listener sets the species to "", which makes the blank
                    // check below drop this egg.
                    if (event.getResultSpecies() != null) {
                        holder[2] = event.getResultSpecies();
                        eggProperties.setSpecies(event.getResultSpecies().showdownId());
                        // If no form is given, the species' first form is used.
                        eggProperties.setForm(event.getResultForm() != null ? event.getResultForm().showdownId() : event.getResultSpecies().getForms().getFirst().showdownId());
                    } else eggProperties.setSpecies("");
                    return Unit.INSTANCE;
                },
                event -> {
                    // The default path both writes species and form into eggProperties and stores
                    // the Species in holder[2], which the gender default below casts and reads.
                    holder[2] = generatePokemonEggProperties_internal_form_and_species(breeder, eggProperties, father, mother, pasture);
                    return Unit.INSTANCE;
                }
        );
        // If we failed to find the species of the egg, just fail
        if (eggProperties.getSpecies() == null || eggProperties.getSpecies().isBlank())
            return null;

        // Select the gender of the egg
        POKEMON_GENDER_CHOICE.postThen(
                new PokemonEggGenderChoiceEvent(breeder, eggProperties, father, mother, pasture),
                event -> {
                    holder[0] = event.getResultGender() == null; // Did it cancel?
                    if (event.getResultGender() != null)
                        eggProperties.setGender(event.getResultGender());
                    return Unit.INSTANCE;
                },
                event -> {
                    holder[0] = null;
                    // Default was left, we decide the gender
                    if (((Species)holder[2]).getPossibleGenders().size() > 1) {
                        eggProperties.setGender(Math.random() < ((Species)holder[2]).getMaleRatio() ? Gender.MALE : Gender.FEMALE);
                    }
                    else {
                        eggProperties.setGender(((Species)holder[2]).getPossibleGenders().stream().findFirst().orElse(Gender.GENDERLESS));
                    }
                    return Unit.INSTANCE;
                }
        );
        if (holder[0] != null && (boolean)holder[0])
            return null;

        // Select the nature of the egg
        POKEMON_NATURE_CHOICE.postThen(
                new PokemonEggNatureChoiceEvent(breeder, eggProperties, father, mother, pasture),
                event -> {
                    holder[0] = event.getResultNature() == null; // Did it cancel?
                    if (event.getResultNature() != null)
                        eggProperties.setNature(event.getResultNature().getName().toString());
                    return Unit.INSTANCE;
                },
                event -> {
                    holder[0] = null;
                    // Default was left, we decide the nature
                    generatePokemonEggProperties_internal_nature(eggProperties, father, mother);
                    return Unit.INSTANCE;
                }
        );
        if (holder[0] != null && (boolean)holder[0])
            return null;

        // Select the ability of the egg
        POKEMON_ABILITY_CHOICE.postThen(
                new PokemonEggAbilityChoiceEvent(breeder, eggProperties, father, mother, pasture),
                event -> {
                    holder[0] = event.getResultAbility() == null; // Did it cancel?
                    if (event.getResultAbility() != null)
                        eggProperties.setAbility(event.getResultAbility().getName().toString());
                    return Unit.INSTANCE;
                },
                event -> {
                    holder[0] = null;
                    // Default was left, we decide the ability
                    generatePokemonEggProperties_internal_ability(eggProperties, father, mother);
                    return Unit.INSTANCE;
                }
        );
        if (holder[0] != null && (boolean)holder[0])
            return null;

        // Select the IV of the egg (part 1, you can rewrite this behaviour here :D)
        POKEMON_IV_CHOICE_PRE.postThen(
                new PokemonEggPreIVChoiceEvent(breeder, eggProperties, father, mother, pasture),
                event -> {
                    holder[0] = event.getResultIVs() == null; // Did it cancel?
                    if (event.getResultIVs() != null)
                        eggProperties.setIvs(event.getResultIVs());
                    return Unit.INSTANCE;
                },
                event -> {
                    holder[0] = null;
                    // Default was left, we decide the IVs (part 1)
                    generatePokemonEggProperties_internal_Ivs(breeder, eggProperties, father, mother, pasture);
                    return Unit.INSTANCE;
                }
        );
        if (holder[0] != null && (boolean)holder[0])
            return null;

        // Select the moveset of the egg based on its egg moves
        List<MoveTemplate> generalMoveset = generatePokemonEggProperties_internal_moveset(eggProperties, father, mother, pasture);
        eggProperties.setMoves(generalMoveset.stream().map(m -> m.getName()).toList());
        POKEMON_MOVESET_CHOICE.postThen(
                new PokemonEggMovesetChoiceEvent(breeder, eggProperties, father, mother, pasture, generalMoveset),
                event -> {
                    holder[0] = event.getMoveset() == null; // Did it cancel?
                    if (event.getMoveset() != null)
                        eggProperties.setMoves(event.getMoveset().stream().map(m -> m.getName()).toList());
                    return Unit.INSTANCE;
                },
                event -> {
                    holder[0] = null;
                    return Unit.INSTANCE;
                }
        );
        if (holder[0] != null && (boolean)holder[0])
            return null;

        // Select the caught ball of the egg
        generatePokemonEggProperties_internal_caughtBall(eggProperties, father, mother);
        POKEMON_CAUGHT_BALL_CHOICE.postThen(
                new PokemonEggBallChoiceEvent(breeder, eggProperties, father, mother, pasture),
                event -> {
                    holder[0] = event.getResultBall() == null; // Did it cancel?
                    if (event.getResultBall() != null)
                        eggProperties.setPokeball(event.getResultBall().getName().toString());
                    return Unit.INSTANCE;
                },
                event -> {
                    holder[0] = null;
                    if (event.getResultBall() != null)
                        eggProperties.setPokeball(event.getResultBall().getName().toString());
                    return Unit.INSTANCE;
                }
        );
        if (holder[0] != null && (boolean)holder[0])
            return null;

        // Set the shiny state
        POKEMON_SHINY_CHOICE.postThen(
                new PokemonEggShinyChoiceEvent(breeder, eggProperties, father, mother, pasture, 1f, Cobblemon.config.getShinyRate()),
                event -> {
                    // Any result from the first callback counts as a cancel here, so the egg is
                    // dropped no matter what the listener set.
                    holder[0] = true; // Did it cancel?
                    return Unit.INSTANCE;
                },
                event -> {
                    if (event.getForceShiny() != null)
                        eggProperties.setShiny(event.getForceShiny());
                    else {
                        // Both odds are floats, so this is real division: numerator 1 and
                        // denominator 8192 give about 0.000122. Any numerator at or above the
                        // denominator makes every egg shiny.
                        float shinyOdds = event.getShinyOddsNumerator() / event.getShinyOddsDenominator();
                        if (Math.random() < shinyOdds)
                            eggProperties.setShiny(true);
                        else eggProperties.setShiny(false);
                    }
                    return Unit.INSTANCE;
                }
        );
        if (holder[0] != null && (boolean)holder[0])
            return null;
        // A one-element array lets listeners change the friendship value in place. The default is
        // 120, and the value is clamped to 0..255 in either path.
        int[] holderOfFriendship = new int[1];
        holderOfFriendship[0] = 120;
        // Set the egg friendship
        // We decided cancelled / not cancelled by whenever they changed the value, if they didn't change it, who cares
        POKEMON_EGG_FRIENDSHIP_EVENT.postThen(
                new PokemonEggFriendshipEvent(breeder, eggProperties, father, mother, pasture, holderOfFriendship),
                event -> {
                    eggProperties.setFriendship(Math.clamp(holderOfFriendship[0], 0, 255));
                    return Unit.INSTANCE;
                },
                event -> {
                    eggProperties.setFriendship(Math.clamp(holderOfFriendship[0], 0, 255));
                    return Unit.INSTANCE;
                }
        );

        // Finally, post just a general final event
        POKEMON_EGG_FINAL_EVENT.postThen(
                new PokemonEggFinalChoiceEvent(breeder, eggProperties, father, mother, pasture),
                event -> {
                    holder[0] = true; // Did it cancel?
                    return Unit.INSTANCE;
                },
                event -> {
                    // In the normal path a null child cancels. A non-null PokemonProperties
                    // replaces the built egg.
                    holder[0] = event.getChild() == null;
                    holder[1] = event.getChild();
                    return Unit.INSTANCE;
                }
        );
        if (holder[0] != null && (boolean)holder[0])
            return null;

        if (holder[1] != null && holder[1] instanceof PokemonProperties child)
            return child;
        return eggProperties;
    }

    /**
     * The form's egg groups are checked first and the species groups after. Either one listing
     * DITTO by case-insensitive showdown id counts.
     */
    public static boolean isInDittoEggGroup(@NotNull Pokemon p) {
        // Check if the form contains the "ditto" egg group
        if (!p.getForm().getEggGroups().isEmpty()) {
            for (EggGroup eggGroup : p.getForm().getEggGroups()) {
                if (eggGroup.getShowdownID().equalsIgnoreCase(EggGroup.DITTO.getShowdownID()))
                    return true;
            }
        }
        // Fallback onto the species egg groups
        for (EggGroup eggGroup : p.getSpecies().getEggGroups()) {
            if (eggGroup.getShowdownID().equalsIgnoreCase(EggGroup.DITTO.getShowdownID()))
                return true;
        }
        return false;
    }

    private static Species generatePokemonEggProperties_internal_form_and_species(IBreederEntity breeder, PokemonProperties child, Pokemon father, Pokemon mother, List<Pokemon> pasture) {
        // Math.round(1 + random) gives 1 when the draw is below 0.5 and 2 otherwise, so father or
        // mother are picked with even odds. The result always lands on EGG_SPECIES_FROM_FATHER or
        // EGG_SPECIES_FROM_MOTHER.
        int eggSpeciesPar = eggSpeciesFrom == EGG_SPECIES_FROM_FATHER_OR_MOTHER ? (int)Math.round((EGG_SPECIES_FROM_FATHER + Math.random())) : eggSpeciesFrom;
        SpeciesAndForm result = null;
        switch (eggSpeciesPar) {
            case EGG_SPECIES_FROM_FATHER -> {
                // Special case: when father is in the egg group "ditto"
                if (isInDittoEggGroup(father)) {
                    // The other parent is also in the egg group "Ditto", it depends what the global variable says
                    if (isInDittoEggGroup(mother)) {
                        result = getBabyFor(breeder, father, mother, pasture);
                        if (result != null) {
                            // Ditto egg only happens if configured that way
                            child.setSpecies(allowDittoEgg && result.species() != null ? result.species().getResourceIdentifier().getPath().toLowerCase() : "");
                            child.setForm(result.form() != null ? result.form().getName() : "");
                            if (result.form() != null)
                                child.setAspects(result.form().getAspects().stream().collect(Collectors.toSet()));
                        } else child.setSpecies("");
                        return result != null ? result.species() : null;
                    }
                    // Just pick the species whichever isn't ditto
                    else {
                        // The non-Ditto parent is passed first, so the species comes from that
                        // parent's base evolution.
                        result = getBabyFor(breeder, mother, father, pasture);
                        if (result != null) {
                            child.setSpecies(result.species().getResourceIdentifier().getPath().toLowerCase());
                            child.setForm(result.form().getName());
                            if (result.form() != null)
                                child.setAspects(result.form().getAspects().stream().collect(Collectors.toSet()));
                        } else child.setSpecies("");
                        return result != null ? result.species() : null;
                    }
                }
                // Really, the normal behaviour
                else {
                    result = getBabyFor(breeder, father, mother, pasture);
                    if (result != null) {
                        child.setSpecies(result.species().getResourceIdentifier().getPath().toLowerCase());
                        child.setForm(result.form().getName());
                        if (result.form() != null)
                            child.setAspects(result.form().getAspects().stream().collect(Collectors.toSet()));
                    } else child.setSpecies("");
                    return result != null ? result.species() : null;
                }
            }
            case EGG_SPECIES_FROM_MOTHER -> {
                // Special case: when mother is a Ditto
                if (mother.getSpecies().getName().equalsIgnoreCase("Ditto")) {
                    // The other parent is also a Ditto, it depends what the global variable says
                    if (father.getSpecies().getName().equalsIgnoreCase("Ditto")) {
                        result = getBabyFor(breeder, mother, father, pasture);
                        if (result != null) {
                            // Ditto egg only happens if configured that way
                            child.setSpecies(allowDittoEgg && result.species() != null ? result.species().getResourceIdentifier().getPath().toLowerCase() : "");
                            child.setForm(result.form() != null ? result.form().getName() : "");
                            if (result.form() != null)
                                child.setAspects(result.form().getAspects().stream().collect(Collectors.toSet()));
                        } else child.setSpecies("");
                        return result != null ? result.species() : null;
                    }
                    // Just pick the species whichever isn't ditto
                    else {
                        result = getBabyFor(breeder, father, mother, pasture);
                        if (result != null) {
                            child.setSpecies(result.species().getResourceIdentifier().getPath().toLowerCase());
                            child.setForm(result.form().getName());
                            if (result.form() != null)
                                child.setAspects(result.form().getAspects().stream().collect(Collectors.toSet()));
                        } else child.setSpecies("");
                        return result != null ? result.species() : null;
                    }
                }
                // Really, the normal behaviour
                else {
                    result = getBabyFor(breeder, mother, father, pasture);
                    if (result != null) {
                        child.setSpecies(result.species().getResourceIdentifier().getPath().toLowerCase());
                        child.setForm(result.form().getName());
                        if (result.form() != null)
                            child.setAspects(result.form().getAspects().stream().collect(Collectors.toSet()));
                    } else child.setSpecies("");
                    return result != null ? result.species() : null;
                }
            }
        }
        // This is reached only when eggSpeciesFrom holds a value other than 1, 2 or 3. A blank
        // species makes the caller drop the egg.
        child.setSpecies("");
        return null;
    }

    /**
     * An Everstone on a parent passes that parent's nature. If both hold one, each nature has even
     * odds. If neither does, the nature is random.
     */
    private static void generatePokemonEggProperties_internal_nature(PokemonProperties child, Pokemon father, Pokemon mother) {
        Nature[] natures = new Nature[2];
        if (father.getHeldItem$common().getItem().equals(CobblemonItems.EVERSTONE))
            natures[0] = father.getNature();
        if (mother.getHeldItem$common().getItem().equals(CobblemonItems.EVERSTONE))
            natures[1] = mother.getNature();
        if (natures[0] == null && natures[1] == null) {
            child.setNature(Natures.INSTANCE.getRandomNature().getName().toString());
            return;
        }
        if (natures[0] == null)
            child.setNature(natures[1].getName().toString());
        else if (natures[1] == null)
            child.setNature(natures[0].getName().toString());
        else {
            if (Math.random() >= 0.5)
                child.setNature(natures[0].getName().toString());
            else
                child.setNature(natures[1].getName().toString());
        }
    }

    private static void generatePokemonEggProperties_internal_ability(PokemonProperties child, Pokemon father, Pokemon mother) {
        // This is a linear scan over all species, matching on the showdown id.
        Species childSpecies = PokemonSpecies.getSpecies().stream().filter(s -> s.showdownId().equalsIgnoreCase(child.getSpecies())).findFirst().orElse(null);
        FormData form = childSpecies.getFormByShowdownId(child.getForm());
        AbilityPool abilities = form.getAbilities();

        // This is a fresh draw, independent of the one used for the species, so under
        // EGG_SPECIES_FROM_FATHER_OR_MOTHER the ability side can differ from the species side.
        int eggSpeciesPar = eggSpeciesFrom == EGG_SPECIES_FROM_FATHER_OR_MOTHER ? (int)Math.round((EGG_SPECIES_FROM_FATHER + Math.random())) : eggSpeciesFrom;
        AbilityTemplate fatherAbility = null;
        AbilityTemplate motherAbility = null;

        // Lucky chance for the hidden ability depending on the parents, only valid if it's a direct ancestor
        switch (eggSpeciesPar) {
            case EGG_SPECIES_FROM_FATHER -> {
                fatherAbility = father.getAbility().getTemplate();
                // We want to use the pre-evolution of mom, if it exists
                FormData mom = getBaseEvolutionForPokemon(mother);
                // The non-species parent passes its ability on only when its base evolution is
                // exactly the child's species and form.
                if (mom.showdownId().equals(child.getForm()) && mom.getSpecies().showdownId().equalsIgnoreCase(child.getSpecies())) {
                    motherAbility = mother.getAbility().getTemplate();
                }
            }
            case EGG_SPECIES_FROM_MOTHER -> {
                motherAbility = mother.getAbility().getTemplate();
                // We want to use the pre-evolution of dad, if it exists
                FormData dad = getBaseEvolutionForPokemon(father);
                if (dad.showdownId().equals(child.getForm()) && dad.getSpecies().showdownId().equalsIgnoreCase(child.getSpecies())) {
                    fatherAbility = father.getAbility().getTemplate();
                }
            }
        }

        if (fatherAbility != null || motherAbility != null) {
            // 60% chance of taking the hidden ability from one of the parent pokemon
            for (PotentialAbility potAbility : abilities) {
                // Each potential ability gets its own 60% roll, and the father is tried before the
                // mother on each entry. The first hit returns.
                if (fatherAbility != null && potAbility.getTemplate().equals(fatherAbility) && potAbility instanceof HiddenAbility && Math.random() < 0.6) {
                    child.setAbility(fatherAbility.getName());
                    return;
                }
                else if (motherAbility != null && potAbility.getTemplate().equals(motherAbility) && potAbility instanceof HiddenAbility && Math.random() < 0.6) {
                    child.setAbility(motherAbility.getName());
                    return;
                }
            }
            // 80% chance of taking one of the common abilities from one of the parent pokemon
            for (PotentialAbility potAbility : abilities) {
                // This is reached only when no hidden ability was inherited. Each matching common
                // ability gets its own 80% roll.
                if (fatherAbility != null && potAbility.getTemplate().equals(fatherAbility) && potAbility instanceof CommonAbility && Math.random() < 0.8) {
                    child.setAbility(fatherAbility.getName());
                    return;
                }
                else if (motherAbility != null && potAbility.getTemplate().equals(motherAbility) && potAbility instanceof CommonAbility && Math.random() < 0.8) {
                    child.setAbility(motherAbility.getName());
                    return;
                }
            }
        }

        // Well, just pick something
        List<AbilityTemplate> possible = new ArrayList<>();
        for (PotentialAbility potAbility : abilities) {
            if (potAbility instanceof CommonAbility)
                possible.add(potAbility.getTemplate());
        }

        // This throws if the form lists no CommonAbility entries, because get(0) is called on an
        // empty list.
        child.setAbility(possible.get((int) (Math.random() * possible.size())).getName());
    }

    private static List<MoveTemplate> generatePokemonEggProperties_internal_moveset(PokemonProperties child, Pokemon father, Pokemon mother, List<Pokemon> pasture) {
        List<MoveTemplate> ans = new ArrayList<>();
        FormData childData = PokemonSpecies.getByName(child.getSpecies()).getFormByShowdownId(child.getForm());
        // The starting moves are every level-up move up to level 1. Inherited moves are appended
        // after these.
        ans.addAll(childData.getMoves().getLevelUpMovesUpTo(1));
        for (Move m : father.getMoveSet().getMoves()) {
            // A move is added only if it is in the child's egg list, or its TM or tutor list when
            // the matching flag is on. Names are compared case-insensitively so the same move is
            // never added twice.
            if (childData.getMoves().getEggMoves().stream().anyMatch(e -> e.getName().equalsIgnoreCase(m.getTemplate().getName())) && !ans.stream().anyMatch(e -> e.getName().equalsIgnoreCase(m.getTemplate().getName()))) {
                ans.add(m.getTemplate());
            }
            if (babyLearnsTMMoves && childData.getMoves().getTmMoves().stream().anyMatch(e -> e.getName().equalsIgnoreCase(m.getTemplate().getName())) && !ans.stream().anyMatch(e -> e.getName().equalsIgnoreCase(m.getTemplate().getName()))) {
                ans.add(m.getTemplate());
            }
            if (babyLearnsTutorMoves && childData.getMoves().getTutorMoves().stream().anyMatch(e -> e.getName().equalsIgnoreCase(m.getTemplate().getName())) && !ans.stream().anyMatch(e -> e.getName().equalsIgnoreCase(m.getTemplate().getName()))) {
                ans.add(m.getTemplate());
            }
        }
        for (Move m : mother.getMoveSet().getMoves()) {
            if (childData.getMoves().getEggMoves().stream().anyMatch(e -> e.getName().equalsIgnoreCase(m.getTemplate().getName())) && !ans.stream().anyMatch(e -> e.getName().equalsIgnoreCase(m.getTemplate().getName()))) {
                ans.add(m.getTemplate());
            }
            if (babyLearnsTMMoves && childData.getMoves().getTmMoves().stream().anyMatch(e -> e.getName().equalsIgnoreCase(m.getTemplate().getName())) && !ans.stream().anyMatch(e -> e.getName().equalsIgnoreCase(m.getTemplate().getName()))) {
                ans.add(m.getTemplate());
            }
            if (babyLearnsTutorMoves && childData.getMoves().getTutorMoves().stream().anyMatch(e -> e.getName().equalsIgnoreCase(m.getTemplate().getName())) && !ans.stream().anyMatch(e -> e.getName().equalsIgnoreCase(m.getTemplate().getName()))) {
                ans.add(m.getTemplate());
            }
        }
        // Non-parents in the pasture that hold a Mirror Herb also pass on moves. The parents are
        // skipped by UUID so their moves are not scanned twice.
        for (Pokemon p : pasture) {
            if (p.getUuid().equals(father.getUuid()) || p.getUuid().equals(mother.getUuid()))
                continue;
            if (p.getHeldItem$common().getItem().equals(CobblemonItems.MIRROR_HERB)) {
                for (Move m : p.getMoveSet().getMoves()) {
                    if (childData.getMoves().getEggMoves().stream().anyMatch(e -> e.getName().equalsIgnoreCase(m.getTemplate().getName())) && !ans.stream().anyMatch(e -> e.getName().equalsIgnoreCase(m.getTemplate().getName()))) {
                        ans.add(m.getTemplate());
                    }
                    if (babyLearnsTMMoves && childData.getMoves().getTmMoves().stream().anyMatch(e -> e.getName().equalsIgnoreCase(m.getTemplate().getName())) && !ans.stream().anyMatch(e -> e.getName().equalsIgnoreCase(m.getTemplate().getName()))) {
                        ans.add(m.getTemplate());
                    }
                    if (babyLearnsTutorMoves && childData.getMoves().getTutorMoves().stream().anyMatch(e -> e.getName().equalsIgnoreCase(m.getTemplate().getName())) && !ans.stream().anyMatch(e -> e.getName().equalsIgnoreCase(m.getTemplate().getName()))) {
                        ans.add(m.getTemplate());
                    }
                }
            }
        }
        // The list is not capped at four moves.
        return ans;
    }

    private static void generatePokemonEggProperties_internal_Ivs(IBreederEntity breeder, PokemonProperties child, Pokemon father, Pokemon mother, List<Pokemon> pasture) {
        // Every stat starts random. Only the stats held in forcedIvs are overwritten below.
        IVs ivs = IVs.createRandomIVs(0);
        Item fatherHeldItem = father.getHeldItem$common().getItem();
        Stat fatherStat = getIVsForHeldItem(fatherHeldItem);
        Item motherHeldItem = mother.getHeldItem$common().getItem();
        Stat motherStat = getIVsForHeldItem(motherHeldItem);
        // Inherit IVs from the parents, there is support for destiny knot as well
        int inheritedIvs = fatherHeldItem.equals(CobblemonItems.DESTINY_KNOT) ? 5 : motherHeldItem.equals(CobblemonItems.DESTINY_KNOT) ? 5 : 3;
        HashMap<Stat, Integer> forcedIvs = new HashMap<>();
        if (motherStat != null) {
            forcedIvs.put(motherStat, mother.getIvs().get(motherStat));
            inheritedIvs--;
        }
        if (fatherStat != null) {
            // When both parents hold the same power item, the father's value replaces the mother's
            // half the time. Only one slot is consumed for that stat, so with three slots two
            // random stats remain.
            if (motherStat == fatherStat) {
                if (Math.random() >= 0.5)
                    forcedIvs.put(fatherStat, father.getIvs().get(fatherStat));
            }
            else {
                forcedIvs.put(fatherStat, father.getIvs().get(fatherStat));
                inheritedIvs--;
            }
        }

        List<Stat> inheritableStats = new ArrayList<>();
        inheritableStats.addAll(Stats.Companion.getPERMANENT().stream().filter(s -> !forcedIvs.containsKey(s)).toList());
        // Each stat is drawn at most once because it is removed after use. The loop also stops
        // when the stats run out, so a large inheritedIvs can never loop forever.
        while (inheritedIvs > 0 && !inheritableStats.isEmpty()) {
            Stat s = inheritableStats.get((int) (Math.random() * inheritableStats.size()));
            if (Math.random() >= 0.5) {
                forcedIvs.put(s, father.getIvs().get(s));
            } else {
                forcedIvs.put(s, mother.getIvs().get(s));
            }
            inheritableStats.remove(s);
            inheritedIvs--;
        }

        for (Stat s : forcedIvs.keySet())
            ivs.set(s, forcedIvs.get(s));

        // Both callbacks write back the event's IVs, so a cancel does not drop the egg here. A
        // listener can only replace the IVs.
        POKEMON_IV_CHOICE_POST.postThen(
                new PokemonEggPostIVChoiceEvent(breeder, child, father, mother, pasture, ivs),
                event -> {
                    child.setIvs(event.getResultIVs());
                    return Unit.INSTANCE;
                },
                event -> {
                    child.setIvs(event.getResultIVs());
                    return Unit.INSTANCE;
                }
        );
    }

    public static Stat getIVsForHeldItem(Item item) {
        if (item.equals(CobblemonItems.POWER_WEIGHT)) return Stats.HP;
        if (item.equals(CobblemonItems.POWER_BRACER)) return Stats.ATTACK;
        if (item.equals(CobblemonItems.POWER_BELT)) return Stats.DEFENCE;
        if (item.equals(CobblemonItems.POWER_LENS)) return Stats.SPECIAL_ATTACK;
        if (item.equals(CobblemonItems.POWER_BAND)) return Stats.SPECIAL_DEFENCE;
        if (item.equals(CobblemonItems.POWER_ANKLET)) return Stats.SPEED;
        return null;
    }

    private static void generatePokemonEggProperties_internal_caughtBall(PokemonProperties child, Pokemon father, Pokemon mother) {
        // Cherish and Master balls are never inherited. When neither parent has a usable ball, the
        // plain Poké Ball is used.
        List<PokeBall> invalidBallsToInherit = List.of(PokeBalls.INSTANCE.getCherishBall(), PokeBalls.INSTANCE.getMasterBall());
        PokeBall fatherBall = invalidBallsToInherit.contains(father.getCaughtBall()) ? null : father.getCaughtBall();
        PokeBall motherBall = invalidBallsToInherit.contains(mother.getCaughtBall()) ? null : mother.getCaughtBall();
        // Both parents are in the Ditto egg group, both balls stay available
        if (isInDittoEggGroup(mother) && isInDittoEggGroup(father)) {
            // Nothing to do
        }
        // Inherits the ball of its parent
        else if (isInDittoEggGroup(mother)) {
            // The ball of a Ditto-group parent is dropped so the other parent's ball is used. This
            // applies only when the other parent is not in the Ditto group as well.
            motherBall = null;
        }
        // Inherits the ball of its parent
        else if (isInDittoEggGroup(father)) {
            fatherBall = null;
        }

        // This is another independent coin flip, so the ball side need not match the species or
        // ability side.
        int eggSpeciesFromBall = eggSpeciesFrom == EGG_SPECIES_FROM_FATHER_OR_MOTHER ? ((Math.random() >= 0.5) ? EGG_SPECIES_FROM_MOTHER : EGG_SPECIES_FROM_FATHER) : eggSpeciesFrom;
        switch (eggSpeciesFromBall) {
            case EGG_SPECIES_FROM_FATHER -> {
                if (fatherBall != null)
                    child.setPokeball(fatherBall.getName().toString());
                else if (motherBall != null)
                    child.setPokeball(motherBall.getName().toString());
                else child.setPokeball(PokeBalls.INSTANCE.getPokeBall().getName().toString());
            }
            case EGG_SPECIES_FROM_MOTHER -> {
                if (motherBall != null)
                    child.setPokeball(motherBall.getName().toString());
                else if (fatherBall != null)
                    child.setPokeball(fatherBall.getName().toString());
                else child.setPokeball(PokeBalls.INSTANCE.getPokeBall().getName().toString());
            }
            default -> child.setPokeball(PokeBalls.INSTANCE.getPokeBall().getName().toString());
        }
    }

    /**
     * Get the base evolution (the finalmost pre-evolution) of a <b>single</b> Pokémon.<br>
     * This method will return the form of a Pokémon before having evolved into {@code pokemon},
     * if there was no pre-evolution, it just returns the form of the Pokémon.
     * @param pokemon the Pokémon to look up
     * @return the form of its base evolution
     */
    public static FormData getBaseEvolutionForPokemon(Pokemon pokemon) {
        // The key has the form "path;FormName", and a null form is keyed as "Normal". Table values
        // must use the same "species;form" shape, because they are split on ';' and indexed [0]
        // and [1].
        String pokemonSpeciesAndFormID = pokemon.getSpecies().getResourceIdentifier().getPath() + ";" + (pokemon.getForm() == null ? "Normal" : pokemon.getForm().getName());
        // We prefer the pre-evolutions from the several global variable files, which will always take a priority
        if (BreedingGlobalVariables.getAllBabySpeciesAndForms().containsKey(pokemonSpeciesAndFormID)) {
            String[] ids = BreedingGlobalVariables.getAllBabySpeciesAndForms().get(pokemonSpeciesAndFormID).split(";");
            Species s = PokemonSpecies.getByName(ids[0].toLowerCase());
            return s.getFormByName(ids[1]);
        }
        // The walk is capped at 100 steps, so a cyclic pre-evolution chain still ends. In that
        // case it returns whichever form it reached last.
        int maxIterations = 100;
        PreEvolution prevolution = pokemon.getPreEvolution();
        FormData formData = pokemon.getForm();
        while (prevolution != null && maxIterations > 0) {
            formData = prevolution.getForm();
            prevolution = formData.getPreEvolution();
            maxIterations--;
        }
        return formData;
    }

    private static SpeciesAndForm getBabyFor(@NotNull IBreederEntity breeder, @NotNull Pokemon pokemon, Pokemon secondaryParent, @NotNull List<Pokemon> pasture) {
        // Both parents are reduced to their base forms before special rules apply, so evolved
        // parents still produce a baby of the base species.
        FormData targetPreEvo = getBaseEvolutionForPokemon(pokemon);
        FormData secondPreEvo = getBaseEvolutionForPokemon(secondaryParent);
        return getBabyFor_findSpecialRules(breeder, targetPreEvo, secondPreEvo, pokemon, secondaryParent, pasture);
    }

    private static SpeciesAndForm getBabyFor_findSpecialRules(IBreederEntity breeder, FormData form, FormData secondPreEvoForm, Pokemon pokemon, Pokemon secondaryParent, List<Pokemon> pasture) {
        // This array is for holding a convoluted data from the events
        Object[] holder = new Object[3];

        POKEMON_PRE_EVOLUTION_CHOICE.postThen(
                new PokemonEggSpeciesPreEvolutionChoiceEvent(breeder, pokemon, secondaryParent, form, secondPreEvoForm, pasture),
                event -> {
                    holder[0] = event.getResultForm() == null;
                    holder[1] = event.getResultForm();
                    return Unit.INSTANCE;
                },
                event -> {
                    return Unit.INSTANCE;
                }
        );

        // A null holder[0] means the event went through its second callback, which leaves
        // everything untouched. Only a result from the first callback can short-circuit here: a
        // null form cancels, and a non-null form wins over the gendered and override tables below.
        if (holder[0] != null) {
            if ((boolean) holder[0])
                return null;
            else if (holder[1] != null)
                return new SpeciesAndForm(((FormData)holder[1]).getSpecies(), (FormData)holder[1]);
        }

        // Species whose baby species depends on gender
        if (BreedingGlobalVariables.getGenderedPokemonSpecies().containsKey(form.getSpecies().getName().toLowerCase())) {
            // Which prevolution to chose?
            String chosen = Math.random() >= 0.5 ? BreedingGlobalVariables.getGenderedPokemonSpecies().get(form.getSpecies().getName().toLowerCase()).getA() : BreedingGlobalVariables.getGenderedPokemonSpecies().get(form.getSpecies().getName().toLowerCase()).getB();
            FormData formData = PokemonSpecies.getByName(chosen).getForms().getFirst();
            return new SpeciesAndForm(formData.getSpecies(), formData);
        }

        // Species with an overridden baby species
        if (BreedingGlobalVariables.getOverridesToSpeciesBaby().containsKey(form.getSpecies().getName().toLowerCase())) {
            FormData formData = PokemonSpecies.getByName(BreedingGlobalVariables.getOverridesToSpeciesBaby().get(form.getSpecies().getName().toLowerCase())).getForms().getFirst();
            return new SpeciesAndForm(formData.getSpecies(), formData);
        }

        // Default behaviour
        return new SpeciesAndForm(form.getSpecies(), form);
    }

    // This class exists for the special case that the species of the pre-evolutions is different from the species of the target
    private record SpeciesAndForm(Species species, FormData form) {}

}
