package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The future's atomic helper: compare-and-swap of its value, waiters and listeners. */
public class Core5ConcurrencyTest {

    private final AtomicHelper helper = FastPathFuture.ATOMIC_HELPER;

    @Test
    public void valueIsSwappedOnlyFromTheExpectedOne() {
        assertNotNull(UnsafeAtomicHelper.UNSAFE);
        FastPathFuture future = new FastPathFuture();
        assertTrue(helper.casValue(future, null, "done"));
        assertFalse(helper.casValue(future, null, "again"));
        assertSame("done", future.value);
    }

    @Test
    public void waitersAreStackedAndTakenOnceWithTheSentinelLeftBehind() {
        FastPathFuture future = new FastPathFuture();
        WaiterNode first = new WaiterNode();
        assertSame(Thread.currentThread(), first.thread);
        assertTrue(helper.casWaiters(future, null, first));
        WaiterNode second = new WaiterNode();
        helper.putNext(second, first);
        assertTrue(helper.casWaiters(future, first, second));
        assertFalse(helper.casWaiters(future, first, null));

        assertSame(second, helper.exchangeWaiters(future));
        assertSame(first, second.next);
        assertSame(WaiterNode.SENTINEL, future.waiters);
        assertSame(WaiterNode.SENTINEL, helper.exchangeWaiters(future));
        assertNull(WaiterNode.SENTINEL.thread);
    }

    @Test
    public void listenersAreTakenOnceAndThenMarkedNone() {
        FastPathFuture future = new FastPathFuture();
        assertNull(helper.exchangeListeners(future));
        assertSame(ListenerNode.NONE, future.listeners);
        assertSame(ListenerNode.NONE, helper.exchangeListeners(future));
        assertFalse(helper.casListeners(future, null, new ListenerNode()));
    }
}
