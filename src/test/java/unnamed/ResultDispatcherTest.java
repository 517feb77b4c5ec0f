/*
 * Builds ResultDispatcher through four constructors, each selected by its argument types and a
 * trailing kind number, and checks the behaviour each one gives. With a task completion source it
 * copies task outcomes, and with an AccessController it turns a yes-or-no answer into proceeding
 * or asking for file access. With an executor or a coroutine context it becomes the body attached
 * to a Completer that completes a CompleterFuture. Every callback is invoked directly, so each
 * outcome can be checked as soon as the call returns.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** ResultDispatcher's kinds: task outcomes, file access and futures completed by a task or a coroutine. */
@RunWith(RobolectricTestRunner.class)
public class ResultDispatcherTest {
    // Tasks: a result or error is copied to the source; a second empty outcome cancels the token.
    @Test
    public void taskOutcomeIsCopiedAndASecondEmptyOneCancelsTheToken() throws Exception {
        TaskCompletionSource<Object> source = new TaskCompletionSource<>();
        AtomicBoolean flag = new AtomicBoolean();
        CancellationTokenSource token = new CancellationTokenSource();
        // The same dispatcher and flag are reused so the second canceled task follows the first;
        // only that second one cancels the token.
        ResultDispatcher copy = new ResultDispatcher(source, flag, token, 0);
        copy.then(Tasks.forCanceled());
        assertFalse(token.getToken().isCancellationRequested());
        copy.then(Tasks.forCanceled());
        assertTrue(token.getToken().isCancellationRequested());
        // A successful task still sets its result on the source after the token has been
        // cancelled.
        copy.then(Tasks.forResult("done"));
        assertEquals("done", source.getTask().getResult());
        TaskCompletionSource<Object> failed = new TaskCompletionSource<>();
        IOException error = new IOException();
        // A failed task hands on the very same exception object.
        new ResultDispatcher(failed, flag, token, 0).then(Tasks.forException(error));
        assertSame(error, failed.getTask().getException());
    }

    // Access: a grant goes on; a refusal asks for FILES access by name.
    @Test
    public void refusedAccessAsksForFileAccessByName() {
        List<Object> asked = new ArrayList<>();
        // The fake controller records what it is asked for and grants at once by calling proceed.
        AccessController controller = new AccessController((items, callback, first, second) -> {
            asked.addAll(items);
            callback.proceed();
        });
        int[] proceeded = {0};
        AccessCallback callback = () -> proceeded[0]++;
        // true proceeds without asking; false asks for FILES access under the given name, and the
        // fake's proceed brings the count to 2.
        new ResultDispatcher(controller, callback, "photos", 0).onSuccess(true);
        assertEquals(1, proceeded[0]);
        assertTrue(asked.isEmpty());
        new ResultDispatcher(controller, callback, "photos", 0).onSuccess(false);
        assertEquals(List.of(new Pair<>("photos", AccessType.FILES)), asked);
        assertEquals(2, proceeded[0]);
    }

    // Futures: the executor's task completes the future; a cancelled future skips the action.
    @Test
    public void executorTaskCompletesTheFutureUnlessCancelled() throws Exception {
        List<Runnable> queued = new ArrayList<>();
        int[] runs = {0};
        Function0<Object> action = () -> ++runs[0];
        CompleterFuture future = new CompleterFuture();
        // attachCompleter returns the tag and only queues work on the executor; nothing runs until
        // the queued runnable does.
        assertEquals("tag", new ResultDispatcher((Executor) queued::add, "tag", action, 0).attachCompleter(new Completer(future)));
        queued.get(0).run();
        assertEquals(1, future.get());
        CompleterFuture cancelled = new CompleterFuture();
        new ResultDispatcher((Executor) queued::add, "tag", action, 0).attachCompleter(new Completer(cancelled));
        // Cancelling before the queued task runs means the action is skipped, so runs stays at 1.
        cancelled.cancel(false);
        queued.get(1).run();
        assertEquals(1, runs[0]);
    }

    // Futures: the coroutine's result completes the future; cancelling it cancels the job.
    @Test
    public void coroutineCompletesTheFutureAndCancellingItCancelsTheJob() throws Exception {
        Function2<Object, Object, Object> block = (scope, continuation) -> 5;
        CompleterFuture future = new CompleterFuture();
        // With an unconfined dispatcher and DEFAULT start the block runs at once, and its 5
        // completes the future.
        new ResultDispatcher(JobKt.Job(null).plus(Dispatchers.getUnconfined()), CoroutineStart.DEFAULT, block, 3).attachCompleter(new Completer(future));
        assertEquals(5, future.get());
        CompletableJob job = JobKt.Job(null);
        CompleterFuture cancelled = new CompleterFuture();
        // LAZY start keeps the block from running; cancelling the future then cancels the job
        // passed in the context.
        new ResultDispatcher(job.plus(Dispatchers.getUnconfined()), CoroutineStart.LAZY, block, 3).attachCompleter(new Completer(cancelled));
        cancelled.cancel(false);
        assertTrue(job.isCancelled());
    }
}
