// Stand-in for NeoForge (host), written for this project's calls; not the real code.
package net.neoforged.bus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** Adds the static @SubscribeEvent methods of the given class as listeners. */
    void register(Object target);

    <T extends Event> void addListener(Class<T> eventType, Consumer<T> listener);

    /** Calls each listener whose event type the event is, in the order they were added. */
    <T extends Event> T post(T event);
}
