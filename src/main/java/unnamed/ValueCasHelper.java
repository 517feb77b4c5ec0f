/*
 * Retries a compare-and-swap on a future's object field until it succeeds or the field stops
 * holding expected.
 */
package unnamed;

import sun.misc.Unsafe;

public abstract class ValueCasHelper {
    /** Compare-and-swap of a future's value field, as UnsafeCompareAndSwap does for its waiters. */
    public static boolean casObjectField(Unsafe unsafe, FastPathFuture future, long offset,
            Object expected, Object update) {
        while (!unsafe.compareAndSwapObject(future, offset, expected, update)) {
            // A failed swap while expected is still present is retried; any other value means
            // another thread won, so the method returns false.
            if (unsafe.getObject(future, offset) != expected) {
                return false;
            }
        }
        return true;
    }
}
