/*
 * Hands the listeners-field swap to ValueCasHelper.casObjectField and returns its result
 * unchanged. offset must be that field's offset in the future.
 */
package unnamed;

import sun.misc.Unsafe;

public abstract class ListenersCasHelper {
    /** Compare-and-swap of a future's listeners field, as UnsafeCompareAndSwap does for its waiters. */
    public static boolean casObjectField(Unsafe unsafe, FastPathFuture future, long offset,
            ListenerNode expected, ListenerNode update) {
        return ValueCasHelper.casObjectField(unsafe, future, offset, expected, update);
    }
}
