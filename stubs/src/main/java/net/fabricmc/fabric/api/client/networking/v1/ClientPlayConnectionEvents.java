// Stand-in for Fabric (host), written for this project's calls; not the real code.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.client.Minecraft;

public final class ClientPlayConnectionEvents {
    public static final Event<Join> JOIN = Event.create(listeners -> (handler, sender, client) -> listeners.forEach(l -> l.onPlayReady(handler, sender, client)));

    /** Called when the client has joined a world; its connection and packet sender are not modelled here. */
    @FunctionalInterface
    public interface Join {
        void onPlayReady(Object handler, Object sender, Minecraft client);

        default void onPlayReady(Minecraft client) { onPlayReady(null, null, client); }
    }
}
