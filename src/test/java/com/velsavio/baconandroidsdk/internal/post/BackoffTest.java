/*
 * Checks Backoff, built with an attempt limit and a delay, which runs its action on start and
 * again on each retry. It stops once canRetry turns false or cancel is called. Runs are counted
 * with an AtomicInteger because the action may run on another thread than the test's.
 */
package com.velsavio.baconandroidsdk.internal.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;

/** A request is retried with growing delays until its attempts run out or it is cancelled. */
public class BackoffTest {
    @Test
    public void retriesUntilTheAttemptsRunOut() throws Exception {
        AtomicInteger runs = new AtomicInteger();
        Backoff backoff = new Backoff(3, 10L);
        backoff.setAction(() -> { runs.incrementAndGet(); return Unit.INSTANCE; });
        // start counts as the first attempt. With a limit of 3 the loop issues two retries, and
        // both runs and attemptCount end at 3.
        backoff.start(0);
        while (backoff.canRetry()) {
            backoff.retry();
        }
        // The loop never waits, so the sleep gives the scheduled retries time to run before
        // counting.
        Thread.sleep(300);
        assertEquals(3, runs.get());
        assertEquals(3, backoff.attemptCount());
    }

    @Test
    public void aCancelledBackoffRunsNoMore() throws Exception {
        AtomicInteger runs = new AtomicInteger();
        Backoff backoff = new Backoff(5, 200L);
        backoff.setAction(() -> { runs.incrementAndGet(); return Unit.INSTANCE; });
        backoff.start(0);
        Thread.sleep(100);
        assertTrue(backoff.canRetry());
        backoff.retry();
        // Cancelling right after retry drops the pending run, so only start's run is counted and
        // canRetry turns false.
        backoff.cancel();
        Thread.sleep(400);
        assertEquals(1, runs.get());
        assertFalse(backoff.canRetry());
    }
}
