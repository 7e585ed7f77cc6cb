// Stand-in for NeoForge (host), written for this project's calls; not the real code.
package net.neoforged.neoforge.common;

import net.neoforged.bus.EventBus;
import net.neoforged.bus.api.IEventBus;

public class NeoForge {
    /** The game bus: server, player and world events. */
    public static final IEventBus EVENT_BUS = new EventBus(false);
}
