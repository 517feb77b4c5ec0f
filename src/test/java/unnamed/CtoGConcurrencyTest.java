package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.Arrays;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Concurrency fragments: coroutine context elements and kind-switch runnables. */
@RunWith(RobolectricTestRunner.class)
public class CtoGConcurrencyTest {

    @Test
    public void trackerIsFoundByItsSharedKeyAndRemovedByIt() {
        CoroutineTracker tracker = new CoroutineTracker(null);
        CoroutineContext context = EmptyCoroutineContext.INSTANCE.plus(tracker);
        assertSame(tracker, context.get(CoroutineTracker.Key));
        assertSame(EmptyCoroutineContext.INSTANCE, context.minusKey(CoroutineTracker.Key));
        assertEquals(0, tracker.activeCount.get());
    }

    @Test
    public void runnablesDispatchEachKind() {
        com.ironsource.hb controller = new com.ironsource.hb();
        for (int kind = 0; kind < 3; kind++) {
            new ControllerActionRunnable(controller, kind).run();
        }
        assertEquals(Arrays.asList("i", "f", "e"), controller.actions);

        com.applovin.impl.y1 y1 = new com.applovin.impl.y1();
        new DispatchRunnable3(y1, 0).run();
        new DispatchRunnable3(y1, 9).run();
        assertEquals(Arrays.asList("h", "l"), y1.actions);

        com.applovin.impl.j0 j0 = new com.applovin.impl.j0();
        for (int kind = 0; kind < 4; kind++) {
            new DispatchRunnable4(j0, kind).run();
        }
        assertEquals(Arrays.asList("l", "j", "m", "k"), j0.actions);
    }
}
