package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/** Concurrency fragments of GuardedForwardingSource to MetadataRenderer. */
@RunWith(RobolectricTestRunner.class)
public class GtoMConcurrencyTest {
    @Test
    @SuppressWarnings("unchecked")
    public void childThreadGetsItsOwnCopyOfTheMap() throws Exception {
        InheritableMapThreadLocal local = new InheritableMapThreadLocal();
        Map<String, String> parent = new HashMap<>();
        parent.put("user", "a");
        local.set(parent);
        Object[] seen = new Object[2];
        Thread child = new Thread(() -> {
            Map<String, String> map = (Map<String, String>) local.get();
            seen[0] = map.get("user");
            map.put("user", "b");
        });
        child.start();
        child.join();
        assertEquals("a", seen[0]);
        assertEquals("a", parent.get("user"));

        local.set(null);
        Thread empty = new Thread(() -> seen[1] = local.get());
        empty.start();
        empty.join();
        assertNull(seen[1]);
    }

    @Test
    public void mainThreadIdIsTheMainLoopersThread() {
        assertEquals(Looper.getMainLooper().getThread().getId(), MainThreadHolder.MAIN_THREAD_ID);
    }
}
