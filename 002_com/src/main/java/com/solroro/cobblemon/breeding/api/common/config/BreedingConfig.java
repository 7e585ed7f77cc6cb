/*
 * Holds the tunable breeding settings as instance fields so Gson can map them to and from a JSON
 * file, then copies a loaded instance into the static fields of BreedingGlobalVariables.
 * loadConfig writes defaults when no file exists, otherwise parses the file and applies it.
 */
package com.solroro.cobblemon.breeding.api.common.config;

import static com.solroro.cobblemon.breeding.api.common.CommonMain.CONFIG_PATH;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.solroro.cobblemon.breeding.api.common.BreedingGlobalVariables;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class BreedingConfig
{
	public int basketSize = 10;
	public float minBreedCycleTimeInSeconds = 60;
	public float maxBreedCycleTimeInSeconds = 120;
	public int basketRangeInBlocks = 5;
	public boolean breedWithWildPokemon = false;
	public boolean hideEggDetails = false;
	
	public int eggChoosingRule = BreedingGlobalVariables.CHOOSE_RANDOM_EGGS;
	public int eggsPerCycleMax = 5;
	public int timePerEggCycle = 200;
	public int stepsPerEggCycle = 256;
	
	/**
	 * Replaced by the parsed instance whenever loadConfig reads an existing file.
	 */
	public static BreedingConfig INSTANCE = new BreedingConfig();
	public void recreateVariables()
	{
		BreedingGlobalVariables.basketSize = basketSize;
		BreedingGlobalVariables.minBreedCycleTimeInSeconds = minBreedCycleTimeInSeconds;
		BreedingGlobalVariables.maxBreedCycleTimeInSeconds = maxBreedCycleTimeInSeconds;
		BreedingGlobalVariables.basketRangeInBlocks = basketRangeInBlocks;
		BreedingGlobalVariables.breedWithWildPokemon = breedWithWildPokemon;
		
		// Only the egg rule is range-checked: a value such as 3 or -1 falls back to
		// CHOOSE_RANDOM_EGGS (0), while every other setting is copied as is.
		BreedingGlobalVariables.eggChoosingRule = (eggChoosingRule >= BreedingGlobalVariables.CHOOSE_RANDOM_EGGS && eggChoosingRule <= BreedingGlobalVariables.CHOOSE_LAST_EGGS) ? eggChoosingRule : BreedingGlobalVariables.CHOOSE_RANDOM_EGGS;
		BreedingGlobalVariables.eggsPerCycleMax = eggsPerCycleMax;
		BreedingGlobalVariables.timePerEggCycle = timePerEggCycle;
		BreedingGlobalVariables.stepsPerEggCycle = stepsPerEggCycle;
		
		BreedingGlobalVariables.hideEggDetails = hideEggDetails;
	}
	
	public static void loadConfig()
	{
		File configFile = new File(CONFIG_PATH);
		if(!configFile.exists())
		{
			// Writes the defaults without calling recreateVariables, so the statics keep their own
			// initial values, which match these.
			saveConfig(INSTANCE);
		}else
		{
			try(FileReader configReader = new FileReader(configFile))
			{
				// Gson fills a default-constructed object, so keys missing from the file keep the
				// defaults above; an empty file yields null.
				INSTANCE = new Gson().fromJson(configReader, BreedingConfig.class);
				if(INSTANCE == null) INSTANCE = new BreedingConfig();
				INSTANCE.recreateVariables();
			} catch (FileNotFoundException e) 
			{
				throw new RuntimeException(e);
			} catch (IOException e) 
			{
				throw new RuntimeException(e);
			} 
		}
	}
	
	public static void saveConfig(BreedingConfig toSave)
	{
		File configFile = new File(CONFIG_PATH);
		try(FileWriter configWriter = new FileWriter(configFile))
		{
			// Gson skips static fields, so INSTANCE is not written, and the whole file is
			// overwritten.
			configWriter.write(new GsonBuilder().setPrettyPrinting().create().toJson(toSave));
		} catch (IOException e) 
		{
			throw new RuntimeException(e);
		}
	}
}
