package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.util.Pair;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The load event task: each kind reaches the owner's listener with the window and period id that
 * its pair holds.
 */
@RunWith(RobolectricTestRunner.class)
public class Twins8MediaEventsTest {
    static final class Recorder implements EventListener, EventListenerImpl {
        final List<String> calls = new ArrayList<>();
        MediaPeriodId lastId;

        @Override public void onEvent(EventPayload event) {}
        @Override public void onError(ErrorPayload error) {}

        @Override public void onLoadStarted(int w, MediaPeriodId id, LoadEventInfo info, MediaLoadData data) { calls.add("started " + w); lastId = id; }
        @Override public void onLoadCompleted(int w, MediaPeriodId id, LoadEventInfo info, MediaLoadData data) { calls.add("completed " + w); lastId = id; }
        @Override public void onLoadCanceled(int w, MediaPeriodId id, LoadEventInfo info, MediaLoadData data) { calls.add("canceled " + w); lastId = id; }
        @Override public void onLoadError(int w, MediaPeriodId id, LoadEventInfo info, MediaLoadData data, IOException e, boolean c) {}
        @Override public void onUpstreamDiscarded(int w, MediaPeriodId id, MediaLoadData data) {}
    }

    @Test
    public void eachKindReachesTheOwnersListenerWithThePairsWindowAndPeriod() {
        Recorder recorder = new Recorder();
        DispatchOwner owner = new DispatchOwner(new ListenerHolder(recorder));
        MediaPeriodId id = new MediaPeriodId("p", 7L);
        Pair<Integer, MediaPeriodId> pair = Pair.create(2, id);
        LoadEventInfo info = new LoadEventInfo();
        MediaLoadData data = new MediaLoadData(1, 2, null, 0L, 10L);

        for (int kind : new int[] {0, 1, 5}) {
            new DispatchTask2(owner, pair, info, data, kind).run();
        }
        assertEquals(List.of("started 2", "completed 2", "canceled 2"), recorder.calls);
        assertSame(id, recorder.lastId);
    }
}
