package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Trace;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTrace;

/** Background work pieces of the library fragments from AbstractStreamSource to CompressingSink. */
@RunWith(RobolectricTestRunner.class)
public class AtoCWorkTest {
    @Test
    public void traceEndHandlerStopsCancelledWorkAndEndsItsSection() {
        Object spec = "sync-work";
        String longName = "x".repeat(200);
        Trace.beginAsyncSection("SyncWorker", spec.hashCode());
        Trace.beginAsyncSection(longName.substring(0, 127), spec.hashCode());
        BackgroundWorker worker = new BackgroundWorker();

        new AsyncTraceEndHandler(worker, true, "SyncWorker", new WorkRunner(spec)).invoke(new WorkCancellation(3));
        assertTrue(worker.stopped);
        assertEquals(3, worker.stopReason);
        assertEquals(1, ShadowTrace.getCurrentAsyncSections().size());

        // A plain failure stops nothing; the section name is cut to the 127 characters it began with.
        BackgroundWorker finished = new BackgroundWorker();
        new AsyncTraceEndHandler(finished, true, longName, new WorkRunner(spec)).invoke(new IllegalStateException());
        assertFalse(finished.stopped);
        assertEquals(0, ShadowTrace.getCurrentAsyncSections().size());
    }

    @Test
    public void traceEndHandlerLeavesTracingAloneWhenOff() {
        Trace.beginAsyncSection("Quiet", "quiet".hashCode());
        new AsyncTraceEndHandler(new BackgroundWorker(), false, "Quiet", new WorkRunner("quiet")).invoke(null);
        new AsyncTraceEndHandler(new BackgroundWorker(), true, null, new WorkRunner("quiet")).invoke(null);
        assertEquals(1, ShadowTrace.getCurrentAsyncSections().size());
    }
}
