/*
 * Deletes the config file, constructs NeoforgeMain, and checks that the file it writes holds
 * exactly the ten default settings. It then edits five values, constructs NeoforgeMain again and
 * checks the static BreedingGlobalVariables fields that were loaded. The file is deleted at the
 * end, even when a check fails.
 */
package com.solroro.cobblemon.breeding.api;

import static com.solroro.cobblemon.breeding.api.common.BreedingGlobalVariables.*;
import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solroro.cobblemon.breeding.api.common.CommonMain;
import com.solroro.cobblemon.breeding.api.neoforge.NeoforgeMain;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;

/** The first start writes the defaults; the next start reads the edited file. */
class ConfigTest {
    @Test
    void firstStartWritesDefaultsAndNextStartAppliesEdits() throws Exception {
        Path file = Path.of(CommonMain.CONFIG_PATH);
        Files.createDirectories(file.getParent());
        Files.deleteIfExists(file);
        try {
            new NeoforgeMain();
            JsonObject json = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
            // Comparing parsed JSON ignores key order and spacing but fails on any extra or
            // missing key.
            assertEquals(JsonParser.parseString("{basketSize:10,minBreedCycleTimeInSeconds:60,maxBreedCycleTimeInSeconds:120,basketRangeInBlocks:5,"
                    + "breedWithWildPokemon:false,hideEggDetails:false,eggChoosingRule:0,eggsPerCycleMax:5,timePerEggCycle:200,stepsPerEggCycle:256}"), json);
            json.addProperty("basketSize", 3);
            json.addProperty("eggChoosingRule", 7);
            json.addProperty("hideEggDetails", true);
            json.addProperty("timePerEggCycle", 20);
            json.addProperty("stepsPerEggCycle", 30);
            Files.writeString(file, json.toString());
            // The field is set to CHOOSE_LAST_EGGS first, so the CHOOSE_RANDOM_EGGS read after
            // reloading must come from the file's value of 7 and not from what was already set.
            eggChoosingRule = CHOOSE_LAST_EGGS;
            new NeoforgeMain();
            assertEquals(3, basketSize);
            assertEquals(CHOOSE_RANDOM_EGGS, eggChoosingRule);
            assertTrue(hideEggDetails);
            assertEquals(20, timePerEggCycle);
            assertEquals(30, stepsPerEggCycle);
        } finally {
            Files.deleteIfExists(file);
        }
    }
}
