/*
 * Creates the mod's custom Poké Ball objects, registers an item for each, and can also write JSON
 * asset and recipe files for them. initializeBalls fills the shared pokeBalls map, keyed by ball
 * id, through the per-family initializer methods, and subscribes a friendship listener.
 * initializeItems must run after that: it walks the map, registers one item per ball, and injects
 * each ball into the library's private defaults map by reflection. setupModels and
 * registerModelIfNotThere add a render poser for the old ball model. createAllBalls and createBall
 * form a separate offline path that fills ==token== string templates and writes item models,
 * entity variation files, dye recipes and one lang file.
 */
package com.solroro.cobblemon.extra_balls.balls;

import com.cobblemon.mod.common.api.Priority;
import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.moves.MoveTemplate;
import com.cobblemon.mod.common.api.pokeball.PokeBalls;
import com.cobblemon.mod.common.api.pokeball.catching.CaptureEffect;
import com.cobblemon.mod.common.api.pokeball.catching.CatchRateModifier;
import com.cobblemon.mod.common.api.pokeball.catching.modifiers.CatchRateModifiers;
import com.cobblemon.mod.common.api.pokeball.catching.modifiers.MultiplierModifier;
import com.cobblemon.mod.common.api.pokemon.stats.Stat;
import com.cobblemon.mod.common.api.pokemon.stats.Stats;
import com.cobblemon.mod.common.api.pokemon.status.Status;
import com.cobblemon.mod.common.api.pokemon.status.Statuses;
import com.cobblemon.mod.common.api.types.ElementalType;
import com.cobblemon.mod.common.api.types.ElementalTypes;
import com.cobblemon.mod.common.client.render.models.blockbench.pokeball.PokeBallModel;
import com.cobblemon.mod.common.client.render.models.blockbench.repository.VaryingModelRepository;
import com.cobblemon.mod.common.item.PokeBallItem;
import com.cobblemon.mod.common.pokeball.PokeBall;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.solroro.cobblemon.extra_balls.CommonMain;
import com.solroro.cobblemon.extra_balls.PokeballItemRegsitrationInterface;
import com.solroro.cobblemon.extra_balls.balls.moves.MoveTeachingBall;
import com.solroro.cobblemon.extra_balls.balls.others.CloneBall;
import com.solroro.cobblemon.extra_balls.balls.others.DarkBall;
import com.solroro.cobblemon.extra_balls.balls.others.ShinyBall;
import com.solroro.cobblemon.extra_balls.balls.others.WaterTravellingBall;
import com.solroro.cobblemon.extra_balls.balls.status.EVMaxBall;
import com.solroro.cobblemon.extra_balls.balls.status.IVMaxBall;
import com.solroro.cobblemon.extra_balls.balls.status.StatBall;
import com.solroro.cobblemon.extra_balls.balls.status.StatusBall;
import com.solroro.cobblemon.extra_balls.balls.syphon.GemSyphonBall;
import com.solroro.cobblemon.extra_balls.balls.syphon.IVSyphonBall;
import com.solroro.cobblemon.extra_balls.balls.syphon.SyphonBall;
import com.solroro.cobblemon.extra_balls.balls.type.ElementalTypedBall;
import com.solroro.cobblemon.extra_balls.balls.weather.WeatherBall;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.NotNull;

/**
 * Holds every ball built by the initializers, plus the items registered for them, in one shared
 * instance.
 */
public class BallFactory {

    /**
     * Shared instance used by callers. The field is not final, so it could be reassigned.
     */
    public static BallFactory INSTANCE = new BallFactory();

    /**
     * Maps a ball id to its ball. A later put with the same id replaces the earlier ball, and
     * HashMap gives no fixed iteration order for the later registration loop.
     */
    public HashMap<ResourceLocation, PokeBall> pokeBalls = new HashMap();
    /**
     * Filled only by initializeItems, under the same ids as pokeBalls, with whatever the registrar
     * returned cast to PokeBallItem.
     */
    public HashMap<ResourceLocation, PokeBallItem> registeredPokeBallsItems = new HashMap();

    /**
     * Each initializer only puts into pokeBalls, so call order matters only if two families
     * produce the same id; the later call would then win. initializeIVBalls and initializeEVBalls
     * are not part of this sequence.
     */
    public void initializeBalls() {
        this.initializeSyphonBalls();
        this.initializeDyedBalls();
        this.initializeWeatherBalls();
        this.initializeStatBalls();
        this.initializeStatusBalls();
        this.initializeTypeBalls();
        this.initializeMoveBalls();
        this.initializeOldBalls();
        this.initializeOtherBalls();
        this.initializeUpgradedBalls();

        // Forces friendship to 0 on every friendship update for a Pokémon whose caught ball is a
        // DarkBall, whatever value the update carried. The subscription is made on every call to
        // initializeBalls, so calling it twice adds two listeners.
        CobblemonEvents.FRIENDSHIP_UPDATED.subscribe(Priority.LOWEST, (evt) -> {
            if(evt.getPokemon().getCaughtBall() instanceof DarkBall) {
                evt.setNewFriendship(0);
            }
        });
    }

    /**
     * Builds a WaterTravellingBall under the test_ball id with an inline modifier that scales the
     * catch rate by the squared block distance between thrower and target, and a capture effect
     * that does nothing.
     */
    private void createTestBall() {
        ResourceLocation loc = new ResourceLocation(CommonMain.MOD_ID, "balls/test_ball");
        ResourceLocation locModel = new ResourceLocation(CommonMain.MOD_ID, "item/balls/test_ball_model");


        pokeBalls.put(loc, new WaterTravellingBall(loc, new CatchRateModifier() {
            @Override
            public float value(@NotNull LivingEntity livingEntity, @NotNull Pokemon pokemon) {
                // With no entity in the world there is no position to measure, so the modifier
                // logs the case and returns the neutral factor 1.0.
                if(pokemon.getEntity() == null) {
                    CommonMain.LOGGER.info("Target was null!");
                    return 1.0f;
                }
                CommonMain.LOGGER.info("distance = " + pokemon.getEntity().getOnPos().distSqr(livingEntity.getOnPos()));
                // The factor is 1 plus distSqr/128, clamped to 0..8, which gives a range of 1 to
                // 9. Example: a squared distance of 256 gives 256/128 = 2, so the factor is 3. At
                // 1024 or more the factor stays at 9.
                return 1.0f + (float) Math.clamp(pokemon.getEntity().getOnPos().distSqr(livingEntity.getOnPos()) / 128.0, 0.0, 8.0);
            }

            @Override
            public @NotNull Behavior behavior(@NotNull LivingEntity livingEntity, @NotNull Pokemon pokemon) {
                // MULTIPLY makes modifyCatchRate multiply the incoming rate by value().
                return Behavior.MULTIPLY;
            }

            @Override
            public boolean isValid(@NotNull LivingEntity livingEntity, @NotNull Pokemon pokemon) {
                // The modifier applies to every thrower and target.
                return true;
            }

            @Override
            public float modifyCatchRate(float v, @NotNull LivingEntity livingEntity, @NotNull Pokemon pokemon) {
                // Applies the behavior's mutator to the incoming rate and the distance factor.
                // Example: rate 0.5 and factor 3 give 1.5.
                return behavior(livingEntity, pokemon).getMutator().invoke(v, value(livingEntity, pokemon));
            }
        }, List.of(new CaptureEffect() {
            // Empty effect: a capture with this ball changes nothing on the Pokémon.
            @Override
            public void apply(@NotNull LivingEntity livingEntity, @NotNull Pokemon pokemon) {

            }
        }), 0.99f, loc, locModel, 1.25f, 3.5f, true));
    }


    /**
     * Registers, unconditionally, a poser under modid:old_poke_ball that wraps the given bone in a
     * PokeBallModel. Any existing entry is replaced. The cast through Object gets past the
     * compile-time mismatch between the repository's bone type and ModelPart. The id matches the
     * poser named in ball_entity_json_old.
     */
    public void setupModels() {
        VaryingModelRepository.INSTANCE.getPosers().put(new ResourceLocation(CommonMain.MOD_ID, "old_poke_ball"), (bone) -> new PokeBallModel((ModelPart) (Object) bone));
    }

    /**
     * Needs pokeBalls to be filled first; with an empty map it registers nothing. The library
     * keeps its built-in balls in a private field named defaults, so reflection opens it. A
     * missing field or a denied access is rethrown as RuntimeException and stops loading.
     */
    public void initializeItems(PokeballItemRegsitrationInterface registrar) {
        Map<ResourceLocation, PokeBall> customBalls = null;
        try {
            Field defaultsField = PokeBalls.INSTANCE.getClass().getDeclaredField("defaults");
            defaultsField.setAccessible(true);
            customBalls = (Map<ResourceLocation, PokeBall>)defaultsField.get(PokeBalls.INSTANCE);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        // Each ball always gets an item from the registrar. Putting it into the defaults map is
        // what lets the library look the ball up by id. That step is skipped with an error log
        // only if the field itself held null.
        for (ResourceLocation loc : pokeBalls.keySet()) {
            // The cast assumes the registrar returns a PokeBallItem; anything else throws
            // ClassCastException here.
            registeredPokeBallsItems.put(loc, (PokeBallItem) registrar.register(loc, pokeBalls.get(loc)));
            if(customBalls != null) {
                customBalls.put(loc, pokeBalls.get(loc));
            } else {
                CommonMain.LOGGER.error("Pokeball " + loc.toString() + " could not be registered (could not find default ball map).");
            }
        }
    }

    public void initializeSyphonBalls() {

        // Syphon
        ResourceLocation loc = new ResourceLocation(CommonMain.MOD_ID, "balls/syphon/syphon_ball");
        ResourceLocation locModel = new ResourceLocation(CommonMain.MOD_ID, "item/balls/syphon/syphon_ball_model");
        // As in every initializer here, the ball id doubles as the item id. The model id is the
        // same path under item/ with a _model suffix.
        pokeBalls.put(loc, new SyphonBall(loc, loc, locModel, true));

        // IV Syphon
        loc = new ResourceLocation(CommonMain.MOD_ID, "balls/syphon/iv_syphon_ball");
        locModel = new ResourceLocation(CommonMain.MOD_ID, "item/balls/syphon/iv_syphon_ball_model");
        pokeBalls.put(loc, new IVSyphonBall(loc, loc, locModel, true));

        // Royal
        loc = new ResourceLocation(CommonMain.MOD_ID, "balls/syphon/royal_ball");
        locModel = new ResourceLocation(CommonMain.MOD_ID, "item/balls/syphon/royal_ball_model");
        pokeBalls.put(loc, new GemSyphonBall(loc, loc, locModel, true));
    }

    /**
     * Registers each color list twice, as plain and as ancient: poke 9 colors, great and ultra 15
     * each, 78 balls in all. The great list has citrine but not azure, and the ultra list has
     * azure but not citrine.
     */
    public void initializeDyedBalls() {

        // Poke ball
        this.initializeDyeBalls(List.of("cyan", "drab", "earthen", "lime", "orange", "purple", "silver", "sky_blue", "violet"), "poke", false);
        this.initializeDyeBalls(List.of("cyan", "drab", "earthen", "lime", "orange", "purple", "silver", "sky_blue", "violet"), "poke", true);
        // Great Ball
        List<String> great_color_names = List.of("crimson", "verdant", "citrine", "ivory", "slate", "roseate",
                "cyan", "drab", "earthen", "lime", "orange", "purple", "silver", "sky_blue", "violet");
        this.initializeDyeBalls(great_color_names, "great", false);
        this.initializeDyeBalls(great_color_names, "great", true);
        // Ultra Ball
        List<String> ultra_color_names = List.of("crimson", "verdant", "azure", "ivory", "slate", "roseate",
                "cyan", "drab", "earthen", "lime", "orange", "purple", "silver", "sky_blue", "violet");
        this.initializeDyeBalls(ultra_color_names, "ultra", false);
        this.initializeDyeBalls(ultra_color_names, "ultra", true);
    }

    /**
     * Builds ids from tier, ancient flag and color. Example: great, ancient, cyan gives
     * balls/dyed/great/ancient_cyan_ball, with model
     * item/balls/dyed/great/ancient_cyan_ball_model.
     */
    private void initializeDyeBalls(List<String> color_names, String type, boolean isAncient) {
        for(String c : color_names) {
            ResourceLocation loc = new ResourceLocation(CommonMain.MOD_ID, "balls/dyed/" + type + "/" + (isAncient ? "ancient_" : "") + c + "_ball");
            ResourceLocation locModel = new ResourceLocation(CommonMain.MOD_ID, "item/balls/dyed/" + type + "/" + (isAncient ? "ancient_" : "") + c + "_ball_model");

            // The tier string picks the catch multiplier: great 1.5, ultra 2.0, hyper 3.0, and
            // anything else, including poke, 1.0. Every dyed ball shares the 0.8f and 1.25f
            // arguments and applies its multiplier to every target.
            switch (type) {
                case "great" -> pokeBalls.put(loc, new PokeBall(loc, new MultiplierModifier(1.5f, (livingEntity, pokemon) -> true), List.of(), 0.8f, loc, locModel, 1.25f, isAncient));
                case "ultra" -> pokeBalls.put(loc, new PokeBall(loc, new MultiplierModifier(2.0f, (livingEntity, pokemon) -> true), List.of(), 0.8f, loc, locModel, 1.25f, isAncient));
                case "hyper" -> pokeBalls.put(loc, new PokeBall(loc, new MultiplierModifier(3.0f, (livingEntity, pokemon) -> true), List.of(), 0.8f, loc, locModel, 1.25f, isAncient));
                default -> pokeBalls.put(loc, new PokeBall(loc, new MultiplierModifier(1.0f, (livingEntity, pokemon) -> true), List.of(), 0.8f, loc, locModel, 1.25f, isAncient));
            }
        }
    }

    public void initializeWeatherBalls() {

//        Add Poké Balls in weather colors: clear, sunny, rain, sandstorm, snow, hail
        List<String> weatherBalls = List.of("clear", "sunny", "rain",
        "sandstorm", "snow", "hail");
        // Creates one WeatherBall per listed weather name, 6 in all. The name is passed to the
        // ball and used in the id, as in rain giving balls/weather/rain_ball.
        for(String w : weatherBalls) {
            ResourceLocation loc = new ResourceLocation(CommonMain.MOD_ID, "balls/weather/" + w + "_ball");
            ResourceLocation locModel = new ResourceLocation(CommonMain.MOD_ID, "item/balls/weather/" + w + "_ball_model");
            pokeBalls.put(loc, new WeatherBall(w, 3.0f, 1f, loc, loc, locModel, false));
        }
    }

    public void initializeStatBalls() {
        // Seven stats, including the battle-only accuracy and evasion, each get a StatBall.
        List<Stat> stats = List.of(Stats.ATTACK, Stats.DEFENCE, Stats.SPECIAL_ATTACK,
        Stats.SPECIAL_DEFENCE, Stats.SPEED, Stats.ACCURACY, Stats.EVASION);
        for(Stat s : stats) {
            ResourceLocation loc = new ResourceLocation(CommonMain.MOD_ID, "balls/stats/" + s.toString().toLowerCase(Locale.US) + "_ball");
            ResourceLocation locModel = new ResourceLocation(CommonMain.MOD_ID, "item/balls/stats/" + s.toString().toLowerCase(Locale.US) + "_ball_model");
            pokeBalls.put(loc, new StatBall(s, 6.0f, 0.5f, 1f, loc, loc, locModel, false));
        }
    }

    public void initializeIVBalls() {
        // The six permanent stats, HP included, each get an IV ball. The id paths sit under
        // stats_iv.
        List<Stat> stats = List.of(Stats.HP, Stats.ATTACK, Stats.DEFENCE, Stats.SPECIAL_ATTACK,
                Stats.SPECIAL_DEFENCE, Stats.SPEED);
        for(Stat s : stats) {
            ResourceLocation loc = new ResourceLocation(CommonMain.MOD_ID, "balls/stats_iv/" + s.toString().toLowerCase(Locale.US) + "_ball");
            ResourceLocation locModel = new ResourceLocation(CommonMain.MOD_ID, "item/balls/stats_iv/" + s.toString().toLowerCase(Locale.US) + "_ball_model");
            pokeBalls.put(loc, new IVMaxBall(s, 1f, loc, loc, locModel, false));
        }
    }

    public void initializeEVBalls() {
        // The same six stats get EV balls under the stats_ev path.
        List<Stat> stats = List.of(Stats.HP, Stats.ATTACK, Stats.DEFENCE, Stats.SPECIAL_ATTACK,
                Stats.SPECIAL_DEFENCE, Stats.SPEED);
        for(Stat s : stats) {
            ResourceLocation loc = new ResourceLocation(CommonMain.MOD_ID, "balls/stats_ev/" + s.toString().toLowerCase(Locale.US) + "_ball");
            ResourceLocation locModel = new ResourceLocation(CommonMain.MOD_ID, "item/balls/stats_ev/" + s.toString().toLowerCase(Locale.US) + "_ball_model");
            pokeBalls.put(loc, new EVMaxBall(s, 1f, loc, loc, locModel, false));
        }
    }

    public void initializeStatusBalls() {
        // Creates one StatusBall per persistent status, named by the path part of the status id,
        // with 3f and 0.5f.
        for(Status s : Statuses.getPersistentStatuses()) {
            ResourceLocation loc = new ResourceLocation(CommonMain.MOD_ID, "balls/status/" + s.getName().getPath() + "_ball");
            ResourceLocation locModel = new ResourceLocation(CommonMain.MOD_ID, "item/balls/status/" + s.getName().getPath() + "_ball_model");
            pokeBalls.put(loc, new StatusBall(3f, 0.5f, loc, loc, locModel, false, s));
        }

        ResourceLocation loc = new ResourceLocation(CommonMain.MOD_ID, "balls/status/pure_ball");
        ResourceLocation locModel = new ResourceLocation(CommonMain.MOD_ID, "item/balls/status/pure_ball_model");
        // No status arguments are passed to this ball, and it uses 5f and 0.2f instead of 3f and
        // 0.5f.
        pokeBalls.put(loc, new StatusBall(5f, 0.2f, loc, loc, locModel, false));

        loc = new ResourceLocation(CommonMain.MOD_ID, "balls/status/status_ball");
        locModel = new ResourceLocation(CommonMain.MOD_ID, "item/balls/status/status_ball_model");
        // A single ball takes all eight listed statuses as varargs, mixing persistent ones such as
        // burn with volatile ones such as confuse and attract.
        pokeBalls.put(loc, new StatusBall(3f, 0.5f, loc, loc, locModel, false, Statuses.ATTRACT,
        Statuses.CONFUSE, Statuses.BURN, Statuses.PARALYSIS, Statuses.FROZEN, Statuses.POISON,
        Statuses.POISON_BADLY, Statuses.SLEEP));
    }

    public void initializeTypeBalls() {
        // Three ranks times every elemental type. The nested ternary maps weak to 2f, regular to
        // 3f, and any other rank, here ultra, to 6f. Ids use the type's showdownId, lowercased.
        List<ElementalType> eTypes = ElementalTypes.all();
        List<String> ranks = List.of("weak", "regular", "ultra");
        for(String rank : ranks) {
            for(ElementalType t : eTypes) {
                ResourceLocation loc = new ResourceLocation(CommonMain.MOD_ID, "balls/typed/" + rank + "/" + t.showdownId().toLowerCase(Locale.US) + "_type_ball");
                ResourceLocation locModel = new ResourceLocation(CommonMain.MOD_ID, "item/balls/typed/" + rank + "/" + t.showdownId().toLowerCase(Locale.US) + "_type_ball_model");
                pokeBalls.put(loc, new ElementalTypedBall(rank.equals("weak") ? 2f : rank.equals("regular") ? 3f : 6f, 0.5f, loc, loc, locModel, 0.8f, 1.5f, false, t));
            }
        }
    }

    public void initializeMoveBalls() {
        ResourceLocation loc = new ResourceLocation(CommonMain.MOD_ID, "balls/moves/tm_ball");
        ResourceLocation locModel = new ResourceLocation(CommonMain.MOD_ID, "item/balls/moves/tm_ball_model");
        // Each of the three move balls gets a chooser that receives a random source and the
        // Pokémon. The chooser collects the species' moves of one kind that are not already in the
        // Pokémon's accessible moves.
        pokeBalls.put(loc, new MoveTeachingBall((random, p) -> {

            List<MoveTemplate> toChooseFrom = new ArrayList<>();
            for(MoveTemplate m : p.getSpecies().getMoves().getTmMoves()) {
                if(!p.getAllAccessibleMoves().contains(m)) {
                    toChooseFrom.add(m);
                }
            }
            // Returns null when every candidate is already accessible or the species has none. The
            // check also keeps nextInt from being called with 0, which would throw.
            if(toChooseFrom.isEmpty()) {
                return null;
            }
            // Picks one remaining move uniformly at random. Example: with 3 candidates, nextInt(3)
            // returns 0, 1 or 2.
            return toChooseFrom.get(random.nextInt(toChooseFrom.size()));
        }, 1, 1f, loc, loc, locModel, false));

        loc = new ResourceLocation(CommonMain.MOD_ID, "balls/moves/egg_move_ball");
        locModel = new ResourceLocation(CommonMain.MOD_ID, "item/balls/moves/egg_move_ball_model");
        // Same chooser over egg moves. Unlike the TM and tutor balls, this one passes true as its
        // final constructor argument.
        pokeBalls.put(loc, new MoveTeachingBall((random, p) -> {

            List<MoveTemplate> toChooseFrom = new ArrayList<>();
            for(MoveTemplate m : p.getSpecies().getMoves().getEggMoves()) {
                if(!p.getAllAccessibleMoves().contains(m)) {
                    toChooseFrom.add(m);
                }
            }
            if(toChooseFrom.isEmpty()) {
                return null;
            }
            return toChooseFrom.get(random.nextInt(toChooseFrom.size()));
        }, 1, 1f, loc, loc, locModel, true));


        loc = new ResourceLocation(CommonMain.MOD_ID, "balls/moves/tutor_ball");
        locModel = new ResourceLocation(CommonMain.MOD_ID, "item/balls/moves/tutor_ball_model");
        // Same chooser over tutor moves.
        pokeBalls.put(loc, new MoveTeachingBall((random, p) -> {

            List<MoveTemplate> toChooseFrom = new ArrayList<>();
            for(MoveTemplate m : p.getSpecies().getMoves().getTutorMoves()) {
                if(!p.getAllAccessibleMoves().contains(m)) {
                    toChooseFrom.add(m);
                }
            }
            if(toChooseFrom.isEmpty()) {
                return null;
            }
            return toChooseFrom.get(random.nextInt(toChooseFrom.size()));
        }, 1, 1f, loc, loc, locModel, false));


    }

    public void initializeOldBalls() {
        // 16 colors times 3 tiers gives 48 old-style balls. All of them use 0.75f and 1.0f, and
        // none is ancient.
        List<String> color_names = List.of("crimson", "verdant", "azure", "citrine", "ivory", "slate", "roseate",
                "cyan", "drab", "earthen", "lime", "orange", "purple", "silver", "sky_blue", "violet");
        List<String> types = List.of("poke", "great", "ultra");
        for(String type : types) {
            for(String c : color_names) {
                ResourceLocation loc = new ResourceLocation(CommonMain.MOD_ID, "balls/old/dyed/" + type + "/" + (c) + "_ball");
                ResourceLocation locModel = new ResourceLocation(CommonMain.MOD_ID, "item/balls/old/dyed/" + type + "/" + (c) + "_ball_model");
                // special cases
                if(type.equals("poke") && c.equals("crimson")) {
                    loc = new ResourceLocation(CommonMain.MOD_ID, "balls/old/dyed/" + type + "/" + ("poke") + "_ball");
                    locModel = new ResourceLocation(CommonMain.MOD_ID, "item/balls/old/dyed/" + type + "/" + ("poke") + "_ball_model");
                }
                if(type.equals("poke") && c.equals("ivory")) {
                    loc = new ResourceLocation(CommonMain.MOD_ID, "balls/old/dyed/" + type + "/" + ("premier") + "_ball");
                    locModel = new ResourceLocation(CommonMain.MOD_ID, "item/balls/old/dyed/" + type + "/" + ("premier") + "_ball_model");
                }
                if(type.equals("great") && c.equals("azure")) {
                    loc = new ResourceLocation(CommonMain.MOD_ID, "balls/old/dyed/" + type + "/" + ("great") + "_ball");
                    locModel = new ResourceLocation(CommonMain.MOD_ID, "item/balls/old/dyed/" + type + "/" + ("great") + "_ball_model");
                }
                if(type.equals("ultra") && c.equals("citrine")) {
                    loc = new ResourceLocation(CommonMain.MOD_ID, "balls/old/dyed/" + type + "/" + ("ultra") + "_ball");
                    locModel = new ResourceLocation(CommonMain.MOD_ID, "item/balls/old/dyed/" + type + "/" + ("ultra") + "_ball_model");
                }
                // Tier picks the multiplier just as in initializeDyeBalls: great 1.5, ultra 2.0,
                // hyper 3.0, otherwise 1.0.
                switch (type) {
                    case "great" -> {
                        pokeBalls.put(loc, new PokeBall(loc, new MultiplierModifier(1.5f,
                                (livingEntity, pokemon) -> true), List.of(), 0.75f, loc, locModel, 1.0f, false));
                    }
                    case "ultra" -> {
                        pokeBalls.put(loc, new PokeBall(loc, new MultiplierModifier(2.0f,
                                (livingEntity, pokemon) -> true), List.of(), 0.75f, loc, locModel, 1.0f, false));
                    }
                    case "hyper" -> {
                        pokeBalls.put(loc, new PokeBall(loc, new MultiplierModifier(3.0f,
                                (livingEntity, pokemon) -> true), List.of(), 0.75f, loc, locModel, 1.0f, false));
                    }
                    default -> {
                        pokeBalls.put(loc, new PokeBall(loc, new MultiplierModifier(1.0f,
                                (livingEntity, pokemon) -> true), List.of(), 0.75f, loc, locModel, 1.0f, false));
                    }
                }
            }
        }
    }

    public void initializeOtherBalls() {
        // Pure Dark Ball
        ResourceLocation loc = new ResourceLocation(CommonMain.MOD_ID, "balls/others/dark_ball");
        ResourceLocation locModel = new ResourceLocation(CommonMain.MOD_ID, "item/balls/others/dark_ball_model");
        // Capturing with this ball is what makes the friendship listener in initializeBalls zero
        // the Pokémon's friendship.
        pokeBalls.put(loc, new DarkBall(loc, loc, locModel, true));

        // Clone Ball
        loc = new ResourceLocation(CommonMain.MOD_ID, "balls/others/clone_ball");
        locModel = new ResourceLocation(CommonMain.MOD_ID, "item/balls/others/clone_ball_model");
        pokeBalls.put(loc, new CloneBall(loc, loc, locModel, false));

        // Fake Clone Ball
        loc = new ResourceLocation(CommonMain.MOD_ID, "balls/others/fake_clone_ball");
        locModel = new ResourceLocation(CommonMain.MOD_ID, "item/balls/others/fake_clone_ball_model");
        // Built as a plain PokeBall with a flat 2.0 multiplier and no capture effects, unlike
        // CloneBall.
        pokeBalls.put(loc, new PokeBall(loc, new MultiplierModifier(2.0f,
                (livingEntity, pokemon) -> true), List.of(), 0.8f, loc, locModel, 1.25f, false));

        // Shiny Ball
        loc = new ResourceLocation(CommonMain.MOD_ID, "balls/others/shiny_ball");
        locModel = new ResourceLocation(CommonMain.MOD_ID, "item/balls/others/shiny_ball_model");
        // ShinyBall is given the same flat 2.0 multiplier that applies to every target.
        pokeBalls.put(loc, new ShinyBall(new MultiplierModifier(2.0f,
                (livingEntity, pokemon) -> true), loc, loc, locModel, false));

        // Medieval Ball
        loc = new ResourceLocation(CommonMain.MOD_ID, "balls/others/medieval_ball");
        locModel = new ResourceLocation(CommonMain.MOD_ID, "item/balls/others/medieval_ball_model");
        // A plain 2.0 multiplier ball with no capture effects, like the fake clone ball.
        pokeBalls.put(loc, new PokeBall(loc, new MultiplierModifier(2.0f,
                (livingEntity, pokemon) -> true), List.of(), 0.8f, loc, locModel, 1.25f, false));
    }

    public void initializeUpgradedBalls() {
        ResourceLocation loc = new ResourceLocation(CommonMain.MOD_ID, "balls/upgraded/unlimited_timer_ball");
        ResourceLocation locModel = new ResourceLocation(CommonMain.MOD_ID, "item/balls/upgraded/unlimited_timer_ball_model");
        // The multiplier grows by 0.2 per battle turn: turn 1 gives 1.0, turn 6 gives 2.0, turn 11
        // gives 3.0. The lambda itself sets no upper limit.
        pokeBalls.put(loc, new PokeBall(loc, CatchRateModifiers.INSTANCE.turnBased(turn -> 1.0f + (turn - 1f) / 5f),
                List.of(), 0.8f, loc, locModel, 1.25f, false));
    }

    /**
     * Item sprite model template. createBall replaces ==ns==, ==path== and ==name== with the
     * namespace, directory part and last segment of a ball id.
     */
    public static final String item_ball_json = """
            {
              "parent": "minecraft:item/generated",
              "textures": {
                "layer0": "==ns==:item/poke_balls/==path==/==name=="
              }
            }
            """;
    /**
     * Thrown or held model template. Its texture path adds a models folder, and it differs from
     * the ancient and old variants only in its parent model.
     */
    public static final String item_ball_model_json = """
            {
               "parent": "cobblemon:item/poke_ball_model",
               "textures": {
                 "layer0": "==ns==:item/poke_balls/==path==/models/==name=="
               }
             }
            """;
    public static final String item_ancient_ball_model_json = """
            {
               "parent": "cobblemon:item/ancient_poke_ball_model",
               "textures": {
                 "layer0": "==ns==:item/poke_balls/==path==/models/==name=="
               }
             }
            """;
    /**
     * The old variant inherits from the mod's own old poké ball model rather than from a library
     * model.
     */
    public static final String item_old_ball_model_json = """
            {
               "parent": "==ns==:item/balls/old/dyed/poke/poke_ball_model",
               "textures": {
                 "layer0": "==ns==:item/poke_balls/==path==/models/==name=="
               }
             }
            """;
    /**
     * Directory for item model files, resolved under the output base directory.
     */
    public static final String ball_location = "resources/assets/==ns==/models/item/==path==";

    /**
     * Entity variation template that binds the ball id to its geometry, poser and texture. The
     * three variants differ only in model and poser.
     */
    public static final String ball_entity_json = """
            {
              "pokeball":"==ns==:==path==/==name==",
              "order":0,
              "variations":[
                {
                  "aspects": [],
                  "layers": [],
                  "model": "cobblemon:poke_ball.geo",
                  "poser": "cobblemon:poke_ball",
                  "texture": "==ns==:textures/item/poke_balls/==path==/models/==name==.png"
                }]}
            """;
    public static final String ball_entity_json_ancient = """
            {
              "pokeball":"==ns==:==path==/==name==",
              "order":0,
              "variations":[
                {
                  "aspects": [],
                  "layers": [],
                  "model": "cobblemon:ancient_poke_ball.geo",
                  "poser": "cobblemon:ancient_poke_ball",
                  "texture": "==ns==:textures/item/poke_balls/==path==/models/==name==.png"
                }]}
            """;
    /**
     * Points to the mod's own old_poke_ball geometry and poser, which is the poser id registered
     * by setupModels and registerModelIfNotThere.
     */
    public static final String ball_entity_json_old = """
            {
              "pokeball":"==ns==:==path==/==name==",
              "order":0,
              "variations":[
                {
                  "aspects": [],
                  "layers": [],
                  "model": "==ns==:old_poke_ball.geo",
                  "poser": "==ns==:old_poke_ball",
                  "texture": "==ns==:textures/item/poke_balls/==path==/models/==name==.png"
                }]}
            """;

    public static final String ball_entity_location = "resources/assets/==ns==/bedrock/poke_balls/variations/==path==";

    public static final String recipeLocation = "resources/data/==ns==/recipe/balls/==path==";

    /**
     * Three fragments of one shapeless recipe. Index 0 opens it with the dye ingredient, index 2
     * is one dyeable-ball tag ingredient, and index 1 closes it with the result id and count.
     * createBall writes 0, then i comma-prefixed copies of 2, then 1, so one dye plus i balls
     * yields i balls.
     */
    public static final String[] dyeRecipe = new String[]{"""
            {
              "type": "minecraft:crafting_shapeless",
              "ingredients": [
                {
                  "tag": "==dye=="
                }
            """,
            """
            ],
              "result": {
                "id": "==loc==",
                "count": ==cnt==
              }
            }
            """,
            """
            {
               "tag": "cobblemon_extra_balls:dyeable_==dyeable==_ball"
            }
            """};
    /**
     * Shaped recipe: dye and apricorn on the top row, a tier material tag at the bottom right.
     */
    public static final String oldRecipe = """
                        {
              "type": "minecraft:crafting_shaped",
              "pattern": [
                "DA",
                " c"
              ],
              "key": {
                "A": {
                  "tag": "cobblemon:apricorns"
                },
                "D": {
                  "tag": "==dye=="
                },
                "c": {
                  "tag": "==tier=="
                }
              },
              "result": {
                  "count": 1,
                  "id": "==loc=="
              }
            }
            """;

    /**
     * Writes the lang entries, recipes and model files for one ball id under baseDir. Every
     * IOException is rethrown as RuntimeException, which stops the run and leaves earlier files in
     * place.
     */
    public void createBall(File baseDir, ResourceLocation name, boolean isAncient, boolean isOld, StringBuilder langFile) {
        String ns = name.getNamespace();
        String path = name.getPath();
        // Splits the id path at its last segment. Example: balls/dyed/great/cyan_ball gives
        // realName cyan_ball and, after the slash is trimmed, path balls/dyed/great. With no
        // slash, path becomes empty.
        String realName = path.split("/")[path.split("/").length-1];
        path = path.substring(0, path.length() - realName.length());
        if(path.endsWith("/")) {
            path = path.substring(0, path.length()-1);
        }

        // Each lang entry is written with a trailing comma, and the caller drops the last one and
        // wraps the whole buffer in braces.
        langFile.append("\"item." + ns + "." + path.replace('/', '.') + "." + realName + "\": \"" + realName.replace("_", " ") + "\",");
        // For the example id the entries are item.<ns>.balls.dyed.great.cyan_ball with the name
        // "cyan ball", and a tooltip key with the fixed text "x Catch Rate".
        langFile.append("\"item." + ns + "." + path.replace('/', '.') + "." + realName + ".tooltip\": \"x Catch Rate\",");

        // Recipes are written only for ids whose path contains dyed, which covers both dyed and
        // old/dyed balls.
        if(path.contains("dyed")) {
            File recipes = new File(baseDir, recipeLocation.replace("==ns==", ns)
                            .replace("==path==", path));
            if(!recipes.exists()) {
                recipes.mkdirs();
            }
            // Old balls also get the shaped apricorn recipe. The tier number comes from substring
            // checks on the path: great 2, ultra 3, hyper 4, anything else 1.
            if(path.contains("old")) {
                File recipeFile = new File(recipes, realName + "_old.json");
                try (FileWriter fw = new FileWriter(recipeFile);) {
                    String realRecipe = oldRecipe.replace("==dye==", getDyeForName(realName)).replace("==tier==", "cobblemon:tier_" + (path.contains("great") ? "2" : path.contains("ultra") ? "3" : path.contains("hyper") ? "4" : "1") + "_poke_ball_materials");
                    realRecipe = realRecipe.replace("==loc==", name.toString());
                    fw.write(realRecipe);
                    fw.flush();
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }
            // Writes four shapeless recipes, named _1 to _4, that take 1 to 4 dyeable balls and
            // give the same count.
            for(int i = 1; i < 5; ++i) {
                File recipeFile = new File(recipes, realName + "_" + i + ".json");
                try (FileWriter fw = new FileWriter(recipeFile);) {
                    fw.write(dyeRecipe[0].replace("==dye==", getDyeForName(realName)));
                    for(int j = 0; j < i; ++j) {
                        fw.write(",\n");
                        // The tag prefix is ancient_ when isAncient is set, else old_ when isOld
                        // is set, else none. Example: an old great id with i = 2 lists
                        // dyeable_old_great_ball twice and gives 2. The tag namespace is fixed
                        // rather than taken from ns.
                        fw.write(dyeRecipe[2].replace("==dyeable==", (isAncient ? "ancient_" : (isOld ? "old_" : "")) + (path.contains("great") ? "great" : path.contains("ultra") ? "ultra" : path.contains("hyper") ? "hyper" : "poke")));
                    }
                    fw.write(dyeRecipe[1].replace("==loc==", name.toString()).replace("==cnt==", "" + i));
                    fw.flush();
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }
        }

        String path_to_model = ball_location.replace("==ns==", ns)
                .replace("==path==", path);
        File modelDir = new File(baseDir, path_to_model);
        if(!modelDir.exists()) {
            modelDir.mkdirs();
        }
        // Any earlier file is deleted before the write, so each run replaces rather than appends.
        File baseItem = new File(modelDir, realName + ".json");
        if(baseItem.exists()) {
            baseItem.delete();
        }
        try(FileWriter fw = new FileWriter(baseItem);) {
            fw.write(item_ball_json.replace("==ns==", ns)
                            .replace("==path==", path)
                            .replace("==name==", realName));
            fw.flush();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        File baseItemModel = new File(modelDir, realName + "_model.json");
        if(baseItemModel.exists()) {
            baseItemModel.delete();
        }
        try(FileWriter fw = new FileWriter(baseItemModel);) {
            // isAncient is checked before isOld, so an id with both flags gets the ancient model.
            fw.write((isAncient ? item_ancient_ball_model_json : isOld ? item_old_ball_model_json :item_ball_model_json)
                    .replace("==ns==", ns)
                    .replace("==path==", path)
                    .replace("==name==", realName));
            fw.flush();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        File baseEntityItemModelDir = new File(baseDir, ball_entity_location.replace("==ns==", ns)
                .replace("==path==", path));
        if(!baseEntityItemModelDir.exists()) {
            baseEntityItemModelDir.mkdirs();
        }
        // The variation file name is realName with a 0_ prefix and a _base suffix.
        File baseEntityModel = new File(baseEntityItemModelDir, "0_" + realName + "_base.json");
        if(baseEntityModel.exists()) {
            baseEntityModel.delete();
        }
        try (FileWriter fw = new FileWriter(baseEntityModel);){
            // The same ancient-then-old precedence picks the entity template.
            fw.write((isAncient ? ball_entity_json_ancient : isOld ? ball_entity_json_old : ball_entity_json)
                    .replace("==ns==", ns)
                    .replace("==path==", path)
                    .replace("==name==", realName));
            fw.flush();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public void createAllBalls() {
        // The millisecond timestamp in the directory name gives each run its own fresh output
        // tree.
        File baseDir = new File("D:\\mods\\minecraft\\generated" + System.currentTimeMillis() + "\\");
        if(!baseDir.exists()) {
            baseDir.mkdirs();
        }
        StringBuilder langFile = new StringBuilder();
        langFile.append("{");
        {
            // Four tiers times 16 colors, each generated as ancient, plain and old: 192 createBall
            // calls.
            List<String> color_names = List.of("crimson", "verdant", "azure", "citrine", "ivory", "slate",
                    "roseate", "cyan", "drab", "earthen", "lime", "orange", "purple", "silver", "sky_blue", "violet");
            List<String> type = List.of("poke", "great", "ultra", "hyper");
            for (String t : type) {
                for (String c : color_names) {
                    this.createBall(baseDir, new ResourceLocation(CommonMain.MOD_ID, "balls/dyed/" + t + "/ancient_" + (c) + "_ball"), true, false, langFile);
                    this.createBall(baseDir, new ResourceLocation(CommonMain.MOD_ID, "balls/dyed/" + t + "/" + (c) + "_ball"), false, false, langFile);
                    this.createBall(baseDir, new ResourceLocation(CommonMain.MOD_ID, "balls/old/dyed/" + t + "/" + (c) + "_ball"), false, true, langFile);
                }
            }
        }
        {
            // Every elemental type gets a typed ball and an ancient weakness_typed ball for each
            // of these four rank names. The names here are built from getName, not showdownId.
            List<String> type = List.of("weak", "regular", "great", "ultra");
            for(String t : type) {
                for(ElementalType et: ElementalTypes.all()) {
                    this.createBall(baseDir, new ResourceLocation(CommonMain.MOD_ID, "balls/typed/" + t + "/" + et.getName().toLowerCase() + "_type_ball"), false, false, langFile);
                    this.createBall(baseDir, new ResourceLocation(CommonMain.MOD_ID, "balls/weakness_typed/" + t + "/ancient_" + et.getName().toLowerCase() + "_type_ball"), true, false, langFile);
                }
            }
        }
        for(Status s : Statuses.getPersistentStatuses()) {
            this.createBall(baseDir, new ResourceLocation(CommonMain.MOD_ID, "balls/status/" + s.getName().getPath() + "_ball"), false, false, langFile);
        }

        // Each permanent stat gets one EV and one IV ball id, matching the stats_ev and stats_iv
        // paths used by initializeEVBalls and initializeIVBalls.
        for(Stat s : Stats.Companion.getPERMANENT()) {
            ResourceLocation locEV = new ResourceLocation(CommonMain.MOD_ID, "balls/stats_ev/" + s.toString().toLowerCase(Locale.US) + "_ball");
            ResourceLocation locIV = new ResourceLocation(CommonMain.MOD_ID, "balls/stats_iv/" + s.toString().toLowerCase(Locale.US) + "_ball");

            this.createBall(baseDir, locEV, false, false, langFile);
            this.createBall(baseDir, locIV, false, false, langFile);
        }
        // Drops the trailing comma of the last lang entry. The lists above are non-empty, so at
        // least one entry always precedes it and the opening brace is not cut.
        langFile.setLength(langFile.length() - 1);
        langFile.append("}");
        {
            File lang = new File(baseDir, "lang.json");
            try (FileWriter fw = new FileWriter(lang);) {
                fw.write(langFile.toString());
                fw.flush();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Maps a ball's last name segment to a common dye tag by substring, and the first match in
     * this order wins. Example: sky_blue_ball matches no earlier color and gives
     * c:dyes/light_blue. The base names premier, poke, great and ultra map to the dyes of the
     * colors they replace in initializeOldBalls.
     */
    private static String getDyeForName(String name) {
        if(name.contains("crimson")) {
            return "c:dyes/red";
        }
        if(name.contains("azure")) {
            return "c:dyes/blue";
        }
        if(name.contains("verdant")) {
            return "c:dyes/green";
        }
        if(name.contains("citrine")) {
            return "c:dyes/yellow";
        }
        if(name.contains("premier")) {
            return "c:dyes/white";
        }
        if(name.contains("ivory")) {
            return "c:dyes/white";
        }
        if(name.contains("slate")) {
            return "c:dyes/black";
        }
        if(name.contains("roseate")) {
            return "c:dyes/pink";
        }
        if(name.contains("cyan")) {
            return "c:dyes/cyan";
        }
        if(name.contains("orange")) {
            return "c:dyes/orange";
        }
        if(name.contains("purple")) {
            return "c:dyes/purple";
        }
        if(name.contains("lime")) {
            return "c:dyes/lime";
        }
        if(name.contains("violet")) {
            return "c:dyes/magenta";
        }
        if(name.contains("silver")) {
            return "c:dyes/light_gray";
        }
        if(name.contains("drab")) {
            return "c:dyes/gray";
        }
        if(name.contains("earthen")) {
            return "c:dyes/brown";
        }
        if(name.contains("sky_blue")) {
            return "c:dyes/light_blue";
        }
        if(name.contains("poke")) {
            return "c:dyes/red";
        }
        if(name.contains("great")) {
            return "c:dyes/blue";
        }
        if(name.contains("ultra")) {
            return "c:dyes/yellow";
        }
        return "c:/dyes";
    }

    /**
     * Adds the old ball poser only when the id is absent, so a poser already registered, such as
     * by setupModels, is kept rather than replaced. fromNamespaceAndPath builds the same id as the
     * constructor used there.
     */
    public void registerModelIfNotThere() {
        ResourceLocation oldBall = ResourceLocation.fromNamespaceAndPath(CommonMain.MOD_ID, "old_poke_ball");
        if(!VaryingModelRepository.INSTANCE.getPosers().containsKey(oldBall)) {
            VaryingModelRepository.INSTANCE.getPosers().put(oldBall, (bone) -> new PokeBallModel((ModelPart) (Object) bone));
        }
    }
}
