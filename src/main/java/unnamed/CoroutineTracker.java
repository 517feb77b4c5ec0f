package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine context element carrying a continuation and an atomic active count starting at zero;
 * all elements share one static key.
 */
public final class CoroutineTracker implements CoroutineContext.Element {
    public static final CoroutineKey Key;
    public final kotlin.coroutines.d continuation;
    public final AtomicInteger activeCount;

    static {
        Key = new CoroutineKey(18);
    }

    public CoroutineTracker(kotlin.coroutines.d continuation) {
        this.continuation = continuation;
        this.activeCount = new AtomicInteger(0);
    }

    @Override
    public final Object fold(final Object initial, final Function2 operation) {
        return operation.invoke(initial, this);
    }

    @Override
    public final CoroutineContext.Element get(final kotlin.coroutines.f key) {
        return kotlin.coroutines.e.b(this, key);
    }

    @Override
    public final kotlin.coroutines.f getKey() {
        return CoroutineTracker.Key;
    }

    @Override
    public final CoroutineContext minusKey(final kotlin.coroutines.f key) {
        return kotlin.coroutines.e.c(this, key);
    }

    @Override
    public final CoroutineContext plus(final CoroutineContext context) {
        return kotlin.coroutines.e.d(this, context);
    }
}
