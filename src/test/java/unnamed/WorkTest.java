/*
 * Tests the background-work pieces. AsyncTraceEndHandler stops a worker on cancellation and ends
 * an async trace section. WorkerAction either runs doWork or asks for foreground info.
 * PeriodicPushWorkBuilder sets interval and flex and validates at build time. JobWorkItemWrapper
 * completes items only while WorkEngine holds job parameters. StateCollector passes a constraints
 * state on to a listener together with its work. Open trace sections are counted through
 * Robolectric's ShadowTrace.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.job.JobParameters;
import android.app.job.JobWorkItem;
import android.content.Context;
import android.content.Intent;
import android.os.Trace;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.clevertap.android.sdk.pushnotification.amp.CTPushAmpWorker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTrace;

/** Background work: the trace end handler, the worker's step, the periodic push work request, the work engine's items and the constraints state. */
@RunWith(RobolectricTestRunner.class)
public class WorkTest {
    @Test
    public void traceEndHandlerStopsCancelledWorkAndEndsItsSection() {
        // Sections are opened with the spec's hash as cookie. The handler, given a WorkRunner over
        // the same spec, ends them, as the falling count of open sections shows.
        Object spec = "sync-work";
        String longName = "x".repeat(200);
        Trace.beginAsyncSection("SyncWorker", spec.hashCode());
        // Opened under the first 127 characters, the length the handler cuts longer names to
        // before ending them.
        Trace.beginAsyncSection(longName.substring(0, 127), spec.hashCode());
        BackgroundWorker worker = new BackgroundWorker();

        // The cancellation's reason, 3, becomes the worker's stop reason. Only the SyncWorker
        // section ends, leaving one open.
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
        // With tracing off, or with a null section name, nothing is ended, so the one open section
        // stays.
        new AsyncTraceEndHandler(new BackgroundWorker(), false, "Quiet", new WorkRunner("quiet")).invoke(null);
        new AsyncTraceEndHandler(new BackgroundWorker(), true, null, new WorkRunner("quiet")).invoke(null);
        assertEquals(1, ShadowTrace.getCurrentAsyncSections().size());
    }

    static final class CountingWorker extends Worker {
        int runs;

        /**
         * Empty input data, no tags and default runtime extras; doWork here reads none of them.
         */
        CountingWorker(Context context) {
            super(context, new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                    new WorkerParameters.RuntimeExtras(), 0, 0, null, null, null, null, null, null));
        }

        @Override
        public Result doWork() {
            // Counts doWork calls so the test can tell which kind ran it.
            runs++;
            return Result.success();
        }
    }

    @Test
    public void workerActionRunsTheWorkOrAsksForForegroundInfo() {
        CountingWorker worker = new CountingWorker(RuntimeEnvironment.getApplication());

        // Kind 1 calls doWork and returns its result.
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
        // The interval is in minutes with a floor of 15. So 5 becomes 900000 ms and 30 gives
        // 1800000 ms, while flex is always 300000 ms, five minutes.
        assertEquals(900000L, request.workSpec.intervalDuration);
        assertEquals(300000L, request.workSpec.flexDuration);
        assertEquals(builder.id, request.id);
        // The push worker's class name is added as a tag.
        assertTrue(request.tags.contains(CTPushAmpWorker.class.getName()));

        assertEquals(1800000L, new PeriodicPushWorkBuilder(30).build().workSpec.intervalDuration);
    }

    @Test
    public void pushWorkRefusesExpeditedRunsAndBackoffOnIdleJobs() {
        PeriodicPushWorkBuilder expedited = new PeriodicPushWorkBuilder(20);
        // Set on the spec directly, so the refusal comes from build's own check.
        expedited.workSpec.expedited = true;
        assertBuildFails(expedited, "PeriodicWorkRequests cannot be expedited");

        PeriodicPushWorkBuilder idle = new PeriodicPushWorkBuilder(20);
        idle.workSpec.constraints.requiresDeviceIdle = true;
        // The first build succeeds because no backoff is set yet. Only once the backoff flag is
        // set does the idle constraint make build throw.
        idle.build();
        idle.backoffCriteriaSet = true;
        assertBuildFails(idle, "Cannot set backoff criteria on an idle mode job");
    }

    /**
     * Runs build and requires an IllegalStateException with exactly the given message.
     */
    private static void assertBuildFails(WorkRequestBuilder builder, String message) {
        try {
            builder.build();
            fail();
        } catch (IllegalStateException expected) {
            assertEquals(message, expected.getMessage());
        }
    }

    @Test
    public void workItemCompletesOnlyWhileTheEngineHasAJob() {
        List<JobWorkItem> completed = new ArrayList<>();
        Intent intent = new Intent("work");
        JobWorkItem item = new JobWorkItem(intent);
        WorkEngine engine = new WorkEngine();
        JobWorkItemWrapper wrapper = new JobWorkItemWrapper(engine, item);
        assertSame(intent, wrapper.getIntent());
        // With no params on the engine, complete does nothing. The item is therefore completed
        // once, by the later call.
        wrapper.complete();
        // Records each completed item instead of reaching a real job service.
        engine.params = new JobParameters(null, "", 1, null, null, null, 0, false, false, false, null, null, null) {
            @Override
            public void completeWork(JobWorkItem work) {
                completed.add(work);
            }
        };
        wrapper.complete();
        assertEquals(List.of(item), completed);
    }

    // Work: each constraints state reaches the listener with its work.
    @Test
    public void constraintsStateReachesTheListenerWithItsWork() throws Exception {
        List<Object> heard = new ArrayList<>();
        CacheEntry work = new CacheEntry("w", new CacheEntry.Constraints(2));
        CacheRecord state = new CacheRecord() {
        };
        // Kind 1 hands every emitted state to the write task together with the work given at
        // construction.
        StateCollector collector = new StateCollector(1, (CacheWriteTask) (entry, record) -> {
            heard.add(entry);
            heard.add(record);
        }, work);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> collector.emit(state, c));
        // The work arrives first, then the state.
        assertEquals(List.of(work, state), heard);
    }
}
