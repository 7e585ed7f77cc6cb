// Stand-in for NeoForge (host), written for this project's calls; not the real code.
package net.neoforged.fml.event;

/** Marks the events that are posted on each mod's own bus, not on the game bus. */
public interface IModBusEvent {
}
