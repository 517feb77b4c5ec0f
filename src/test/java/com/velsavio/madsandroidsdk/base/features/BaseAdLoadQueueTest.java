/*
 * Drives the process-wide load queue directly. Each enqueued job only appends its name to started,
 * so the list shows which jobs ran and in what order. The After hook empties the queue so the
 * singleton's state does not carry into the next test. The last test checks the retry delay
 * helper.
 */
package com.velsavio.madsandroidsdk.base.features;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.velsavio.madsandroidsdk.base.AdFormat;
import com.velsavio.madsandroidsdk.utils.MediationUtils;

import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

/** The load queue runs one load per full-screen format at a time; retries wait longer each time. */
public class BaseAdLoadQueueTest {
    private final BaseAdLoadQueue queue = BaseAdLoadQueue.INSTANCE;
    private final List<String> started = new ArrayList<>();

    @After
    public void reset() {
        queue.resetAllLoadQueue$MAdsAndroidSdk_release();
    }

    private void enqueue(AdFormat format, boolean highPriority, String name) {
        queue.enqueueLoadProcess$MAdsAndroidSdk_release(format, highPriority, () -> {
            started.add(name);
            return Unit.INSTANCE;
        });
    }

    @Test
    public void oneLoadRunsPerFormatAndHighPriorityLoadsGoFirst() {
        // A job runs inside enqueue when its format is idle; later jobs for the same busy format
        // wait.
        enqueue(AdFormat.Interstitial, false, "first");
        enqueue(AdFormat.Interstitial, false, "standard");
        enqueue(AdFormat.Interstitial, true, "postbid1");
        enqueue(AdFormat.Interstitial, true, "postbid2");
        // Rewarded runs at once although the interstitial slot is busy, since each format is
        // queued on its own.
        enqueue(AdFormat.RewardedVideo, false, "rewarded");
        assertEquals(Arrays.asList("first", "rewarded"), started);
        assertTrue(queue.isRunningLoadProcess$MAdsAndroidSdk_release(AdFormat.Interstitial));

        // Each release frees the interstitial slot and starts the next waiting job. High-priority
        // jobs come first, the latest enqueued of them first (postbid2 before postbid1), and then
        // the standard job.
        queue.releaseLoadProcess$MAdsAndroidSdk_release(AdFormat.Interstitial);
        queue.releaseLoadProcess$MAdsAndroidSdk_release(AdFormat.Interstitial);
        queue.releaseLoadProcess$MAdsAndroidSdk_release(AdFormat.Interstitial);
        assertEquals(Arrays.asList("first", "rewarded", "postbid2", "postbid1", "standard"), started);
    }

    @Test
    public void clearDropsTheWaitingLoadsAndFreesTheFormat() {
        enqueue(AdFormat.RewardedVideo, false, "a");
        enqueue(AdFormat.RewardedVideo, false, "b");
        queue.clear$MAdsAndroidSdk_release(AdFormat.RewardedVideo);
        assertFalse(queue.isRunningLoadProcess$MAdsAndroidSdk_release(AdFormat.RewardedVideo));
        // Releasing after clear starts nothing, because "b" was dropped.
        queue.releaseLoadProcess$MAdsAndroidSdk_release(AdFormat.RewardedVideo);
        assertEquals(Arrays.asList("a"), started);
    }

    @Test
    public void bannerLoadsAreNotQueued() {
        enqueue(AdFormat.Banner, false, "banner");
        enqueue(AdFormat.MREC, false, "mrec");
        // Banner and MREC jobs are neither run nor marked as running.
        assertTrue(started.isEmpty());
        assertFalse(queue.isRunningLoadProcess$MAdsAndroidSdk_release(AdFormat.Banner));
    }

    @Test
    public void retryDelayDoublesFromOneHundredMilliseconds() {
        MediationUtils utils = MediationUtils.INSTANCE;
        // The delay is 100 ms doubled per attempt: 100·2^0 = 100, 100·2^3 = 800.
        assertEquals(100L, utils.calculateExponentialBackoffDelay$MAdsAndroidSdk_release(0));
        assertEquals(800L, utils.calculateExponentialBackoffDelay$MAdsAndroidSdk_release(3));
    }
}
