/*
 * Runs the ball asset generator once and checks what it wrote. The test finds the output by
 * listing the working directory before and after, and it requires exactly one new entry. It stores
 * that entry in the static dir, which json resolves against, then runs check and deletes the whole
 * tree even when an assertion fails. check samples three dyed balls (plain, ancient and old)
 * through their item models, bedrock variations and four dye recipes each. It also checks the
 * old-ball crafting recipe, the status balls that have models but no recipes, and two lang
 * entries.
 */
package com.solroro.cobblemon.extra_balls;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solroro.cobblemon.extra_balls.balls.BallFactory;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;
import org.junit.jupiter.api.Test;

/** BallFactory.createAllBalls, the asset generator, writes under a new folder of the working directory. */
class AssetGeneratorTest {
    static final String NS = "cobblemon_extra_balls";
    /**
     * Set by the test before check runs; json needs it to be set.
     */
    static Path dir;

    static JsonObject json(String path) throws Exception {
        return JsonParser.parseString(Files.readString(dir.resolve(path))).getAsJsonObject();
    }

    /**
     * Every key but the last names a nested object, and the last key's value is read as a string,
     * so at(model, "textures", "layer0") reads model.textures.layer0. A missing step throws, which
     * fails the test.
     */
    static String at(JsonObject o, String... keys) {
        for (int i = 0; i < keys.length - 1; i++) o = o.getAsJsonObject(keys[i]);
        return o.get(keys[keys.length - 1]).getAsString();
    }

    @Test
    void writesModelsVariationsDyeRecipesAndLang() throws Exception {
        Set<String> before = Set.of(new File(".").list());
        BallFactory.INSTANCE.createAllBalls();
        // Copied into a HashSet because Set.of is immutable and removeAll needs a mutable set.
        Set<String> added = new HashSet<>(Set.of(new File(".").list()));
        added.removeAll(before);
        // With any other count, the generator's output folder could not be told apart from other
        // new entries.
        assertEquals(1, added.size());
        dir = Path.of(added.iterator().next());
        try {
            check();
        } finally {
            // Reverse order puts children before their parents, so each directory is already empty
            // when it is deleted.
            try (Stream<Path> files = Files.walk(dir)) { files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete()); }
        }
    }

    static void check() throws Exception {
        String models = "resources/assets/" + NS + "/models/item/balls/", variations = "resources/assets/" + NS + "/bedrock/poke_balls/variations/balls/";
        // a plain, an ancient and an old ball: model parent and entity poser
        for (String[] c : new String[][]{{"dyed/poke/cyan_ball", "cobblemon:item/poke_ball_model", "cobblemon:poke_ball"},
                {"dyed/ultra/ancient_slate_ball", "cobblemon:item/ancient_poke_ball_model", "cobblemon:ancient_poke_ball"},
                {"old/dyed/great/azure_ball", NS + ":item/balls/old/dyed/poke/poke_ball_model", NS + ":old_poke_ball"}}) {
            // For "old/dyed/great/azure_ball" this gives folder "old/dyed/great" and name
            // "azure_ball".
            String folder = c[0].substring(0, c[0].lastIndexOf('/')), name = c[0].substring(folder.length() + 1);
            assertEquals(NS + ":item/poke_balls/balls/" + c[0], at(json(models + c[0] + ".json"), "textures", "layer0"));
            JsonObject model = json(models + c[0] + "_model.json");
            // The separate "_model" file carries the parent model (c[1]) and a texture under the
            // folder's models subfolder.
            assertEquals(List.of(c[1], NS + ":item/poke_balls/balls/" + folder + "/models/" + name), List.of(at(model, "parent"), at(model, "textures", "layer0")));
            // For the old azure ball this reads
            // .../variations/balls/old/dyed/great/0_azure_ball_base.json.
            JsonObject variation = json(variations + folder + "/0_" + name + "_base.json");
            JsonObject v = variation.getAsJsonArray("variations").get(0).getAsJsonObject();
            // Only the first variation is checked: the poser must be c[2], and the texture is the
            // full png path.
            assertEquals(List.of(NS + ":balls/" + c[0], c[2], NS + ":textures/item/poke_balls/balls/" + folder + "/models/" + name + ".png"),
                    List.of(at(variation, "pokeball"), at(v, "poser"), at(v, "texture")));
        }
        // one dye and 1 to 4 dyeable balls of the tier give that many
        String recipes = "resources/data/" + NS + "/recipe/balls/balls/";
        for (String[] c : new String[][]{{"dyed/poke/cyan_ball", "c:dyes/cyan", "poke"}, {"dyed/ultra/ancient_slate_ball", "c:dyes/black", "ancient_ultra"},
                {"old/dyed/great/azure_ball", "c:dyes/blue", "old_great"}}) {
            // Checks the recipe files suffixed _1 to _4.
            for (int i = 1; i <= 4; i++) {
                JsonObject recipe = json(recipes + c[0] + "_" + i + ".json");
                JsonArray in = recipe.getAsJsonArray("ingredients");
                // One dye plus i balls, so i = 3 means 4 ingredients.
                assertEquals(1 + i, in.size());
                assertEquals(c[1], at(in.get(0).getAsJsonObject(), "tag"));
                // Each ingredient after the dye is the tier's dyeable tag, for example
                // "ancient_ultra" gives cobblemon_extra_balls:dyeable_ancient_ultra_ball.
                for (int j = 1; j <= i; j++) assertEquals(NS + ":dyeable_" + c[2] + "_ball", at(in.get(j).getAsJsonObject(), "tag"));
                // The count is compared as a string because at reads every value with getAsString,
                // so the number 3 becomes "3".
                assertEquals(List.of(NS + ":balls/" + c[0], i + ""), List.of(at(recipe, "result", "id"), at(recipe, "result", "count")));
            }
        }
        // an old ball is also made from its dye, an apricorn and its tier's materials
        JsonObject old = json(recipes + "old/dyed/great/azure_ball_old.json");
        // D and c are the shaped recipe's key symbols; the great tier maps to the tier 2 materials
        // tag.
        assertEquals(List.of("c:dyes/blue", "cobblemon:tier_2_poke_ball_materials", NS + ":balls/old/dyed/great/azure_ball"),
                List.of(at(old, "key", "D", "tag"), at(old, "key", "c", "tag"), at(old, "result", "id")));
        // balls that are not dyed get models but no recipes
        assertTrue(Files.exists(dir.resolve(models + "status/burn_ball.json")));
        // The recipe tree has no status folder at all.
        assertFalse(Files.exists(dir.resolve(recipes + "status")));
        // lang.json sits at the root of the output folder, not under resources.
        JsonObject lang = json("lang.json");
        assertEquals("cyan ball", at(lang, "item." + NS + ".balls.dyed.poke.cyan_ball"));
        assertEquals("x Catch Rate", at(lang, "item." + NS + ".balls.status.burn_ball.tooltip"));
    }
}
