// Stand-in for Cobblemon (host), written for this project's calls; not the real code.
package com.cobblemon.mod.common.api.reactive;

import com.cobblemon.mod.common.api.events.Cancelable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class CancelableObservable<T extends Cancelable> extends EventObservable<T> {
    /** Runs the subscribers, then ifCanceled if one cancelled the event, else ifNotCanceled. */
    public void postThen(T event, Function1<T, Unit> ifCanceled, Function1<T, Unit> ifNotCanceled) {
        emit(event);
        if (event.isCanceled()) ifCanceled.invoke(event);
        else ifNotCanceled.invoke(event);
    }
}
