/*
 * Holds a future's three volatile state fields, which threads read directly, while the static
 * helper performs the atomic swaps on them.
 */
package unnamed;

/**
 * The state of a future that other threads swap atomically: its value, the listeners to run once
 * it is done and the threads waiting for it. ATOMIC_HELPER does every compare-and-swap on these
 * fields (found by these names) and on the waiter nodes.
 */
public class FastPathFuture {
    /**
     * One helper instance is created when the class loads and is shared by every future.
     */
    public static final AtomicHelper ATOMIC_HELPER = new UnsafeAtomicHelper();

    /**
     * volatile, so a value set by one thread is seen by other threads that read it without a lock.
     */
    public volatile Object value;
    public volatile ListenerNode listeners;
    public volatile WaiterNode waiters;
}
