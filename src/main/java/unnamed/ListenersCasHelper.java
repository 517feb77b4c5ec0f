package unnamed;

import sun.misc.Unsafe;

public abstract class ListenersCasHelper {
    /** Compare-and-swap of a future's listeners field, as UnsafeCompareAndSwap does for its waiters. */
    public static boolean casObjectField(Unsafe unsafe, FastPathFuture future, long offset,
            ListenerNode expected, ListenerNode update) {
        while (!unsafe.compareAndSwapObject(future, offset, expected, update)) {
            if (unsafe.getObject(future, offset) != expected) {
                return false;
            }
        }
        return true;
    }
}
