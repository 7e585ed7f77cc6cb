// Stand-in for NeoForge (host), written for this project's calls; not the real code.
package net.neoforged.neoforge.network.handling;

import net.minecraft.world.entity.player.Player;

public interface IPayloadContext {
    /** On the client, the client's player. */
    Player player();
}
