package com.solroro.cobblemon.breeding.api.common;

import com.cobblemon.mod.common.api.pokemon.PokemonSpecies;
import com.cobblemon.mod.common.api.pokemon.evolution.PreEvolution;
import com.cobblemon.mod.common.pokemon.FormData;
import com.cobblemon.mod.common.pokemon.Species;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.util.Tuple;

/**
 * Contains the global variables that can be configured/affect breeding, including the configuration options of this mod. Actual configurations are saved and loaded from a json file.
 * @see com.solroro.cobblemon.breeding.api.common.config.BreedingConfig
 */
public class BreedingGlobalVariables
{
    public static int basketSize = 10;
    public static float minBreedCycleTimeInSeconds = 60;
    public static float maxBreedCycleTimeInSeconds = 120;
    public static int basketRangeInBlocks = 5;
    public static boolean breedWithWildPokemon = false;
    public static int eggChoosingRule = BreedingGlobalVariables.CHOOSE_RANDOM_EGGS;
    public static int eggsPerCycleMax = 5;
    public static int timePerEggCycle = 200;
    public static int stepsPerEggCycle = 256;
    
    public static boolean hideEggDetails = false;
    
    /**
     * Valid values for eggChoosingRule are 0 to 2. BreedingConfig replaces anything outside that
     * range with CHOOSE_RANDOM_EGGS.
     */
    public final static int CHOOSE_RANDOM_EGGS = 0;
    public final static int CHOOSE_FIRST_EGGS = 1;
    public final static int CHOOSE_LAST_EGGS = 2;
    
    // Some Pokemon come as separate male and female species, like Nidoran m & f. Each of them maps to the (male, female) pair
    private static HashMap<String, Tuple<String, String>> genderedPokeSpecies;
    /**
     * The map is assigned before populating because populateGenderedSpecies calls back into this
     * getter, which would otherwise find null and recurse without end.
     */
    public static HashMap<String, Tuple<String, String>> getGenderedPokemonSpecies()
    {
        if(BreedingGlobalVariables.genderedPokeSpecies == null)
        {
            BreedingGlobalVariables.genderedPokeSpecies = new HashMap<>();
            BreedingGlobalVariables.populateGenderedSpecies();
        }
        return BreedingGlobalVariables.genderedPokeSpecies;
    }
    /**
     * Calling this again only rewrites the same entries with equal pairs.
     */
    public static void populateGenderedSpecies()
    {
        // For every two gender-specific species, place them both in the map of gender-specific species.
        // So, both "nidoranm" and "nidoranf" now refer to the pair ("nidoranm", "nidoranf").
        placeGenderedSpeciesInMap("nidoranm", "nidoranf");
        placeGenderedSpeciesInMap("volbeat", "illumise");
    }
    /**
     * Both names map to the same pair, always ordered (male, female), whichever one is looked up.
     */
    public static void placeGenderedSpeciesInMap(String maleSpecies, String femaleSpecies)
    {
        BreedingGlobalVariables.getGenderedPokemonSpecies().put(maleSpecies, new Tuple<>(maleSpecies, femaleSpecies));
        BreedingGlobalVariables.getGenderedPokemonSpecies().put(femaleSpecies, new Tuple<>(maleSpecies, femaleSpecies));
    }
    
    // Species that can only breed with their own species or with Ditto
    public static Set<String> canBreedWithSelfOrDitto;
    /**
     * The field is public and may be replaced. The defaults are only added when the getter finds
     * it null.
     */
    public static Set<String> getSpeciesThatCanBreedWithSelfOrDitto()
    {
        if(BreedingGlobalVariables.canBreedWithSelfOrDitto  == null)
        {
            BreedingGlobalVariables.canBreedWithSelfOrDitto = new HashSet<>();
            // Add the defaults
            BreedingGlobalVariables.canBreedWithSelfOrDitto.add("manaphy");
            BreedingGlobalVariables.canBreedWithSelfOrDitto.add("phione");
        }
        
        return BreedingGlobalVariables.canBreedWithSelfOrDitto;
    }
    /**
     * Adding a name that is already present changes nothing.
     */
    public static void placeSpeciesThatCanBreedOnlyWithSelfOrDitto(String speciesName)
    {
        getSpeciesThatCanBreedWithSelfOrDitto().add(speciesName);
    }
    
    // Species whose baby is overridden with a fixed baby species instead of its lowest pre-evolution
    private static HashMap<String, String> speciesPreEvoOverride;
    public static HashMap<String, String> getOverridesToSpeciesBaby()
    {
        if(BreedingGlobalVariables.speciesPreEvoOverride == null)
        {
            BreedingGlobalVariables.speciesPreEvoOverride = new HashMap<>();
            // Add the defaults
            BreedingGlobalVariables.speciesPreEvoOverride.put("manaphy", "phione");
        }
        
        return BreedingGlobalVariables.speciesPreEvoOverride;
    }
    /**
     * Replaces any earlier override for the same species.
     */
    public static void overrideThisSpeciesWithThisBabyForm(String speciesName, String babySpeciesName)
    {
        BreedingGlobalVariables.getOverridesToSpeciesBaby().put(speciesName, babySpeciesName);
    }
    
    // Maps every "species;form" to the "species;form" of its baby, which is the lowest pre-evolution.
    private static HashMap<String, String> allOriginalBabies;
    private static HashMap<String, String> allCustomBabies;
    private static HashMap<String, String> allBabies;
    /**
     * Custom entries are copied after the originals, so they win for the same key. The merge is
     * cached until recreateAllBabies clears it.
     */
    public static HashMap<String, String> getAllBabySpeciesAndForms()
    {
        if(BreedingGlobalVariables.allBabies == null)
        {
            if(BreedingGlobalVariables.allOriginalBabies == null)
                BreedingGlobalVariables.recreateAllBabies();
            
            if(BreedingGlobalVariables.allCustomBabies == null)
                BreedingGlobalVariables.allCustomBabies = new HashMap<>();
    
            BreedingGlobalVariables.allBabies = new HashMap<>();
            BreedingGlobalVariables.allBabies.putAll(BreedingGlobalVariables.allOriginalBabies);
            BreedingGlobalVariables.allBabies.putAll(BreedingGlobalVariables.allCustomBabies);
        }
        
        return BreedingGlobalVariables.allBabies;
    }
    /**
     * Rebuilds the baby map from the currently loaded Pokemon species and forms.
     */
    public static void recreateAllBabies()
    {
        // Drops the cached merge so the next getAllBabySpeciesAndForms call rebuilds it from the
        // new originals.
        BreedingGlobalVariables.allBabies = null;
        if(BreedingGlobalVariables.allOriginalBabies == null)
        {
            BreedingGlobalVariables.allOriginalBabies = new HashMap<>();
        }else
        {
            BreedingGlobalVariables.allOriginalBabies.clear();
        }
        
        // Each species (and form) walks down its pre-evolutions to the lowest one. If that baby species has several forms,
        // a form whose name contains "Bias" and the form name of a species in the chain is chosen as the baby instead.
        HashMap<String, String> speciesByNameConcat = new HashMap<>();
        String preEvoId;
        PreEvolution preEvo;
        PreEvolution prePreEvo;
        for(Species species : PokemonSpecies.getSpecies())
        {
            if(species.getForms().isEmpty())    // Species without forms use the "Normal" form
            {
                List<String> allChain = new ArrayList<>();
                preEvoId = species.getResourceIdentifier().getPath() + ";" + "Normal";
                preEvo = species.getPreEvolution();
                // prePreEvo starts as the direct pre-evolution. It stays null for a species with
                // none, so the Bias step is skipped and the species becomes its own baby.
                prePreEvo = species.getPreEvolution();
                
                // The loop stops if a pre-evolution points back to the starting species.
                while(preEvo != null && !preEvo.getSpecies().equals(species))
                {
                    allChain.add(preEvoId);
                    preEvoId = preEvo.getSpecies().getResourceIdentifier().getPath() + ";" + (preEvo.getForm() == null ? "Normal" : preEvo.getForm().getName());
                    prePreEvo = preEvo;
                    // The form's own pre-evolution is followed when the form is known, otherwise
                    // the species'.
                    preEvo = (prePreEvo.getForm() == null) ? prePreEvo.getSpecies().getPreEvolution() : prePreEvo.getForm().getPreEvolution();
                }
                // If the baby species has more than one form, the baby could be a "Bias" form.
                if(prePreEvo != null && prePreEvo.getSpecies().getForms().size() > 1)
                {
                    for(FormData testBias : prePreEvo.getSpecies().getForms())
                    {
                        for (String s : allChain) 
                        {
                            // Example: chain entry "mrmime;Galar" gives form "galar". Baby form
                            // "Galar-Bias" contains both "bias" and "galar", so the baby becomes
                            // "mimejr;Galar-Bias". If several forms match, the last one wins.
                            if (testBias.getName().toLowerCase().contains("bias") && (testBias.getName().toLowerCase().contains(s.split(";")[1].toLowerCase()))) 
                            {
                                preEvoId = prePreEvo.getSpecies().getResourceIdentifier().getPath() + ";" + testBias.getName();
                            }
                        }
                    }
                }
                
                for(String s : allChain)
                {
                    // Every stage in the chain maps to the same baby. A later chain through the
                    // same id overwrites its entry.
                    speciesByNameConcat.put(s, preEvoId);
                }
                
                // Also covers a species with no pre-evolution, which maps to itself.
                speciesByNameConcat.put(preEvoId, preEvoId); // the baby species is its own baby
                
            }else
            {
                // Each form walks its own chain, keyed as "species;FormName".
                for(FormData form : species.getForms())
                {
                    List<String> allChain = new ArrayList<>();
                    preEvoId = species.getResourceIdentifier().getPath() + ";" + form.getName();
                    preEvo = form.getPreEvolution();
                    prePreEvo = form.getPreEvolution();
                    
                    while(preEvo != null && !preEvo.getSpecies().equals(species))
                    {
                        allChain.add(preEvoId);
                        preEvoId = preEvo.getSpecies().getResourceIdentifier().getPath() + ";" + (preEvo.getForm() == null ? "Normal" : preEvo.getForm().getName());
                        prePreEvo = preEvo;
                        preEvo = (prePreEvo.getForm() == null) ? prePreEvo.getSpecies().getPreEvolution() : prePreEvo.getForm().getPreEvolution();
                    }
                    // If the baby species has more than one form, the baby could be a "Bias" form.
                    if(prePreEvo != null && prePreEvo.getSpecies().getForms().size() > 1)
                    {
                        for(FormData testBias : prePreEvo.getSpecies().getForms())
                        {
                            for (String s : allChain) 
                            {
                                if (testBias.getName().toLowerCase().contains("bias") && (testBias.getName().toLowerCase().contains(s.split(";")[1].toLowerCase()))) 
                                {
                                    preEvoId = prePreEvo.getSpecies().getResourceIdentifier().getPath() + ";" + testBias.getName();
                                }
                            }
                        }
                    }
                    
                    for(String s : allChain)
                    {
                        speciesByNameConcat.put(s, preEvoId);
                    }
                    
                    speciesByNameConcat.put(preEvoId, preEvoId); // the baby species is its own baby
                    
                }
            }
            
        }
        // The fixed entries below are written after the computed ones, so they override them for
        // these keys.
        BreedingGlobalVariables.allOriginalBabies.putAll(speciesByNameConcat);
        
        BreedingGlobalVariables.allOriginalBabies.put("basculegion;Normal", "basculin;White-Striped");
        BreedingGlobalVariables.allOriginalBabies.put("clodsire;Normal", "wooper;Paldea");
        BreedingGlobalVariables.allOriginalBabies.put("cursola;Normal", "corsola;Galar");
        BreedingGlobalVariables.allOriginalBabies.put("mrrime;Normal", "mimejr;Galar-Bias");
        BreedingGlobalVariables.allOriginalBabies.put("mrmime;Galar", "mimejr;Galar-Bias");
        BreedingGlobalVariables.allOriginalBabies.put("obstagoon;Normal", "zigzagoon;Galar");
        BreedingGlobalVariables.allOriginalBabies.put("overqwil;Normal", "qwilfish;Hisui");
        BreedingGlobalVariables.allOriginalBabies.put("perrserker;Normal", "meowth;Galar");
        BreedingGlobalVariables.allOriginalBabies.put("runerigus;Normal", "yamask;Galar");
        BreedingGlobalVariables.allOriginalBabies.put("sirfetchd;Normal", "farfetchd;Galar");
        BreedingGlobalVariables.allOriginalBabies.put("sneasler;Normal", "sneasel;Hisui");
        
    }
}
