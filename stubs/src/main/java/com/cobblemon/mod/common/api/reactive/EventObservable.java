// Stand-in for Cobblemon (host), written for this project's calls; not the real code.
package com.cobblemon.mod.common.api.reactive;

import com.cobblemon.mod.common.api.Priority;
import com.cobblemon.mod.common.api.events.Cancelable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Subscribers by priority, in subscription order within one priority. */
public class EventObservable<T> {
    private record Subscriber<T>(Priority priority, Consumer<T> handler) { }
    private final List<Subscriber<T>> subscribers = new ArrayList<>();

    public void subscribe(Consumer<T> handler) { subscribe(Priority.NORMAL, handler); }

    public void subscribe(Priority priority, Consumer<T> handler) {
        subscribers.add(new Subscriber<>(priority, handler));
        subscribers.sort(Comparator.comparing(Subscriber::priority));
    }

    /** Runs the subscribers; a cancelled event reaches no later subscriber. */
    protected void emit(T event) {
        for (Subscriber<T> s : List.copyOf(subscribers)) {
            if (event instanceof Cancelable c && c.isCanceled()) return;
            s.handler().accept(event);
        }
    }

    /** Each event goes to the subscribers, then to then. */
    public void post(T[] events, Function1<T, Unit> then) {
        for (T event : events) {
            emit(event);
            then.invoke(event);
        }
    }
}
