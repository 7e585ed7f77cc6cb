// Stand-in for NeoForge (host), written for this project's calls; not the real code.
package net.neoforged.neoforge.event.server;

import net.neoforged.bus.api.Event;

public class ServerStartedEvent extends Event {
}
