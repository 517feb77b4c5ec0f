/*
 * Provides the atomic operations a FastPathFuture needs through sun.misc.Unsafe: compare-and-set
 * on its waiters, listeners and value fields, plus plain writes to the thread and next fields of
 * WaiterNode. The static initializer obtains the Unsafe instance and the memory offsets of those
 * five fields once, and every method then works through the stored offsets. If Unsafe cannot be
 * obtained, the cause goes to MultiDispatcher.throwRuntime. If a field is missing, the error is
 * reported and UNSAFE stays null.
 */
package unnamed;

import java.security.AccessController;
import java.security.PrivilegedActionException;

import sun.misc.Unsafe;

public final class UnsafeAtomicHelper extends AtomicHelper {
    public static final Unsafe UNSAFE;
    public static final long listenersOffset;
    public static final long nextOffset;
    public static final long threadOffset;
    public static final long valueOffset;
    public static final long waitersOffset;

    static {
        // Results are collected in locals first, so each static final field is assigned exactly
        // once below, whichever branch runs.
        Unsafe unsafe = null;
        long waiters = 0L;
        long listeners = 0L;
        long value = 0L;
        long thread = 0L;
        long next = 0L;
        init: {
            Unsafe candidate;
            try {
                // getUnsafe throws SecurityException when the calling class was not loaded by the
                // bootstrap loader, which is why the privileged path follows.
                candidate = Unsafe.getUnsafe();
            }
            catch (SecurityException securityException) {
                try {
                    // A failure inside the privileged action arrives wrapped, so its cause is what
                    // gets passed on.
                    candidate = (Unsafe) AccessController.doPrivileged(new UnsafeAction());
                }
                catch (PrivilegedActionException privilegedActionException) {
                    MultiDispatcher.throwRuntime("Could not initialize intrinsics", privilegedActionException.getCause());
                    // If throwRuntime returns, this leaves the block with every offset at 0 and
                    // unsafe null.
                    break init;
                }
            }
            try {
                waiters = candidate.objectFieldOffset(FastPathFuture.class.getDeclaredField("waiters"));
                listeners = candidate.objectFieldOffset(FastPathFuture.class.getDeclaredField("listeners"));
                value = candidate.objectFieldOffset(FastPathFuture.class.getDeclaredField("value"));
                thread = candidate.objectFieldOffset(WaiterNode.class.getDeclaredField("thread"));
                next = candidate.objectFieldOffset(WaiterNode.class.getDeclaredField("next"));
                // unsafe is set only after all five offsets resolve, so a missing field leaves
                // UNSAFE null even if earlier offsets were filled.
                unsafe = candidate;
            }
            catch (NoSuchFieldException noSuchFieldException) {
                ErrorReporter.report(noSuchFieldException);
            }
        }
        waitersOffset = waiters;
        listenersOffset = listeners;
        valueOffset = value;
        threadOffset = thread;
        nextOffset = next;
        UNSAFE = unsafe;
    }

    @Override
    public final boolean casListeners(FastPathFuture fastPathFuture, ListenerNode listenerNode, ListenerNode listenerNode2) {
        // exchangeListeners treats a false result as a lost race and retries.
        return ListenersCasHelper.casObjectField(UNSAFE, fastPathFuture, listenersOffset, listenerNode, listenerNode2);
    }

    @Override
    public final boolean casValue(FastPathFuture fastPathFuture, Object object, Object object2) {
        return ValueCasHelper.casObjectField(UNSAFE, fastPathFuture, valueOffset, object, object2);
    }

    @Override
    public final boolean casWaiters(FastPathFuture fastPathFuture, WaiterNode waiterNode, WaiterNode waiterNode2) {
        return UnsafeCompareAndSwap.casObjectField(UNSAFE, fastPathFuture, waitersOffset, waiterNode, waiterNode2);
    }

    /**
     * Atomically swaps in ListenerNode.NONE and returns the list it replaced. If the field already
     * holds NONE, it returns at once without writing, so a second caller gets NONE, not the
     * earlier list.
     */
    @Override
    public final ListenerNode exchangeListeners(FastPathFuture fastPathFuture) {
        ListenerNode listenerNode;
        ListenerNode current;
        do {
            current = fastPathFuture.listeners;
            listenerNode = ListenerNode.NONE;
            // continue jumps to the while test, which tries the swap; if the swap fails, the loop
            // rereads the field.
            if (listenerNode != current) continue;
            return current;
        } while (!this.casListeners(fastPathFuture, current, listenerNode));
        return current;
    }

    /**
     * Same pattern as exchangeListeners, with WaiterNode.SENTINEL as the terminal marker.
     */
    @Override
    public final WaiterNode exchangeWaiters(FastPathFuture fastPathFuture) {
        WaiterNode waiterNode;
        WaiterNode current;
        do {
            current = fastPathFuture.waiters;
            waiterNode = WaiterNode.SENTINEL;
            if (waiterNode != current) continue;
            return current;
        } while (!this.casWaiters(fastPathFuture, current, waiterNode));
        return current;
    }

    @Override
    public final void putNext(WaiterNode waiterNode, WaiterNode waiterNode2) {
        // A plain, non-volatile write through the stored offset, unlike the compare-and-set
        // methods above.
        UNSAFE.putObject(waiterNode, nextOffset, waiterNode2);
    }

    @Override
    public final void putThread(WaiterNode waiterNode, Thread thread) {
        UNSAFE.putObject(waiterNode, threadOffset, thread);
    }
}
