package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Concurrency fragments: coroutine context elements, delegating jobs and kind-switch runnables. */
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

    /** A job whose body records that it ran, or throws the given error. */
    static final class RecordingJob implements Job2 {
        final List<String> steps;
        final RuntimeException error;

        RecordingJob(List<String> steps, RuntimeException error) {
            this.steps = steps;
            this.error = error;
        }

        @Override
        public Throwable getCancellationException() {
            return error;
        }

        @Override
        public void cancelWith(Throwable cause) {
            steps.add("cancel");
        }

        @Override
        public Object awaitCompletion(Continuation<? super Object> continuation) {
            return "done";
        }

        @Override
        public o20 getEvents() {
            return null;
        }

        @Override
        public Object runBlock(Continuation<? super Unit> continuation) {
            if (error != null) {
                throw error;
            }
            steps.add("job");
            return Unit.INSTANCE;
        }
    }

    @Test
    public void delegatingJobRunsItsBlockOnlyAfterTheJobSucceeds() throws Exception {
        List<String> steps = new ArrayList<>();
        DelegatingJob job = new DelegatingJob(new RecordingJob(steps, null), () -> steps.add("block"));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> job.runBlock(cont));
        assertEquals(Arrays.asList("job", "block"), steps);
        assertEquals("done", BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> job.awaitCompletion(cont)));

        List<String> failing = new ArrayList<>();
        IllegalStateException boom = new IllegalStateException("boom");
        DelegatingJob broken = new DelegatingJob(new RecordingJob(failing, boom), () -> failing.add("block"));
        try {
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> broken.runBlock(cont));
            fail();
        } catch (IllegalStateException e) {
            assertSame(boom, e);
        }
        assertSame(boom, broken.getCancellationException());
        assertEquals(new ArrayList<>(), failing);
    }

    private static kotlinx.coroutines.CancellableContinuationImpl<Object> awaiting() {
        Continuation<Object> caller = new Continuation<Object>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object result) {
            }
        };
        kotlinx.coroutines.CancellableContinuationImpl<Object> continuation = new kotlinx.coroutines.CancellableContinuationImpl<>(caller, 1);
        continuation.initCancellability();
        return continuation;
    }

    @Test
    public void outcomeReceiverResumesItsContinuationOnceWithTheResultOrTheError() {
        kotlinx.coroutines.CancellableContinuationImpl<Object> answered = awaiting();
        ContinuationOutcomeReceiver receiver = new ContinuationOutcomeReceiver(answered);
        assertEquals("ContinuationOutcomeReceiver(outcomeReceived = false)", receiver.toString());
        receiver.onResult("adult");
        // a later outcome finds the continuation resumed already and is dropped
        receiver.onError(new IllegalStateException("late"));
        assertEquals("adult", answered.getResult());
        assertEquals("ContinuationOutcomeReceiver(outcomeReceived = true)", receiver.toString());

        kotlinx.coroutines.CancellableContinuationImpl<Object> failed = awaiting();
        new ContinuationOutcomeReceiver(failed).onError(new java.io.IOException("no service"));
        try {
            failed.getResult();
            fail();
        } catch (Exception expected) {
            assertEquals(java.io.IOException.class, expected.getClass());
            assertEquals("no service", expected.getMessage());
        }
    }
}
