/*
 * Adapts the synchronized lazy from LazyFactory.create to SharedValue. Both methods forward to it,
 * so once a value is built, every later read returns that same value.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * A shared value built once, on first use, by its factory (under a lock, as LazyFactory's values).
 */
public final class LazyInstance implements SharedValue {
    private final Lazy lazy;

    public LazyInstance(Function0 factory) {
        this.lazy = LazyFactory.create(factory);
    }

    @Override
    public Object getValue() {
        return lazy.getValue();
    }

    @Override
    public boolean isInitialized() {
        return lazy.isInitialized();
    }
}
