/*
 * Schedules blocks on CoroutineScopeHandler.INSTANCE for each ScheduleType and records the thread
 * that runs them. MAIN blocks wait in the main looper's queue until Robolectric idles it, so the
 * check before idling proves the call is asynchronous. IO and DEFAULT blocks run on other threads,
 * and a one-slot blocking queue hands their thread back. The 5 second poll ends a block that never
 * runs with an assertion rather than a hang.
 */
package com.velsavio.oneringandroid.concurrency.scheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class CoroutineScopeHandlerTest {
    @Test
    public void blocksRunLaterOnTheMainThreadOrOffIt() throws Exception {
        List<Thread> onMain = new ArrayList<>();
        CoroutineScopeHandler.INSTANCE.schedule(ScheduleType.MAIN, (scope, continuation) -> {
            onMain.add(Thread.currentThread());
            return Unit.INSTANCE;
        });
        // schedule returns before the block has run; the main looper runs it.
        assertTrue(onMain.isEmpty());
        // Idling the main looper runs the queued block on the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(Looper.getMainLooper().getThread()), onMain);

        for (ScheduleType type : new ScheduleType[] {ScheduleType.IO, ScheduleType.DEFAULT}) {
            BlockingQueue<Thread> ran = new ArrayBlockingQueue<>(1);
            CoroutineScopeHandler.INSTANCE.schedule(type, (scope, continuation) -> {
                ran.add(Thread.currentThread());
                return Unit.INSTANCE;
            });
            Thread thread = ran.poll(5, TimeUnit.SECONDS);
            assertTrue(type + " did not run", thread != null);
            assertNotEquals(Looper.getMainLooper().getThread(), thread);
        }
    }
}
