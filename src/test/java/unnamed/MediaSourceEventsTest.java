/*
 * Checks that load notifications reach their listeners with the right window index and period id,
 * along two paths. The dispatcher posts each notification to the handler of every registered
 * holder, so nothing is delivered until the main looper runs. The task object instead calls the
 * owner's listener directly when run, and picks the callback by an int kind. One shared Recorder
 * turns every callback into a string, so each expected list fixes both the call order and the
 * values passed. A third check covers the microsecond-to-millisecond conversion and the empty
 * listener list of the int constructor.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The media source's load events: the event dispatcher hands each event to every listener on its own
 * handler, with the dispatcher's window and period, and the load event task hands each kind to the
 * owner's listener with the window and period id that its pair holds.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaSourceEventsTest {
    /**
     * Serves both listener interfaces so one instance can be registered with the dispatcher and
     * with the owner. Each load callback logs its kind with the window index and keeps the period
     * id it got.
     */
    static final class Recorder implements EventListener, EventListenerImpl {
        final List<String> calls = new ArrayList<>();
        MediaPeriodId lastId;

        /**
         * The generic event and error callbacks are left empty, because only the load callbacks
         * are asserted.
         */
        @Override public void onEvent(EventPayload event) {}
        @Override public void onError(ErrorPayload error) {}

        @Override public void onLoadStarted(int w, MediaPeriodId id, LoadEventInfo info, MediaLoadData data) { calls.add("started " + w); lastId = id; }
        @Override public void onLoadCompleted(int w, MediaPeriodId id, LoadEventInfo info, MediaLoadData data) { calls.add("completed " + w); lastId = id; }
        @Override public void onLoadCanceled(int w, MediaPeriodId id, LoadEventInfo info, MediaLoadData data) { calls.add("canceled " + w); lastId = id; }
        /**
         * This entry logs the exception message and the cancel flag instead of the window, so the
         * expected "error gone true" shows that both arguments reach the listener.
         */
        @Override public void onLoadError(int w, MediaPeriodId id, LoadEventInfo info, MediaLoadData data, IOException e, boolean c) { calls.add("error " + e.getMessage() + " " + c); }
        /**
         * This entry logs the data's start time, so the 40L given to MediaLoadData comes back here
         * as "discarded 40".
         */
        @Override public void onUpstreamDiscarded(int w, MediaPeriodId id, MediaLoadData data) { calls.add("discarded " + data.startTimeMs); }
    }

    @Test
    public void eachEventReachesEveryListenerOnItsHandler() {
        // The dispatcher is built over this copy-on-write list of handler and listener holders,
        // and walks it for every notification.
        CopyOnWriteArrayList<ListenerHolder> listeners = new CopyOnWriteArrayList<>();
        Recorder first = new Recorder();
        Recorder second = new Recorder();
        // Both holders share the main-looper handler, so every notification is only posted and
        // stays queued until the looper is idled below.
        Handler main = new Handler(Looper.getMainLooper());
        listeners.add(new ListenerHolder(main, first));
        listeners.add(new ListenerHolder(main, second));
        // Window index 3 is the number every recorded entry ends with. The period id is a fresh
        // key object with position 0.
        MediaSourceEventDispatcher dispatcher = new MediaSourceEventDispatcher(listeners, 3, new MediaPeriodId(new Object(), 0L));
        LoadEventInfo info = new LoadEventInfo();
        // The fourth argument becomes startTimeMs (40), which the discarded entry reports. The
        // other values are passed through and never read.
        MediaLoadData data = new MediaLoadData(1, 2, null, 40L, 80L);

        dispatcher.notifyLoadStarted(info, data);
        dispatcher.notifyLoadCompleted(info, data);
        dispatcher.notifyLoadCanceled(info, data);
        dispatcher.notifyLoadError(info, data, new IOException("gone"), true);
        dispatcher.notifyUpstreamDiscarded(data);
        // Idling runs the queued messages in posting order. Without this call both call lists
        // would still be empty.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        // The five entries follow the order of the five notify calls, and both listeners must
        // match it exactly.
        List<String> expected = List.of("started 3", "completed 3", "canceled 3", "error gone true", "discarded 40");
        assertEquals(expected, first.calls);
        assertEquals(expected, second.calls);
    }

    @Test
    public void unsetTimesPassThroughTheMillisecondConversion() {
        // The int-only constructor gives window 0 and no listeners, which is enough for the
        // conversion helper.
        MediaSourceEventDispatcher dispatcher = new MediaSourceEventDispatcher(0);
        // The unset-time marker is passed through unchanged rather than divided. An ordinary value
        // is divided by 1000, so 2,500,000 µs becomes 2,500 ms.
        assertEquals(-9223372036854775807L, dispatcher.usToMs(-9223372036854775807L));
        assertEquals(2_500L, dispatcher.usToMs(2_500_000L));
        assertTrue(dispatcher.listeners.isEmpty());
    }

    @Test
    public void eachKindReachesTheOwnersListenerWithThePairsWindowAndPeriod() {
        Recorder recorder = new Recorder();
        // The holder here has no handler, and the task is run directly, so each callback happens
        // at once inside run() with no looper step.
        DispatchOwner owner = new DispatchOwner(new ListenerHolder(recorder));
        MediaPeriodId id = new MediaPeriodId("p", 7L);
        // The pair's first value (2) is the window index the entries must show. Its second value
        // is the period id that must reach the listener.
        Pair<Integer, MediaPeriodId> pair = Pair.create(2, id);
        LoadEventInfo info = new LoadEventInfo();
        MediaLoadData data = new MediaLoadData(1, 2, null, 0L, 10L);

        // Kinds 0, 1 and 5 select started, completed and canceled in that order, as the expected
        // list shows.
        for (int kind : new int[] {0, 1, 5}) {
            new DispatchTask2(owner, pair, info, data, kind).run();
        }
        assertEquals(List.of("started 2", "completed 2", "canceled 2"), recorder.calls);
        // assertSame checks that the pair's own id object reaches the listener.
        assertSame(id, recorder.lastId);
    }
}
