/*
 * Static helpers that strip a Pokemon of stats or resources and hand them to a player as dropped
 * item stacks. Experience becomes experience candies, IV gaps become stat candies, EVs become
 * vitamin, mochi and feather items, and types become gems and, optionally, tera shards. The
 * mapping methods turn a stat or a type into items, and the syphon and extract methods use those
 * mappings to decide what to drop. Other helpers set IVs, EVs, riding stats or friendship directly
 * and drop nothing. The dropping methods act only when the entity is a Player or a ServerPlayer;
 * for any other entity they leave the Pokemon untouched.
 */
package com.solroro.cobblemon.extra_balls;

import com.cobblemon.mod.common.CobblemonItems;
import com.cobblemon.mod.common.api.pokemon.stats.Stat;
import com.cobblemon.mod.common.api.pokemon.stats.Stats;
import com.cobblemon.mod.common.api.riding.RidingStyle;
import com.cobblemon.mod.common.api.riding.stats.RidingStat;
import com.cobblemon.mod.common.api.types.ElementalType;
import com.cobblemon.mod.common.api.types.ElementalTypes;
import com.cobblemon.mod.common.pokemon.EVs;
import com.cobblemon.mod.common.pokemon.IVs;
import com.cobblemon.mod.common.pokemon.Pokemon;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import kotlin.ranges.IntRange;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

public class ExtraBallUtils {
    /**
     * Converts the Pokemon's experience into candies by greedy subtraction, largest tier first,
     * using tiers of 30000, 10000, 3000, 800 and 100 points. Strict > tests mean an exact tier
     * amount spills into smaller tiers. For example, 900 XP passes 900>800 and leaves 100, then
     * 100>100 fails, so one S candy drops and 100 XP remains.
     */
    public static void XPSyphonEffect(@NotNull LivingEntity livingEntity, @NotNull Pokemon pokemon, boolean discardRemainingXP){
        int candyXL = 0;
        int candyL = 0;
        int candyM = 0;
        int candyS = 0;
        int candyXS = 0;
        // Below 100 XP no candy can be made, so when not discarding the call ends here. When
        // discarding, it goes on for a player and zeroes the experience.
        if(!discardRemainingXP && pokemon.getExperience() < 100) return;
        if(livingEntity instanceof Player player) {
            int totalEXP = pokemon.getExperience();
            while(totalEXP > 30000) {
                totalEXP -= 30000;
                candyXL++;
            }
            while(totalEXP > 10000){
                totalEXP -= 10000;
                candyL++;
            }
            while(totalEXP > 3000){
                totalEXP -= 3000;
                candyM++;
            }
            while(totalEXP > 800){
                totalEXP -= 800;
                candyS++;
            }
            while(totalEXP > 100){
                totalEXP -= 100;
                candyXS++;
            }
            // The leftover below the smallest tier is kept, unless discardRemainingXP is true, in
            // which case it is lost. The level is recomputed from the new total before any candy
            // drops.
            pokemon.setExperienceAndUpdateLevel(discardRemainingXP ? 0 : totalEXP);
            if(candyXL > 0){
                player.drop(new ItemStack(CobblemonItems.EXPERIENCE_CANDY_XL, candyXL), false);
            }
            if(candyL > 0){
                player.drop(new ItemStack(CobblemonItems.EXPERIENCE_CANDY_L, candyL), false);
            }
            if(candyM > 0){
                player.drop(new ItemStack(CobblemonItems.EXPERIENCE_CANDY_M, candyM), false);
            }
            if(candyS > 0){
                player.drop(new ItemStack(CobblemonItems.EXPERIENCE_CANDY_S, candyS), false);
            }
            if(candyXS > 0){
                player.drop(new ItemStack(CobblemonItems.EXPERIENCE_CANDY_XS, candyXS), false);
            }
        }
    }
    /**
     * Moves each IV to targetIV and drops candies worth the distance, with the count being the
     * absolute difference. A stat at or above the target gets the positive candy from
     * getIVCandyFor, and a stat below it gets the negative one. For example, Attack 31 with a
     * target of 20 drops 11 of the positive Attack candy and sets Attack to 20.
     */
    public static void IVSyphon(LivingEntity livingEntity, Pokemon pokemon, int targetIV){
        if(livingEntity instanceof Player player){
            // All differences are computed from the IVs as they stood before any set call below.
            HashMap<Stat, Integer> ivDifference = new HashMap<>();
            for(Map.Entry<? extends Stat, ? extends Integer> iv : pokemon.getIvs()){
                ivDifference.put(iv.getKey(), iv.getValue() - targetIV);
            }
            for(Stat s : ivDifference.keySet()){
                Item candy = getIVCandyFor(s, ivDifference.get(s) >= 0);
                // Stats with no candy mapping, and stats already at the target, are left unchanged
                // and drop nothing.
                if(candy != null && ivDifference.get(s) != 0) {
                    pokemon.getIvs().set(s, targetIV);
                    player.drop(new ItemStack(candy, Math.abs(ivDifference.get(s))), false);
                }
            }
        }
    }

    /**
     * Sets IVs to targetIV clamped into 0..IVs.MAX_VALUE, either as hyper-trained values or as
     * base IVs. With no stats given, every stat the IV container iterates over is set. With stats
     * given, only those in Stats PERMANENT are set and the rest are ignored.
     */
    public static void MaxIVs(Pokemon pokemon, int targetIV, boolean hyperTrained, Stat... stats){
        if(stats.length == 0){
            int realTargetIV = Math.clamp(targetIV, 0, IVs.MAX_VALUE);
            for(Map.Entry<? extends Stat, ? extends Integer> iv : pokemon.getIvs())
                if(hyperTrained) pokemon.getIvs().setHyperTrainedIV(iv.getKey(), realTargetIV);
                else pokemon.getIvs().set(iv.getKey(), realTargetIV);
        }
        else {
            int realTargetIV = Math.clamp(targetIV, 0, IVs.MAX_VALUE);
            for(Stat s : stats)
                if(Stats.Companion.getPERMANENT().contains(s)) {
                    if (hyperTrained) pokemon.getIvs().setHyperTrainedIV(s, realTargetIV);
                    else pokemon.getIvs().set(s, realTargetIV);
                }
        }
    }

    /**
     * Sets EVs to a per-stat value chosen so that the stat count times the value stays under 512;
     * otherwise each stat gets 512 divided by that count. With no stats, the divisor is 6 and the
     * value is applied to every PERMANENT stat, so a target of 100 gives 600, which is not under
     * 512, and each stat gets 85.
     */
    public static void MaxEVs(Pokemon pokemon, int targetEV, Stat... stats){
        if(stats.length == 0) {
            int realTargetEv = targetEV * 6 < 512 ? targetEV : Math.floorDiv(512, 6);
            for (Stat s : Stats.Companion.getPERMANENT())
                pokemon.getEvs().set(s, realTargetEv);
        }
        else {
            // For example, three stats with a target of 252 give 756, which is not under 512, so
            // each stat gets floorDiv(512, 3) = 170 before the cap below.
            int realTargetEv = (targetEV * stats.length) < 512 ? targetEV : Math.floorDiv(512, stats.length);
            // The EVs.MAX_STAT_VALUE cap is applied only in this explicit-stats branch.
            if(realTargetEv > EVs.MAX_STAT_VALUE) realTargetEv = EVs.MAX_STAT_VALUE;
            for (Stat s : stats)
                pokemon.getEvs().set(s, realTargetEv);
        }
    }

    /**
     * Pins every riding stat range of every riding style to a single value at its upper end, so a
     * range of 20..80 becomes 80..80. The guard reads the species' riding behaviours, while the
     * loop rewrites the Pokemon's own riding behaviour map in place.
     */
    public static void MaxRideStats(Pokemon pokemon){
        if(pokemon.getSpecies().getRiding().getBehaviours() != null &&
                !pokemon.getSpecies().getRiding().getBehaviours().isEmpty()) {
            for (RidingStyle rs : pokemon.getRiding().getBehaviours().keySet())
                for (RidingStat stat : pokemon.getRiding().getBehaviours().get(rs).getStats().keySet())
                    pokemon.getRiding().getBehaviours().get(rs).getStats().put(stat, new IntRange(pokemon.getRiding().getBehaviours().get(rs).getStats().get(stat).getEndInclusive(),
                            pokemon.getRiding().getBehaviours().get(rs).getStats().get(stat).getEndInclusive()));
        }
    }

    /**
     * Empties each EV into items for a server-side player. It drops one item 0 per 10 EVs, then
     * one item 1 per 4 of the remainder, then one item 2 per point left, and finally sets the EV
     * to 0. For example, 27 EVs drop 2 of item 0 and leave 7, then 1 of item 1 and leave 3, then 3
     * of item 2.
     */
    public static void EVSyphon(LivingEntity livingEntity, Pokemon pokemon){
        if(livingEntity instanceof ServerPlayer serverPlayer){
            for(Map.Entry<? extends Stat, ? extends Integer> ev : pokemon.getEvs()){
                Stat s = ev.getKey();
                Item[] evBoosts = getEVItemsFor(s);
                // A stat whose getEVItemsFor result is the empty array is skipped and keeps its
                // EVs.
                if(evBoosts.length < 3) continue;
                int totalEv = pokemon.getEvs().get(s);
                if(totalEv > 0){
                    if(totalEv / 10 > 0){
                        serverPlayer.drop(new ItemStack(evBoosts[0], Math.floorDiv(totalEv, 10)), false);
                        totalEv %= 10;
                    }
                    if(Math.floorDiv(totalEv, 4) > 0){
                        serverPlayer.drop(new ItemStack(evBoosts[1], Math.floorDiv(totalEv, 4)), false);
                        totalEv %= 4;
                    }
                    if(totalEv > 0){
                        serverPlayer.drop(new ItemStack(evBoosts[2], totalEv), false);
                    }
                    pokemon.getEvs().set(s, 0);
                }
            }
        }
    }

    public static void resetFriendship(Pokemon pokemon){
        pokemon.setFriendship(0, true);
    }

    /**
     * Maps one of six battle stats to a candy. When positive is true it returns the candy that
     * IVSyphon drops for an IV at or above the target; when false, the one for an IV below it. Any
     * other stat returns null.
     */
    public static Item getIVCandyFor(Stat s, boolean positive){
        if(positive) {
            switch (s) {
                case Stats.HP -> {
                    return CobblemonItems.HEALTH_CANDY;
                }
                case Stats.ATTACK -> {
                    return CobblemonItems.MIGHTY_CANDY;
                }
                case Stats.DEFENCE -> {
                    return CobblemonItems.TOUGH_CANDY;
                }
                case Stats.SPECIAL_ATTACK -> {
                    return CobblemonItems.SMART_CANDY;
                }
                case Stats.SPECIAL_DEFENCE -> {
                    return CobblemonItems.COURAGE_CANDY;
                }
                case Stats.SPEED -> {
                    return CobblemonItems.QUICK_CANDY;
                }
                default -> {
                    return null;
                }
            }
        }
        switch (s) {
            case Stats.HP -> {
                return CobblemonItems.SICKLY_CANDY;
            }
            case Stats.ATTACK -> {
                return CobblemonItems.WEAK_CANDY;
            }
            case Stats.DEFENCE -> {
                return CobblemonItems.BRITTLE_CANDY;
            }
            case Stats.SPECIAL_ATTACK -> {
                return CobblemonItems.NUMB_CANDY;
            }
            case Stats.SPECIAL_DEFENCE -> {
                return CobblemonItems.COWARD_CANDY;
            }
            case Stats.SPEED -> {
                return CobblemonItems.SLOW_CANDY;
            }
            default -> {
                return null;
            }
        }
    }

    /**
     * Returns a new array of three items in the order EVSyphon spends them: index 0 per 10 EVs,
     * index 1 per 4 and index 2 per 1. Stats other than the six listed give an empty array.
     */
    public static Item[] getEVItemsFor(Stat s){
        switch(s){
            case Stats.HP -> {
                return new Item[]{CobblemonItems.HP_UP, CobblemonItems.HEALTH_MOCHI, CobblemonItems.HEALTH_FEATHER};
            }
            case Stats.ATTACK -> {
                return new Item[]{CobblemonItems.PROTEIN, CobblemonItems.MUSCLE_MOCHI, CobblemonItems.MUSCLE_FEATHER};
            }
            case Stats.DEFENCE -> {
                return new Item[]{CobblemonItems.IRON, CobblemonItems.RESIST_MOCHI, CobblemonItems.RESIST_FEATHER};
            }
            case Stats.SPECIAL_ATTACK -> {
                return new Item[]{CobblemonItems.CALCIUM, CobblemonItems.GENIUS_MOCHI, CobblemonItems.GENIUS_FEATHER};
            }
            case Stats.SPECIAL_DEFENCE -> {
                return new Item[]{CobblemonItems.ZINC, CobblemonItems.CLEVER_MOCHI, CobblemonItems.CLEVER_FEATHER};
            }
            case Stats.SPEED -> {
                return new Item[]{CobblemonItems.CARBOS, CobblemonItems.SWIFT_MOCHI, CobblemonItems.SWIFT_FEATHER};
            }
            default -> {
                return new Item[]{};
            }
        }
    }

    /**
     * Drops gems for the primary, secondary and tera types to a server-side player, plus a tera
     * shard when CommonMain.modMegaLoaded is set. The three branches are: a primary gem is
     * present, only a secondary gem is present, or neither is present. Each branch ends with the
     * shard step.
     */
    public static void GemExtract(LivingEntity livingEntity, Pokemon pokemon){
        if(livingEntity instanceof ServerPlayer serverPlayer){
            Item gem = getGemForType(pokemon.getPrimaryType());
            Item gem2 = getGemForType(pokemon.getSecondaryType());
            Item tera = null;
            // The tera showdown id goes through capitalizeFirstLetter before the ElementalTypes
            // lookup, so "fire" is looked up as "Fire". The tera gem is used only if that lookup
            // finds a type.
            String teraType = pokemon.getTeraType() != null ? pokemon.getTeraType().showdownId() : null;
            if(ElementalTypes.get(capitalizeFirstLetter(teraType)) != null)
                tera = getGemForType(ElementalTypes.get(capitalizeFirstLetter(teraType)));
            ItemStack toDrop;
            if(gem != null){
                // When no secondary gem applies, the primary gem stack has 2 items instead of 1.
                toDrop = new ItemStack(gem, gem2 == null ? 2 : 1);
                serverPlayer.drop(toDrop, false);
                if(gem2 != null){
                    toDrop = new ItemStack(gem2, 1);
                    serverPlayer.drop(toDrop, false);
                }
                // The tera gem drops only if it differs from both type gems. A Fire-only Pokemon
                // with a Fire tera type therefore gets just 2 fire gems, plus the shard if
                // enabled.
                if(tera != null && !tera.equals(gem) && !tera.equals(gem2)) {
                    toDrop = new ItemStack(tera, 1);
                    serverPlayer.drop(toDrop, false);
                }
                if(CommonMain.modMegaLoaded){
                    Item teraShard = getTeraShardForShowdownId(teraType);
                    if(teraShard != null){
                        toDrop = new ItemStack(teraShard, 1);
                        serverPlayer.drop(toDrop, false);
                    }
                }
                return;
            }
            if(gem2 != null){
                toDrop = new ItemStack(gem2, 1);
                serverPlayer.drop(toDrop, false);
                if(tera != null && !tera.equals(gem2)) {
                    toDrop = new ItemStack(tera, 1);
                    serverPlayer.drop(toDrop, false);
                }
                if(CommonMain.modMegaLoaded){
                    Item teraShard = getTeraShardForShowdownId(teraType);
                    if(teraShard != null){
                        toDrop = new ItemStack(teraShard, 1);
                        serverPlayer.drop(toDrop, false);
                    }
                }
                return;
            } else if(tera != null){
                toDrop = new ItemStack(tera, 1);
                serverPlayer.drop(toDrop, false);
            }
            if(CommonMain.modMegaLoaded){
                Item teraShard = getTeraShardForShowdownId(teraType);
                if(teraShard != null){
                    toDrop = new ItemStack(teraShard, 1);
                    serverPlayer.drop(toDrop, false);
                }
            }
        }
    }

    /**
     * Precondition: s must be non-null and non-empty, since charAt(0) is read first. A string that
     * already starts in upper case comes back unchanged, so "FIRE" stays "FIRE". Otherwise the
     * first letter is upper-cased and the rest lower-cased with Locale.US, so "fIRE" becomes
     * "Fire".
     */
    public static String capitalizeFirstLetter(String s){
        if(Character.isUpperCase(s.charAt(0))) return s;
        return s.substring(0,1).toUpperCase(Locale.US) + s.substring(1).toLowerCase(Locale.US);
    }

    /**
     * Matches the type's showdown id, lower-cased with Locale.US, against 18 type names. A null
     * type or any other id returns null, which GemExtract treats as no gem.
     */
    public static Item getGemForType(ElementalType type){
        if(type == null) return null;
        return switch (type.getShowdownId().toLowerCase(Locale.US)){
            case "normal" -> CobblemonItems.NORMAL_GEM;
            case "fire" -> CobblemonItems.FIRE_GEM;
            case "grass" -> CobblemonItems.GRASS_GEM;
            case "water" -> CobblemonItems.WATER_GEM;
            case "electric" -> CobblemonItems.ELECTRIC_GEM;
            case "fighting" -> CobblemonItems.FIGHTING_GEM;
            case "rock" -> CobblemonItems.ROCK_GEM;
            case "ground" -> CobblemonItems.GROUND_GEM;
            case "poison" -> CobblemonItems.POISON_GEM;
            case "ice" -> CobblemonItems.ICE_GEM;
            case "bug" -> CobblemonItems.BUG_GEM;
            case "flying" -> CobblemonItems.FLYING_GEM;
            case "psychic" -> CobblemonItems.PSYCHIC_GEM;
            case "ghost" -> CobblemonItems.GHOST_GEM;
            case "steel" -> CobblemonItems.STEEL_GEM;
            case "fairy" -> CobblemonItems.FAIRY_GEM;
            case "dark" -> CobblemonItems.DARK_GEM;
            case "dragon" -> CobblemonItems.DRAGON_GEM;
            default -> null;
        };
    }

    /**
     * Looks up the item registered as mega_showdown:<type>_tera_shard with the type lower-cased,
     * so "Fire" gives mega_showdown:fire_tera_shard. Every call logs the item's display name at
     * info level, and a null type returns null.
     */
    public static Item getTeraShardForShowdownId(String type){
        if(type == null) return null;
        Item obtained = BuiltInRegistries.ITEM.get(new ResourceLocation("mega_showdown", type.toLowerCase(Locale.US) + "_tera_shard"));
        CommonMain.LOGGER.info("shard is "+ obtained.getDefaultInstance().getDisplayName().getString());
        return obtained;
    }
}
