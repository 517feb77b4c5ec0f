/*
 * Adapts a dispatcher's response to a back-gesture event into a Kotlin one-argument function, with
 * kind choosing the behaviour; the event argument itself is never read.
 */
package unnamed;

import java.util.ListIterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A platform back-gesture event handed to the dispatcher: kind 0, the gesture's start, captures the most
 * recently added enabled callback as the one that the gesture's back press goes to; kind 1, its
 * progress, changes nothing (the callbacks take no progress).
 */
public final class BackEventLambda implements Function1 {
    public final OnBackPressedDispatcher dispatcher;
    public final int kind;

    public BackEventLambda(OnBackPressedDispatcher dispatcher, int kind) {
        this.dispatcher = dispatcher;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object backEvent) {
        if (this.kind == 0) {
            CallbackDeque callbacks = this.dispatcher.onBackPressedCallbacks;
            BackPressCallback started = null;
            // Starting the iterator at the size walks from the newest callback back to the oldest,
            // so the last-added enabled one is chosen.
            ListIterator<BackPressCallback> it = callbacks.listIterator(callbacks.getSize());
            while (it.hasPrevious()) {
                BackPressCallback callback = it.previous();
                if (callback.enabled) {
                    started = callback;
                    break;
                }
            }
            // When no callback is enabled this stores null, which clears any earlier choice.
            this.dispatcher.currentCallback = started;
        }
        return Unit.INSTANCE;
    }
}
