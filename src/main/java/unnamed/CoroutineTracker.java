/*
 * Holds a continuation and an atomic counter, starting at zero, as a single coroutine context
 * element registered under one shared static key. Code that holds the context can find this
 * element by that key. Lookup, key removal and combining with other contexts all use the coroutine
 * library's standard single-element behaviour.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class CoroutineTracker implements CoroutineContext.Element {
    public static final CoroutineKey Key;
    public final kotlin.coroutines.Continuation continuation;
    public final AtomicInteger activeCount;

    static {
        Key = new CoroutineKey(18);
    }

    public CoroutineTracker(kotlin.coroutines.Continuation continuation) {
        this.continuation = continuation;
        this.activeCount = new AtomicInteger(0);
    }

    @Override
    public final Object fold(final Object initial, final Function2 operation) {
        // A lone element is the whole context, so folding applies the operation to it exactly
        // once.
        return operation.invoke(initial, this);
    }

    @Override
    public final CoroutineContext.Element get(final CoroutineContext.Key key) {
        return CoroutineContext.Element.DefaultImpls.get(this, key);
    }

    @Override
    public final CoroutineContext.Key getKey() {
        return CoroutineTracker.Key;
    }

    @Override
    public final CoroutineContext minusKey(final CoroutineContext.Key key) {
        return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
    }

    @Override
    public final CoroutineContext plus(final CoroutineContext context) {
        return CoroutineContext.Element.DefaultImpls.plus(this, context);
    }
}
