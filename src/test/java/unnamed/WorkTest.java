package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.os.Trace;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.clevertap.android.sdk.pushnotification.amp.CTPushAmpWorker;

import java.util.Collections;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTrace;

/** Background work: the trace end handler, the worker's step and the periodic push work request. */
@RunWith(RobolectricTestRunner.class)
public class WorkTest {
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

    static final class CountingWorker extends Worker {
        int runs;

        CountingWorker(Context context) {
            super(context, new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                    new WorkerParameters.RuntimeExtras(), 0, 0, null, null, null, null, null, null));
        }

        @Override
        public Result doWork() {
            runs++;
            return Result.success();
        }
    }

    @Test
    public void workerActionRunsTheWorkOrAsksForForegroundInfo() {
        CountingWorker worker = new CountingWorker(RuntimeEnvironment.getApplication());

        assertEquals(ListenableWorker.Result.success(), new WorkerAction(worker, 1).invoke());
        assertEquals(1, worker.runs);

        // Kind 0 asks the worker for its foreground info, which a worker that gives none refuses.
        try {
            new WorkerAction(worker, 0).invoke();
            fail();
        } catch (IllegalStateException expected) {
            assertEquals(1, worker.runs);
        }
    }

    @Test
    public void pushWorkRepeatsAtLeastEveryFifteenMinutesWithAFiveMinuteFlex() {
        PeriodicPushWorkBuilder builder = new PeriodicPushWorkBuilder(5);
        WorkRequestBase request = builder.build();
        assertTrue(request instanceof PeriodicRequest);
        assertEquals(900000L, request.workSpec.intervalDuration);
        assertEquals(300000L, request.workSpec.flexDuration);
        assertEquals(builder.id, request.id);
        assertTrue(request.tags.contains(CTPushAmpWorker.class.getName()));

        assertEquals(1800000L, new PeriodicPushWorkBuilder(30).build().workSpec.intervalDuration);
    }

    @Test
    public void pushWorkRefusesExpeditedRunsAndBackoffOnIdleJobs() {
        PeriodicPushWorkBuilder expedited = new PeriodicPushWorkBuilder(20);
        expedited.workSpec.expedited = true;
        assertBuildFails(expedited, "PeriodicWorkRequests cannot be expedited");

        PeriodicPushWorkBuilder idle = new PeriodicPushWorkBuilder(20);
        idle.workSpec.constraints.requiresDeviceIdle = true;
        idle.build();
        idle.backoffCriteriaSet = true;
        assertBuildFails(idle, "Cannot set backoff criteria on an idle mode job");
    }

    private static void assertBuildFails(WorkRequestBuilder builder, String message) {
        try {
            builder.build();
            fail();
        } catch (IllegalStateException expected) {
            assertEquals(message, expected.getMessage());
        }
    }
}
