/*
 * Swaps a WaiterNode field through Unsafe. A failed swap is retried for as long as the field still
 * holds expected. It returns true once the swap succeeds and false as soon as the field holds
 * another value.
 */
package unnamed;

import sun.misc.Unsafe;

public abstract class UnsafeCompareAndSwap {
    public static boolean casObjectField(Unsafe unsafe, FastPathFuture future, long offset,
            WaiterNode expected,
            WaiterNode update) {
        while (!unsafe.compareAndSwapObject(future, offset, expected, update)) {
            if (unsafe.getObject(future, offset) != expected) {
                return false;
            }
        }
        return true;
    }
}
