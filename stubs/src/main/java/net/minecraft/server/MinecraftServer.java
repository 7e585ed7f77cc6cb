// Stand-in for Minecraft (host), written for this project's calls; not the real code.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

/** The integrated server: one level and its players. */
public class MinecraftServer {
    private final ServerLevel level = new ServerLevel();
    private final List<ServerPlayer> players = new ArrayList<>();

    public ServerLevel overworld() { return level; }
    public List<ServerPlayer> getPlayers() { return players; }

    public void tick() { level.tick(); }
}
