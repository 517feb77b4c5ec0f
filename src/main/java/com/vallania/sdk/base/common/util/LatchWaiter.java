/*
 * Pairs a latch sized to the expected number of results with a flag that other threads can read
 * without locking.
 */
package com.vallania.sdk.base.common.util;

import java.util.concurrent.CountDownLatch;

/** Waits for a number of results; released is set once the wait is given up or ended early. */
public final class LatchWaiter {
    public final CountDownLatch latch;
    /**
     * volatile, so a value set by one thread is seen by threads waiting on the latch.
     */
    public volatile boolean released;

    public LatchWaiter(int count) {
        this.latch = new CountDownLatch(count);
    }
}
