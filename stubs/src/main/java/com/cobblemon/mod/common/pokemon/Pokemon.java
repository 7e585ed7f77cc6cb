// Stand-in for Cobblemon (host), written for this project's calls; not the real code.
package com.cobblemon.mod.common.pokemon;

import com.cobblemon.mod.common.api.abilities.CommonAbility;
import com.cobblemon.mod.common.api.abilities.PotentialAbility;
import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.pokemon.FriendshipUpdatedEvent;
import com.cobblemon.mod.common.api.moves.BenchedMove;
import com.cobblemon.mod.common.api.moves.MoveSet;
import com.cobblemon.mod.common.api.moves.MoveTemplate;
import com.cobblemon.mod.common.api.pokeball.PokeBalls;
import com.cobblemon.mod.common.api.pokemon.Natures;
import com.cobblemon.mod.common.api.pokemon.PokemonSpecies;
import com.cobblemon.mod.common.api.pokemon.evolution.PreEvolution;
import com.cobblemon.mod.common.api.pokemon.feature.SpeciesFeature;
import com.cobblemon.mod.common.api.pokemon.stats.Stats;
import com.cobblemon.mod.common.api.riding.RidingProperties;
import com.cobblemon.mod.common.api.types.ElementalType;
import com.cobblemon.mod.common.api.types.tera.TeraType;
import com.cobblemon.mod.common.api.types.tera.TeraTypes;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokeball.PokeBall;
import com.cobblemon.mod.common.pokemon.abilities.Ability;
import com.cobblemon.mod.common.pokemon.status.PersistentStatusContainer;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import kotlin.Unit;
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
    private EVs evs = new EVs();
    private int experience = 1, currentHealth = Integer.MAX_VALUE;
    private TeraType teraType;
    private RidingProperties riding;
    private final List<BenchedMove> benchedMoves = new ArrayList<>();
    private PersistentStatusContainer status;
    private PokemonEntity entity;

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
        teraType = TeraTypes.forElementalType(form.getPrimaryType());
        riding = species.getRiding().copy();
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
    public MoveSet getMoveSet() { return moveSet; }
    public ItemStack getHeldItem$common() { return heldItem; }
    public void setHeldItem(ItemStack stack) { heldItem = stack; }
    public void removeHeldItem() { heldItem = ItemStack.EMPTY; }
    public PokeBall getCaughtBall() { return caughtBall; }
    public void setCaughtBall(PokeBall ball) { caughtBall = ball; }
    public boolean getShiny() { return shiny; }
    public void setShiny(boolean shiny) { this.shiny = shiny; }
    public int getFriendship() { return friendship; }
    public boolean setFriendship(int value) { return setFriendship(value, true); }

    /** Outside 0..255 the value is clamped when coerceSafe, else refused; FRIENDSHIP_UPDATED subscribers may change it. */
    public boolean setFriendship(int value, boolean coerceSafe) {
        if (!coerceSafe && (value < 0 || value > 255)) return false;
        FriendshipUpdatedEvent event = new FriendshipUpdatedEvent(this, Math.max(0, Math.min(255, value)));
        CobblemonEvents.FRIENDSHIP_UPDATED.post(new FriendshipUpdatedEvent[]{event}, e -> Unit.INSTANCE);
        friendship = Math.max(0, Math.min(255, event.getNewFriendship()));
        return true;
    }
    public int getLevel() { return level; }
    /** The experience becomes the level's threshold, level cubed. */
    public void setLevel(int level) { this.level = level; experience = level * level * level; }
    public int getExperience() { return experience; }
    /** The level becomes the highest (up to 100) whose threshold, level cubed, the experience reaches. */
    public void setExperienceAndUpdateLevel(int experience) {
        this.experience = experience;
        // The cap is fixed at 100 and the thresholds are cubic for every species, so experience 30
        // gives level 3 (27 ≤ 30 < 64); Cobblemon reads the cap from its config and the thresholds
        // from the species' experience group.
        level = 1;
        while (level < 100 && (level + 1) * (level + 1) * (level + 1) <= experience) level++;
    }
    public EVs getEvs() { return evs; }
    public ElementalType getPrimaryType() { return form.getPrimaryType(); }
    public ElementalType getSecondaryType() { return form.getSecondaryType(); }
    public TeraType getTeraType() { return teraType; }
    public void setTeraType(TeraType teraType) { this.teraType = teraType; }
    public RidingProperties getRiding() { return riding; }
    public List<BenchedMove> getBenchedMoves() { return benchedMoves; }
    /** Null when it has no status. */
    public PersistentStatusContainer getStatus() { return status; }
    public void setStatus(PersistentStatusContainer status) { this.status = status; }
    /** Its entity in the world, or null. */
    public PokemonEntity getEntity() { return entity; }
    public void setEntity(PokemonEntity entity) { this.entity = entity; }
    /** By the HP formula on its level, HP IV and HP EV; the stand-in species have no base stats, so the base counts as 0. */
    public int getMaxHealth() { return (ivs.get(Stats.HP) + evs.get(Stats.HP) / 4) * level / 100 + level + 10; }
    /** Full until set lower. */
    public int getCurrentHealth() { return Math.min(currentHealth, getMaxHealth()); }
    public void setCurrentHealth(int health) { currentHealth = Math.max(0, health); }

    /** The moves it knows, its benched moves and its form's level-up moves up to its level. */
    public Set<MoveTemplate> getAllAccessibleMoves() {
        Set<MoveTemplate> moves = new LinkedHashSet<>(form.getMoves().getLevelUpMovesUpTo(level));
        moveSet.getMoves().forEach(m -> moves.add(m.getTemplate()));
        benchedMoves.forEach(b -> moves.add(b.moveTemplate()));
        return moves;
    }

    /** Takes on all of the other's data but its id. */
    public Pokemon copyFrom(Pokemon other) {
        species = other.species; form = other.form; ownerUUID = other.ownerUUID; gender = other.gender; nature = other.nature; ability = other.ability;
        ivs = new IVs();
        other.ivs.forEach(e -> ivs.set(e.getKey(), e.getValue()));
        evs = new EVs();
        other.evs.forEach(e -> evs.set(e.getKey(), e.getValue()));
        moveSet.clear();
        other.moveSet.getMoves().forEach(moveSet::add);
        benchedMoves.clear();
        benchedMoves.addAll(other.benchedMoves);
        features.clear();
        features.addAll(other.features);
        heldItem = other.heldItem.copy(); caughtBall = other.caughtBall; shiny = other.shiny; friendship = other.friendship; level = other.level;
        experience = other.experience; currentHealth = other.currentHealth; teraType = other.teraType; riding = other.riding.copy(); status = other.status;
        return this;
    }
    public List<SpeciesFeature> getFeatures() { return features; }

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
                + ", ball " + caughtBall.getName() + ", lv " + level + (shiny ? ", shiny" : "") + (heldItem.isEmpty() ? "" : ", holding " + heldItem.getItem()) + ")";
    }
}
