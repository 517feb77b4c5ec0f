/*
 * The plain entry points all end in one synchronized holder that runs its initializer on the first
 * read. The mode overload instead builds a Kotlin lazy with the matching thread-safety mode and
 * adapts it to Lazy.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Makes lazy values. create runs the initializer once, on the first getValue, under a lock, so
 * threads that ask at the same time all get the one value.
 */
public final class LazyFactory {
    private LazyFactory() {
    }

    public static Lazy create(Function0 initializer) {
        return new SynchronizedLazy(initializer);
    }

    /** The same as create: the initializer runs once, on the first getValue. */
    public static Lazy of(Function0 initializer) {
        return create(initializer);
    }

    /** The same as create, typed as the plain lazy value (the ORTB handling's holder reads it so). */
    public static LazyValue lazy(Function0 initializer) {
        return create(initializer);
    }

    /** A lazy value guarded as mode says (the served library's lazy under the same three modes). */
    public static Lazy create(LazyMode mode, Function0 initializer) {
        // The mode is matched by constant name, so LazyMode's names must stay the same as the
        // Kotlin enum's; a name with no match makes valueOf throw IllegalArgumentException.
        kotlin.Lazy lazy = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.valueOf(mode.name()), initializer);
        return new Lazy() {
            @Override
            public Object getValue() {
                return lazy.getValue();
            }

            @Override
            public boolean isInitialized() {
                return lazy.isInitialized();
            }
        };
    }

    /**
     * Both methods lock the instance, so a slow initializer blocks every reader until it finishes.
     */
    private static final class SynchronizedLazy implements Lazy {
        private Function0 initializer;
        private Object value;

        SynchronizedLazy(Function0 initializer) {
            this.initializer = initializer;
        }

        @Override
        public synchronized Object getValue() {
            // A null initializer marks the value as computed. If invoke throws, the initializer
            // stays set and the next getValue tries again.
            if (initializer != null) {
                value = initializer.invoke();
                // The initializer is dropped once it has run, so it is never run twice.
                initializer = null;
            }
            return value;
        }

        @Override
        public synchronized boolean isInitialized() {
            // Synchronized so that it sees the write made under getValue's lock.
            return initializer == null;
        }
    }
}
