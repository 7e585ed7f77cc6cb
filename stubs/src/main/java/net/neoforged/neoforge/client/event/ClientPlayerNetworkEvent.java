// Stand-in for NeoForge (host), written for this project's calls; not the real code.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;

public abstract class ClientPlayerNetworkEvent extends Event {
    /** The client has joined a world. */
    public static class LoggingIn extends ClientPlayerNetworkEvent { }
}
