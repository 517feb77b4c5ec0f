/*
 * Exercises the shared ApiCoordinator singleton. runApi either runs an operation's action or calls
 * its failure callback, and finishApi marks an operation's step as done. Both callbacks write into
 * one queue: the action as "ran <name>", the failure as its type. The singleton is reset after
 * every test so no finished step leaks into the next.
 */
package com.velsavio.baconandroidsdk.internal.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.velsavio.baconandroidsdk.model.Failure;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

/** An operation runs only after its setup finished; before, its failure callback gets why. */
@RunWith(RobolectricTestRunner.class)
public class ApiCoordinatorTest {
    /**
     * Each test records at most a few events. If four ever sat unpolled, add would throw.
     */
    private final BlockingQueue<Object> events = new ArrayBlockingQueue<>(4);

    @After
    public void reset() {
        ApiCoordinator.INSTANCE.resetAll();
    }

    private void run(ApiOperation operation) {
        ApiCoordinator.INSTANCE.runApi(operation,
                () -> { events.add("ran " + operation); return Unit.INSTANCE; },
                failure -> { events.add(failure.getType()); return Unit.INSTANCE; });
    }

    @Test
    public void anOperationBeforeItsSetupFailsWithItsSetupsFailure() throws Exception {
        run(ApiOperation.DATA);
        // Idling the main looper runs any work queued there, so a failure delivered through it
        // arrives before the poll.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Failure.FailureType.CONSENT_NOT_INITIALIZED, events.poll(2, TimeUnit.SECONDS));
        run(ApiOperation.FEATURE_RESTRICTIONS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Failure.FailureType.FEATURE_RESTRICTIONS_NOT_INITIALIZED, events.poll(2, TimeUnit.SECONDS));
    }

    @Test
    public void afterItsSetupAnOperationRunsOnceAtATime() throws Exception {
        // Marking USER_DELETION finished with success is what lets FORGET_USER run at all. Without
        // it, the call would take the failure path as in the first test.
        ApiCoordinator.INSTANCE.finishApi(ApiOperation.USER_DELETION, true);
        run(ApiOperation.FORGET_USER);
        assertEquals("ran FORGET_USER", events.poll(2, TimeUnit.SECONDS));
        // Still running: a second call is dropped without a callback.
        run(ApiOperation.FORGET_USER);
        assertNull(events.poll(300, TimeUnit.MILLISECONDS));
        // Finishing FORGET_USER frees it, so the next call runs its action again.
        ApiCoordinator.INSTANCE.finishApi(ApiOperation.FORGET_USER, true);
        run(ApiOperation.FORGET_USER);
        assertEquals("ran FORGET_USER", events.poll(2, TimeUnit.SECONDS));
    }
}
