// Stand-in for Cobblemon (host), written for this project's calls; not the real code.
package com.cobblemon.mod.common.api.pokemon;

import com.cobblemon.mod.common.CobblemonItems;
import com.cobblemon.mod.common.api.abilities.AbilityTemplate;
import com.cobblemon.mod.common.api.moves.MoveTemplate;
import com.cobblemon.mod.common.api.pokeball.PokeBalls;
import com.cobblemon.mod.common.api.pokemon.stats.Stat;
import com.cobblemon.mod.common.api.pokemon.stats.Stats;
import com.cobblemon.mod.common.api.properties.CustomPokemonProperty;
import com.cobblemon.mod.common.pokemon.Gender;
import com.cobblemon.mod.common.pokemon.IVs;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.cobblemon.mod.common.pokemon.Species;
import com.cobblemon.mod.common.pokemon.abilities.Ability;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Key=value properties of a Pokémon: species, form, aspects, gender, nature, ability, IVs (hp_iv, ...), moves, pokeball, shiny,
 * friendship, level and held_item. Lists are joined with "+". A bare word is the species.
 */
public class PokemonProperties {
    public static final Companion Companion = new Companion();
    private String species, form, nature, ability, pokeball, heldItem;
    private Set<String> aspects;
    private Gender gender;
    private IVs ivs;
    private List<String> moves;
    private Boolean shiny;
    private Integer friendship, level;
    private final List<CustomPokemonProperty> customProperties = new ArrayList<>();

    public static final class Companion {
        public PokemonProperties parse(String text) { return parse(text, " "); }

        public PokemonProperties parse(String text, String delimiter) {
            PokemonProperties p = new PokemonProperties();
            for (String token : text.split(java.util.regex.Pattern.quote(delimiter))) {
                token = token.trim();
                if (token.isEmpty()) continue;
                int eq = token.indexOf('=');
                // This stub always takes a bare word as the species. Cobblemon also reads bare
                // flags such as "shiny" and accepts key aliases such as "lvl", which here fall
                // through to the unknown-key error.
                String key = eq < 0 ? "species" : token.substring(0, eq).toLowerCase(), value = eq < 0 ? token : token.substring(eq + 1);
                switch (key) {
                    case "species" -> p.species = value;
                    case "form" -> p.form = value;
                    case "aspects" -> p.aspects = new LinkedHashSet<>(List.of(value.split("\\+")));
                    case "gender" -> p.gender = Gender.valueOf(value.toUpperCase());
                    case "nature" -> p.nature = value;
                    case "ability" -> p.ability = value;
                    case "moves" -> p.moves = List.of(value.split("\\+"));
                    case "pokeball" -> p.pokeball = value;
                    case "shiny" -> p.shiny = Boolean.parseBoolean(value);
                    case "friendship" -> p.friendship = Integer.parseInt(value);
                    case "level" -> p.level = Integer.parseInt(value);
                    case "held_item" -> p.heldItem = value;
                    default -> {
                        Stat stat = ivStat(key);
                        // An unknown key throws in this stub, whereas Cobblemon offers such keys
                        // to its registered custom property types, so this parse never fills
                        // customProperties.
                        if (stat == null) throw new IllegalArgumentException("Unknown property " + key);
                        if (p.ivs == null) p.ivs = new IVs();
                        p.ivs.set(stat, Integer.parseInt(value));
                    }
                }
            }
            return p;
        }
    }

    private static Stat ivStat(String key) {
        for (Stat s : Stats.Companion.getPERMANENT()) if (key.equals(ivKey(s))) return s;
        return null;
    }

    private static String ivKey(Stat s) { return ((Stats) s).name().toLowerCase() + "_iv"; }

    public String asString(String separator) {
        List<String> out = new ArrayList<>();
        if (species != null) out.add("species=" + species);
        if (form != null) out.add("form=" + form);
        if (aspects != null && !aspects.isEmpty()) out.add("aspects=" + String.join("+", aspects));
        if (gender != null) out.add("gender=" + gender.name().toLowerCase());
        if (nature != null) out.add("nature=" + nature);
        if (ability != null) out.add("ability=" + ability);
        if (ivs != null) ivs.asMap().forEach((s, v) -> out.add(ivKey(s) + "=" + v));
        if (moves != null && !moves.isEmpty()) out.add("moves=" + String.join("+", moves));
        if (pokeball != null) out.add("pokeball=" + pokeball);
        if (shiny != null) out.add("shiny=" + shiny);
        if (friendship != null) out.add("friendship=" + friendship);
        if (level != null) out.add("level=" + level);
        if (heldItem != null) out.add("held_item=" + heldItem);
        return String.join(separator, out);
    }

    public Pokemon create() { return create(null); }

    public Pokemon create(ServerPlayer player) {
        Pokemon pokemon = new Pokemon();
        apply(pokemon);
        return pokemon;
    }

    /** Sets on the Pokémon every property that is given here. */
    public void apply(Pokemon pokemon) {
        if (species != null) {
            Species s = PokemonSpecies.getByName(species);
            if (s == null) throw new IllegalArgumentException("Unknown species " + species);
            pokemon.setSpecies(s);
        }
        if (form != null) pokemon.setForm(pokemon.getSpecies().getFormByShowdownId(form));
        if (gender != null) pokemon.setGender(gender);
        if (nature != null) pokemon.setNature(Objects.requireNonNull(Natures.INSTANCE.getNature(nature), nature));
        if (ability != null) pokemon.updateAbility(new Ability(new AbilityTemplate(ability)));
        if (ivs != null) ivs.asMap().forEach((s, v) -> pokemon.getIvs().set(s, v));
        if (level != null) pokemon.setLevel(level);
        if (moves != null) {
            pokemon.getMoveSet().clear();
            moves.forEach(m -> pokemon.getMoveSet().add(new MoveTemplate(m).create()));
        }
        if (pokeball != null) pokemon.setCaughtBall(Objects.requireNonNull(PokeBalls.getPokeBall(ResourceLocation.parse(pokeball)), pokeball));
        if (shiny != null) pokemon.setShiny(shiny);
        if (friendship != null) pokemon.setFriendship(friendship);
        if (heldItem != null) {
            Objects.requireNonNull(CobblemonItems.INSTANCE);
            Item item = Objects.requireNonNull(BuiltInRegistries.ITEM.get(ResourceLocation.parse(heldItem)), heldItem);
            pokemon.setHeldItem(new ItemStack(item));
        }
        customProperties.forEach(c -> c.apply(pokemon));
        pokemon.initialize();
    }

    public String getSpecies() { return species; }
    public void setSpecies(String species) { this.species = species; }
    public String getForm() { return form; }
    public void setForm(String form) { this.form = form; }
    public void setAspects(Set<String> aspects) { this.aspects = aspects; }
    public Gender getGender() { return gender; }
    public void setGender(Gender gender) { this.gender = gender; }
    public String getNature() { return nature; }
    public void setNature(String nature) { this.nature = nature; }
    public String getAbility() { return ability; }
    public void setAbility(String ability) { this.ability = ability; }
    public IVs getIvs() { return ivs; }
    public void setIvs(IVs ivs) { this.ivs = ivs; }
    public List<String> getMoves() { return moves; }
    public void setMoves(List<String> moves) { this.moves = moves; }
    public String getPokeball() { return pokeball; }
    public void setPokeball(String pokeball) { this.pokeball = pokeball; }
    public Boolean getShiny() { return shiny; }
    public void setShiny(Boolean shiny) { this.shiny = shiny; }
    public Integer getFriendship() { return friendship; }
    public void setFriendship(Integer friendship) { this.friendship = friendship; }
    public List<CustomPokemonProperty> getCustomProperties() { return customProperties; }
    @Override public String toString() { return asString(" "); }
}
