package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.util.Pair;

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
    @Test
    public void eachKindReachesTheOwnersListenerWithThePairsWindowAndPeriod() {
        Canvas7MediaEventsTest.Recorder recorder = new Canvas7MediaEventsTest.Recorder();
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
