package com.solroro.cobblemon.breeding.api.common.events;

import com.cobblemon.mod.common.api.storage.party.PlayerPartyStore;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * This event is fired every time the egg hatch progress ticks to decrease. You may do 
 * something like double the {@link #getTicks() ticks} making the egg hatch faster.
 */
public class PokemonEggHatchTickModifierEvent {


    private ItemStack egg;
    private Player player;
    private Level level;
    private PlayerPartyStore party;
    /**
     * The single-element array is shared with the caller, so a value set here is read back by
     * whoever fired the event; a new array would break that link.
     */
    private int[] holderOfTicks;


    
    /**
     * This event is fired every time the egg hatch progress ticks to decrease. You may do 
     * something like double the {@link #getTicks() ticks} making the egg hatch faster.
     *
     * @param egg The egg ItemStack
     * @param player The player party owner
     * @param level The level where the hatching is taking place
     * @param party The player party
     * @param holderOfTicks How many ticks will pass after each decrement
     */
    public PokemonEggHatchTickModifierEvent(ItemStack egg, Player player, Level level, PlayerPartyStore party, int[] holderOfTicks) {
        this.egg = egg;
        this.player = player;
        this.level = level;
        this.party = party;
        this.holderOfTicks = holderOfTicks;
    }

    /**
     * @return The egg ItemStack
     */
    public ItemStack getEgg() {
        return egg;
    }

    /**
     * @return The player party owner
     */
    public Player getPlayer() {
        return player;
    }

    /**
     * @return The level where the hatching is taking place
     */
    public Level getLevel() {
        return level;
    }

    /**
     * @return The player party
     */
    public PlayerPartyStore getParty() {
        return party;
    }

    /**
     * @return How many ticks will pass after each decrement
     */
    public int getTicks() {
        // Reads slot 0 of the caller's array; an empty array throws
        // ArrayIndexOutOfBoundsException.
        return holderOfTicks[0];
    }

    /**
     * @param ticks How many ticks will pass after each decrement
     */
    public void setTicks(int ticks) {
        // Writes through to the caller's array, so the last listener to call this decides the
        // value the caller sees.
        this.holderOfTicks[0] = ticks;
    }

    

}
