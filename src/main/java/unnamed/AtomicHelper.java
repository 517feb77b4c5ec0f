/*
 * Abstracts the compare-and-set and swap operations that a FastPathFuture needs on its value, its
 * listener list and its waiter stack. It also covers plain writes to a waiter node's thread and
 * next link. Subclasses decide how each operation is carried out.
 */
package unnamed;

/**
 * The atomic operations of a FastPathFuture on its fields and its waiter nodes.
 */
public abstract class AtomicHelper {
    public abstract boolean casListeners(FastPathFuture future, ListenerNode expect, ListenerNode update);

    public abstract boolean casValue(FastPathFuture future, Object expect, Object update);

    public abstract boolean casWaiters(FastPathFuture future, WaiterNode expect, WaiterNode update);

    /** Swaps in the NONE marker and returns the listeners that were there. */
    public abstract ListenerNode exchangeListeners(FastPathFuture future);

    /** Swaps in the SENTINEL marker and returns the waiters that were there. */
    public abstract WaiterNode exchangeWaiters(FastPathFuture future);

    public abstract void putNext(WaiterNode waiter, WaiterNode next);

    public abstract void putThread(WaiterNode waiter, Thread thread);
}
