/*
 * Each test builds one concurrency helper and drives it directly. The helpers are release
 * callbacks, coroutine context elements and scopes, delegating jobs, future helpers, Play services
 * task continuations, executors and runnables that switch on a kind. The drivers are direct calls,
 * runBlocking, real threads or idling the Robolectric main looper. The FastPathFuture tests share
 * the static ATOMIC_HELPER, but each one uses a new future, so no state carries over from one test
 * to another. Timing is kept deterministic: work either runs on the calling thread, is joined, or
 * waits until the looper is idled.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.util.concurrent.SettableFuture;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Concurrency fragments: cancellation and release, coroutine context elements and scopes, delegating jobs, futures, task listeners, executors and kind-switch runnables. */
@RunWith(RobolectricTestRunner.class)
public class ConcurrencyTest {
    @Test
    public void cancellableCallbackReleasesThenMarksItsOwner() {
        ReleasableResource owner = new ReleasableResource();
        assertFalse(owner.released);
        // Kind 0 closes the owner and then marks it released.
        new CancellableCallback(owner, 0).invoke();
        assertTrue(owner.closed);
        assertTrue(owner.released);

        ReleasableResource failing = new ReleasableResource() {
            @Override
            public void release() {
                throw new IllegalStateException("busy");
            }
        };
        try {
            new CancellableCallback(failing, 1).invoke();
        } catch (IllegalStateException expected) {
            assertEquals("busy", expected.getMessage());
        }
        // The release threw before the mark could be set, which shows the mark is written only
        // after release returns.
        assertFalse(failing.released);
    }

    @Test
    public void compositionLeftExceptionIsACheapCancellation() {
        CancellationException scope = new CompositionLeftException(1);
        assertEquals("The coroutine scope left the composition", scope.getMessage());
        // The int picks the message: 1 names the coroutine scope and 0 names
        // rememberCoroutineScope.
        assertEquals("rememberCoroutineScope left the composition", new CompositionLeftException(0).getMessage());
        // No stack trace is filled in, and fillInStackTrace returns the same instance, so creating
        // the exception costs little.
        assertEquals(0, scope.getStackTrace().length);
        assertSame(scope, scope.fillInStackTrace());
    }

    @Test
    public void trackerIsFoundByItsSharedKeyAndRemovedByIt() {
        CoroutineTracker tracker = new CoroutineTracker(null);
        CoroutineContext context = EmptyCoroutineContext.INSTANCE.plus(tracker);
        // The shared Key is how the element is looked up in a context and removed from it.
        // Removing the only element leaves the empty context.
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
        // Each kind from 0 to 2 runs a different action on the controller, in the order shown.
        assertEquals(Arrays.asList("i", "f", "e"), controller.actions);

        com.applovin.impl.y1 y1 = new com.applovin.impl.y1();
        new DispatchRunnable3(y1, 0).run();
        new DispatchRunnable3(y1, 9).run();
        // Kind 0 and kind 9 reach two different actions.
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
        /**
         * When set, runBlock throws this error before it records anything, and
         * getCancellationException returns it.
         */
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
            // A fixed result, so the test can check that awaitCompletion is forwarded to the
            // wrapped job.
            return "done";
        }

        @Override
        public JobEvents getEvents() {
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
        // The wrapped job's step comes before the block, so the block runs only after the job's
        // body returns.
        assertEquals(Arrays.asList("job", "block"), steps);
        assertEquals("done", BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> job.awaitCompletion(cont)));

        List<String> failing = new ArrayList<>();
        IllegalStateException boom = new IllegalStateException("boom");
        DelegatingJob broken = new DelegatingJob(new RecordingJob(failing, boom), () -> failing.add("block"));
        try {
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> broken.runBlock(cont));
            fail();
        } catch (IllegalStateException e) {
            // The job's error reaches the caller unchanged, the very same instance.
            assertSame(boom, e);
        }
        assertSame(boom, broken.getCancellationException());
        // Neither the job nor the block recorded a step, so the block is skipped when the job
        // fails.
        assertEquals(new ArrayList<>(), failing);
    }

    private static kotlinx.coroutines.CancellableContinuationImpl<Object> awaiting() {
        // The caller's resumeWith does nothing, so the result is read back from the continuation
        // itself with getResult.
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
        // The continuation is set up as suspendCancellableCoroutine sets it up before handing it
        // on.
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
        // The continuation was resumed synchronously, so getResult returns the value at once
        // instead of suspending.
        assertEquals("adult", answered.getResult());
        assertEquals("ContinuationOutcomeReceiver(outcomeReceived = true)", receiver.toString());

        kotlinx.coroutines.CancellableContinuationImpl<Object> failed = awaiting();
        new ContinuationOutcomeReceiver(failed).onError(new java.io.IOException("no service"));
        try {
            failed.getResult();
            fail();
        } catch (Exception expected) {
            // The error is rethrown with its own class and message, not wrapped.
            assertEquals(java.io.IOException.class, expected.getClass());
            assertEquals("no service", expected.getMessage());
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void childThreadGetsItsOwnCopyOfTheMap() throws Exception {
        InheritableMapThreadLocal local = new InheritableMapThreadLocal();
        Map<String, String> parent = new HashMap<>();
        parent.put("user", "a");
        // The parent thread's map is set before the child thread starts, since an inheritable
        // value is copied when a thread is created.
        local.set(parent);
        Object[] seen = new Object[2];
        Thread child = new Thread(() -> {
            Map<String, String> map = (Map<String, String>) local.get();
            seen[0] = map.get("user");
            map.put("user", "b");
        });
        child.start();
        child.join();
        // The child saw the parent's entry, but its put went into its own copy, so the parent's
        // map keeps "a".
        assertEquals("a", seen[0]);
        assertEquals("a", parent.get("user"));

        // With a null value in the parent, the child thread inherits null and gets no map.
        local.set(null);
        Thread empty = new Thread(() -> seen[1] = local.get());
        empty.start();
        empty.join();
        assertNull(seen[1]);
    }

    @Test
    public void mainThreadIdIsTheMainLoopersThread() {
        // The id is read once, from the main looper's thread.
        assertEquals(Looper.getMainLooper().getThread().getId(), MainThreadHolder.MAIN_THREAD_ID);
    }

    @Test
    public void aCaughtFailureTakesTheFallbackValueAndOthersPassThrough() throws Exception {
        SettableFuture<Object> failing = SettableFuture.create();
        TransformingFuture caught = new TransformingFuture(failing, IOException.class, (FallbackFunction) cause -> "fallback: " + cause.getMessage());
        // The wrapper does not complete until the source future completes.
        assertFalse(caught.isDone());
        failing.setException(new IOException("offline"));
        // An IOException fails the source, so the fallback function gets that cause and its result
        // becomes the value.
        assertEquals("fallback: offline", caught.get());

        SettableFuture<Object> other = SettableFuture.create();
        TransformingFuture passed = new TransformingFuture(other, IOException.class, (FallbackFunction) cause -> "fallback");
        IllegalStateException failure = new IllegalStateException("broken");
        other.setException(failure);
        try {
            passed.get();
            fail();
        } catch (ExecutionException e) {
            // A failure of another type is not caught; it comes back as the cause of the
            // ExecutionException.
            assertSame(failure, e.getCause());
        }

        SettableFuture<Object> fine = SettableFuture.create();
        TransformingFuture plain = new TransformingFuture(fine, IOException.class, (FallbackFunction) cause -> "fallback");
        fine.set("value");
        assertEquals("value", plain.get());

        SettableFuture<Object> cancelled = SettableFuture.create();
        TransformingFuture followed = new TransformingFuture(cancelled, IOException.class, (FallbackFunction) cause -> "fallback");
        cancelled.cancel(false);
        // Cancelling the source cancels the wrapper as well.
        assertTrue(followed.isCancelled());
    }

    @Test
    public void workThatNeedsANetworkNotRoamingWaitsWhileOfflineOrRoaming() {
        // Only the entry with constraints 4 is held back by this controller. The entry with 2 is
        // not, even in this first state.
        ConstraintTracker tracker = new ConstraintTracker(new NetworkState(true, false));
        NetworkNotRoamingController controller = new NetworkNotRoamingController(tracker);
        CacheEntry notRoaming = new CacheEntry("a", new CacheEntry.Constraints(4));
        CacheEntry connected = new CacheEntry("b", new CacheEntry.Constraints(2));
        assertTrue(controller.isConstrained(notRoaming));
        assertFalse(controller.isConstrained(connected));
        tracker.state = new NetworkState(true, true);
        // With both flags true the entry with 4 may run; when either flag is false it waits.
        assertFalse(controller.isConstrained(notRoaming));
        tracker.state = new NetworkState(false, true);
        assertTrue(controller.isConstrained(notRoaming));
    }

    @Test
    public void topicStepsPairTheTokenCheckTheIdAndChangeTheSubscription() throws Exception {
        TopicSubscriptionTask pairing = new TopicSubscriptionTask(new com.google.firebase.messaging.GmsRegistrationClient(), "inbox");
        // The token from the first task is paired with the stored topic.
        android.util.Pair paired = (android.util.Pair) ((com.google.android.gms.tasks.Task) pairing.then(com.google.android.gms.tasks.Tasks.forResult("token"))).getResult();
        assertEquals("token", paired.first);
        assertEquals("inbox", paired.second);
        IOException offline = new IOException("offline");
        // A failed task passes its exception through, the same instance.
        assertSame(offline, ((com.google.android.gms.tasks.Task) pairing.then(com.google.android.gms.tasks.Tasks.forException(offline))).getException());

        TopicSubscriptionTask idCheck = new TopicSubscriptionTask("abc", 0);
        assertEquals("abc", idCheck.then(com.google.android.gms.tasks.Tasks.forResult("fid-abc")));
        try {
            // A result that does not match the stored id fails with an ExecutionException that
            // wraps an IllegalArgumentException.
            idCheck.then(com.google.android.gms.tasks.Tasks.forResult("fid-xyz"));
            fail();
        } catch (ExecutionException e) {
            assertTrue(e.getCause() instanceof IllegalArgumentException);
        }

        com.google.firebase.messaging.TopicsSubscriber subscriber = new com.google.firebase.messaging.TopicsSubscriber();
        // Kind 0 adds the topic to the subscriber and kind 1 removes it again.
        new TopicSubscriptionTask("news", 0).then((Object) subscriber);
        assertEquals(java.util.Set.of("news"), subscriber.topics);
        new TopicSubscriptionTask("news", 1).then((Object) subscriber);
        assertTrue(subscriber.topics.isEmpty());
    }

    /**
     * One static helper serves every future. It holds no state of its own, because all the state
     * lives in each future.
     */
    private final AtomicHelper helper = FastPathFuture.ATOMIC_HELPER;

    @Test
    public void valueIsSwappedOnlyFromTheExpectedOne() {
        // A non-null UNSAFE shows that the Unsafe-based helper could be built in this environment.
        assertNotNull(UnsafeAtomicHelper.UNSAFE);
        FastPathFuture future = new FastPathFuture();
        assertTrue(helper.casValue(future, null, "done"));
        // The value is already "done", so a second swap that expects null fails and the first
        // value stays.
        assertFalse(helper.casValue(future, null, "again"));
        assertSame("done", future.value);
    }

    @Test
    public void waitersAreStackedAndTakenOnceWithTheSentinelLeftBehind() {
        FastPathFuture future = new FastPathFuture();
        WaiterNode first = new WaiterNode();
        assertSame(Thread.currentThread(), first.thread);
        assertTrue(helper.casWaiters(future, null, first));
        WaiterNode second = new WaiterNode();
        // second is linked in front of first before the compare-and-swap makes it the head of the
        // stack.
        helper.putNext(second, first);
        assertTrue(helper.casWaiters(future, first, second));
        // The head is now second, so a swap that expects first fails.
        assertFalse(helper.casWaiters(future, first, null));

        // The exchange returns the whole stack, head first, and leaves the sentinel in its place.
        assertSame(second, helper.exchangeWaiters(future));
        assertSame(first, second.next);
        assertSame(WaiterNode.SENTINEL, future.waiters);
        // Once the sentinel is in place, a later exchange just returns the sentinel again.
        assertSame(WaiterNode.SENTINEL, helper.exchangeWaiters(future));
        assertNull(WaiterNode.SENTINEL.thread);
    }

    @Test
    public void listenersAreTakenOnceAndThenMarkedNone() {
        FastPathFuture future = new FastPathFuture();
        assertNull(helper.exchangeListeners(future));
        // The exchange puts NONE in place of the old list, even when that list was null.
        assertSame(ListenerNode.NONE, future.listeners);
        assertSame(ListenerNode.NONE, helper.exchangeListeners(future));
        // The field now holds NONE, so a swap that expects null fails.
        assertFalse(helper.casListeners(future, null, new ListenerNode()));
    }

    @Test
    public void aCompletedTaskWaitsForItsPendingWorkOnAnotherThreadThenTakesTheValue() {
        List<Thread> ran = new CopyOnWriteArrayList<>();
        PendingWork work = new PendingWork(() -> ran.add(Thread.currentThread()));
        WorkResult value = new WorkResult();
        TaskCompletionSource<Object> done = new TaskCompletionSource<>();
        // A null error means success. The pending work then runs on another thread, and only after
        // it finishes is the task completed with the value.
        new AwaitingTaskCallback(true, work, done, value).onComplete(null);
        assertEquals(1, ran.size());
        assertNotSame(Thread.currentThread(), ran.get(0));
        assertSame(value, done.getTask().getResult());
        // An error fails the task at once, and the pending work does not run.
        TaskCompletionSource<Object> failed = new TaskCompletionSource<>();
        IllegalStateException error = new IllegalStateException("upload failed");
        new AwaitingTaskCallback(true, work, failed, value).onComplete(error);
        assertSame(error, failed.getTask().getException());
        // The failing call did not run the pending work again, so the count is still 1.
        assertEquals(1, ran.size());
    }

    @Test
    public void wrappingExecutorWrapsForAnExecutorAndPostsForAView() {
        List<Runnable> handed = new ArrayList<>();
        List<String> ran = new ArrayList<>();
        new WrappingExecutor((java.util.concurrent.Executor) handed::add, 0).execute(() -> ran.add("wrapped"));
        // Kind 0 wraps the runnable before it hands it to the executor, and running the wrapper
        // runs the original.
        assertTrue(handed.get(0) instanceof RunnableWrapper);
        handed.get(0).run();
        new WrappingExecutor(new ViewHolder(new Handler(Looper.getMainLooper())), 1).execute(() -> ran.add("posted"));
        // Kind 1 posts to the view's handler, so nothing runs until the main looper is idled.
        assertEquals(List.of("wrapped"), ran);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("wrapped", "posted"), ran);
    }

    @Test
    public void scopeBuildsItsJobOnFirstUseAndDetachCancelsIt() {
        Job parent = JobKt.Job(null);
        LazyCoroutineScope scope = new LazyCoroutineScope(parent, EmptyCoroutineContext.INSTANCE);
        Job job = scope.getCoroutineContext().get(Job.Key);
        // The job is created on the first read of the context, and every later read returns the
        // same job.
        assertSame(job, scope.getCoroutineContext().get(Job.Key));
        assertTrue(job.isActive());
        scope.onDetach();
        assertTrue(job.isCancelled());
        // Detaching cancels only the scope's own job; the parent job stays active.
        assertTrue(parent.isActive());

        LazyCoroutineScope early = new LazyCoroutineScope(parent, EmptyCoroutineContext.INSTANCE);
        early.onDestroy();
        // Destroying a scope before its first use still leads to a job, and that job is already
        // cancelled.
        assertTrue(early.getCoroutineContext().get(Job.Key).isCancelled());
    }

    @Test
    public void scopeExceptionGoesToTheHandlerElementThenToTheExtraHandler() {
        ExceptionHandlerElement element = new ExceptionHandlerElement();
        AtomicReference<Throwable> handled = new AtomicReference<>();
        CoroutineContext extra = CoroutineExceptionHandlerKt.CoroutineExceptionHandler((ctx, e) -> { handled.set(e); return Unit.INSTANCE; });
        LazyCoroutineScope scope = new LazyCoroutineScope(element, extra);
        IllegalStateException failure = new IllegalStateException("boom");
        CoroutineExceptionHandler handler = scope.getCoroutineContext().get(CoroutineExceptionHandler.Key);
        handler.handleException(EmptyCoroutineContext.INSTANCE, failure);
        // The element records the failure together with the scope, and after that the extra
        // handler gets the same failure.
        assertSame(failure, element.exceptions.get(0).getFirst());
        assertSame(scope, element.exceptions.get(0).getSecond());
        assertSame(failure, handled.get());
    }

    @Test
    public void scheduledFutureFollowsAndCancelsItsDelegate() {
        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        try {
            ListenableScheduledFuture future = new ListenableScheduledFuture(
                    completer -> executor.schedule(() -> { }, 1, TimeUnit.HOURS));
            // The delay comes from the delegate, which was scheduled one hour out, so it is well
            // over 50 minutes.
            assertTrue(future.getDelay(TimeUnit.MINUTES) > 50);
            assertTrue(future.cancel(true));
            // Cancelling the wrapper also cancels the delegate it follows.
            assertTrue(future.isCancelled() && future.delegate.isCancelled());
        } finally {
            executor.shutdownNow();
        }
    }

    @Test
    public void successOfATaskReachesItsHostsHandler() {
        int[] handled = new int[1];
        // Kind 0 passes the success to the host's handler once; the result itself, null here, is
        // not used.
        new TaskSuccessListener(new TaskHost((TaskHandler) () -> handled[0]++), 0).onSuccess(null);
        assertEquals(1, handled[0]);
    }
}
