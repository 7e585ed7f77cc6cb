// Stand-in for Minecraft (host), written for this project's calls; not the real code.
package net.minecraft.client;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;

/** The client: its level and its player, null until it joins a world. */
public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public ClientLevel level;
    public Player player;

    public static Minecraft getInstance() { return INSTANCE; }
}
