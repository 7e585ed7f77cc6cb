// Stand-in for NeoForge (host), written for this project's calls; not the real code.
package net.neoforged.bus;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.event.IModBusEvent;

/** A mod's bus takes only IModBusEvent events; the game bus refuses them. A listener of the wrong kind fails as it is added. */
public class EventBus implements IEventBus {
    private final boolean modBus;
    private final List<Consumer<Event>> listeners = new ArrayList<>();

    public EventBus(boolean modBus) { this.modBus = modBus; }

    @Override
    public void register(Object target) {
        // Only a Class works here; NeoForge also accepts an object and registers its instance
        // methods.
        for (Method method : ((Class<?>) target).getDeclaredMethods()) {
            if (!method.isAnnotationPresent(SubscribeEvent.class) || !Modifier.isStatic(method.getModifiers())) continue;
            addListener(method.getParameterTypes()[0].asSubclass(Event.class), event -> {
                try {
                    method.invoke(null, event);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
            });
        }
    }

    @Override
    public <T extends Event> void addListener(Class<T> eventType, Consumer<T> listener) {
        if (IModBusEvent.class.isAssignableFrom(eventType) != modBus)
            throw new IllegalArgumentException(eventType.getName() + (modBus ? " is not a mod bus event" : " is a mod bus event, not a game bus one"));
        listeners.add(event -> {
            if (eventType.isInstance(event)) listener.accept(eventType.cast(event));
        });
    }

    @Override
    public <T extends Event> T post(T event) {
        listeners.forEach(listener -> listener.accept(event));
        return event;
    }
}
