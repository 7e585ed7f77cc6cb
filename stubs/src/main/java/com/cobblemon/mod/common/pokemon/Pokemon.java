// Stand-in for Cobblemon (host), written for this project's calls; not the real code.
package com.cobblemon.mod.common.pokemon;

import com.cobblemon.mod.common.api.abilities.CommonAbility;
import com.cobblemon.mod.common.api.abilities.PotentialAbility;
import com.cobblemon.mod.common.api.moves.MoveSet;
import com.cobblemon.mod.common.api.moves.MoveTemplate;
import com.cobblemon.mod.common.api.pokeball.PokeBalls;
import com.cobblemon.mod.common.api.pokemon.Natures;
import com.cobblemon.mod.common.api.pokemon.PokemonSpecies;
import com.cobblemon.mod.common.api.pokemon.evolution.PreEvolution;
import com.cobblemon.mod.common.api.pokemon.feature.SpeciesFeature;
import com.cobblemon.mod.common.pokeball.PokeBall;
import com.cobblemon.mod.common.pokemon.abilities.Ability;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.item.ItemStack;

/** A Pokémon: species and form, gender, nature, ability, IVs, moves, held item, ball and the rest. */
public class Pokemon {
    private static final Random RANDOM = new Random();
    private final UUID uuid = UUID.randomUUID();
    private UUID ownerUUID;
    private Species species;
    private FormData form;
    private Gender gender;
    private Nature nature;
    private Ability ability;
    private IVs ivs = IVs.createRandomIVs(0);
    private final MoveSet moveSet = new MoveSet();
    private ItemStack heldItem = ItemStack.EMPTY;
    private PokeBall caughtBall = PokeBalls.getPokeBall();
    private boolean shiny;
    private int friendship, level = 1;
    private final List<SpeciesFeature> features = new ArrayList<>();

    public Pokemon() { setSpecies(PokemonSpecies.getByName("bulbasaur")); }

    public UUID getUuid() { return uuid; }
    public Species getSpecies() { return species; }
    /** The owning player's id; null for a wild Pokémon. */
    public UUID getOwnerUUID() { return ownerUUID; }
    public void setOwnerUUID(UUID ownerUUID) { this.ownerUUID = ownerUUID; }

    /** A new species takes its standard form; gender, ability and moves are chosen anew by initialize. */
    public void setSpecies(Species species) {
        this.species = species;
        this.form = species.getStandardForm();
        gender = null;
        ability = null;
        moveSet.clear();
        initialize();
    }

    public FormData getForm() { return form; }
    public void setForm(FormData form) { this.form = form; }
    public PreEvolution getPreEvolution() { return form.getPreEvolution(); }
    public Gender getGender() { return gender; }
    public void setGender(Gender gender) { this.gender = gender; }
    public Nature getNature() { return nature; }
    public void setNature(Nature nature) { this.nature = nature; }
    public Ability getAbility() { return ability; }
    public void updateAbility(Ability ability) { this.ability = ability; }
    public IVs getIvs() { return ivs; }
    public void setIvs(IVs ivs) { this.ivs = ivs; }
    public MoveSet getMoveSet() { return moveSet; }
    public ItemStack getHeldItem$common() { return heldItem; }
    public void setHeldItem(ItemStack stack) { heldItem = stack; }
    public void removeHeldItem() { heldItem = ItemStack.EMPTY; }
    public PokeBall getCaughtBall() { return caughtBall; }
    public void setCaughtBall(PokeBall ball) { caughtBall = ball; }
    public boolean getShiny() { return shiny; }
    public void setShiny(boolean shiny) { this.shiny = shiny; }
    public int getFriendship() { return friendship; }
    public boolean setFriendship(int value) {
        friendship = Math.max(0, Math.min(255, value));
        return true;
    }
    public int getLevel() { return level; }
    public void setLevel(int level) { this.level = level; }
    public List<SpeciesFeature> getFeatures() { return features; }
    public MutableComponent getDisplayName() { return species.getTranslatedName(); }

    /** Fills what is not set yet: gender by the male ratio, a random nature, a common ability, the level-up moves. */
    public void initialize() {
        if (gender == null) {
            float ratio = species.getMaleRatio();
            gender = ratio < 0 ? Gender.GENDERLESS : RANDOM.nextFloat() < ratio ? Gender.MALE : Gender.FEMALE;
        }
        if (nature == null) nature = Natures.INSTANCE.getRandomNature();
        if (ability == null) {
            List<PotentialAbility> common = new ArrayList<>();
            for (PotentialAbility a : form.getAbilities()) if (a instanceof CommonAbility) common.add(a);
            if (!common.isEmpty()) ability = new Ability(common.get(RANDOM.nextInt(common.size())).getTemplate());
        }
        if (moveSet.getMoves().isEmpty()) {
            List<MoveTemplate> learnt = form.getMoves().getLevelUpMovesUpTo(level);
            for (MoveTemplate m : learnt.subList(Math.max(0, learnt.size() - MoveSet.MOVE_COUNT), learnt.size())) moveSet.add(m.create());
        }
    }

    @Override public String toString() {
        return species.getName() + " (" + gender + ", " + nature.getName().getPath() + ", " + (ability == null ? "-" : ability.getName())
                + ", ball " + caughtBall.getName() + ", lv " + level + (shiny ? ", shiny" : "") + ")";
    }
}
