// Stand-in for NeoForge (host), written for this project's calls; not the real code.
package net.neoforged.bus.api;

public abstract class Event {
}
