package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;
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

/** WorkManager pieces of the service fragments (the worker's background step, the periodic push work request). */
@RunWith(RobolectricTestRunner.class)
public class Services5WorkTest {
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
