// Stand-in for Cobblemon (host), written for this project's calls; not the real code.
package com.cobblemon.mod.common.api.pokemon;

import com.cobblemon.mod.common.api.abilities.AbilityPool;
import com.cobblemon.mod.common.api.abilities.AbilityTemplate;
import com.cobblemon.mod.common.api.abilities.CommonAbility;
import com.cobblemon.mod.common.api.moves.Learnset;
import com.cobblemon.mod.common.api.pokemon.egg.EggGroup;
import com.cobblemon.mod.common.api.riding.RidingProperties;
import com.cobblemon.mod.common.api.riding.RidingStyle;
import com.cobblemon.mod.common.api.riding.stats.RidingStat;
import com.cobblemon.mod.common.api.types.ElementalTypes;
import com.cobblemon.mod.common.pokemon.FormData;
import com.cobblemon.mod.common.pokemon.Species;
import com.cobblemon.mod.common.pokemon.abilities.HiddenAbility;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.ranges.IntRange;

/** The species, read from cobblemon/species.json on first use. */
public final class PokemonSpecies {
    public static final PokemonSpecies INSTANCE = new PokemonSpecies();
    private static Map<String, Species> species;

    /**
     * Reads one bundled file the first time it is needed and keeps the result for good, unlike
     * Cobblemon, which loads its species from data packs and loads them again when the server
     * reloads its data.
     */
    private static Map<String, Species> load() {
        if (species != null) return species;
        species = new LinkedHashMap<>();
        try (InputStreamReader r = new InputStreamReader(PokemonSpecies.class.getResourceAsStream("/cobblemon/species.json"), StandardCharsets.UTF_8)) {
            for (JsonElement e : JsonParser.parseReader(r).getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                AbilityPool abilities = new AbilityPool();
                for (String a : strings(o, "abilities"))
                    abilities.add(a.startsWith("h:") ? new HiddenAbility(new AbilityTemplate(a.substring(2))) : new CommonAbility(new AbilityTemplate(a)));
                Learnset moves = new Learnset();
                strings(o, "moves").forEach(moves::add);
                Set<EggGroup> eggGroups = EnumSet.noneOf(EggGroup.class);
                strings(o, "eggGroups").forEach(g -> eggGroups.add(EggGroup.fromShowdownID(g)));
                List<FormData> forms = new ArrayList<>();
                for (JsonElement f : o.getAsJsonArray("forms"))
                    forms.add(new FormData(f.getAsJsonObject().get("name").getAsString(), strings(f.getAsJsonObject(), "aspects")));
                Species s = new Species(o.get("name").getAsString(), strings(o, "types").stream().map(ElementalTypes::get).toList(), eggGroups,
                        o.get("maleRatio").getAsFloat(), o.get("eggCycles").getAsInt(), o.get("catchRate").getAsInt(),
                        o.has("preEvolution") ? o.get("preEvolution").getAsString() : null, abilities, moves, forms);
                // "riding": {"land": {"speed": [2, 5]}}: each style's stats with their ranges.
                if (o.has("riding")) o.getAsJsonObject("riding").entrySet().forEach(style -> {
                    Map<RidingStat, IntRange> stats = new LinkedHashMap<>();
                    style.getValue().getAsJsonObject().entrySet().forEach(st -> stats.put(RidingStat.valueOf(st.getKey().toUpperCase()),
                            new IntRange(st.getValue().getAsJsonArray().get(0).getAsInt(), st.getValue().getAsJsonArray().get(1).getAsInt())));
                    s.getRiding().getBehaviours().put(RidingStyle.valueOf(style.getKey().toUpperCase()), new RidingProperties.Behaviour(stats));
                });
                species.put(s.showdownId(), s);
            }
        } catch (java.io.IOException ex) {
            throw new java.io.UncheckedIOException(ex);
        }
        return species;
    }

    private static List<String> strings(JsonObject o, String key) {
        List<String> out = new ArrayList<>();
        JsonArray a = o.getAsJsonArray(key);
        if (a != null) a.forEach(x -> out.add(x.getAsString()));
        return out;
    }

    /** By id ("pikachu"), ignoring case; null when there is no such species. */
    public static Species getByName(String name) { return name == null ? null : load().get(name.toLowerCase()); }

    /** By "cobblemon:<id>"; null for another namespace or no such species. */
    public static Species getByIdentifier(net.minecraft.resources.ResourceLocation id) { return id.getNamespace().equals("cobblemon") ? getByName(id.getPath()) : null; }

    public static Collection<Species> getSpecies() { return load().values(); }
}
