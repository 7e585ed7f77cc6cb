// Stand-in for Fabric (host), written for this project's calls; not the real code.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.client.Minecraft;

public final class ClientPlayConnectionEvents {
    public static final Event<Join> JOIN = Event.create(listeners -> client -> listeners.forEach(l -> l.onPlayReady(client)));

    /** Called when the client has joined a world. */
    @FunctionalInterface
    public interface Join {
        void onPlayReady(Minecraft client);
    }
}
