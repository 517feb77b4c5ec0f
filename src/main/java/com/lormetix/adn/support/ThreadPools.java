/*
 * Exposes one process-wide executor whose thread is a daemon, so it does not hold the JVM open.
 */
package com.lormetix.adn.support;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ThreadPools {
    /** One background thread for work off the main thread. */
    public static final ExecutorService worker = new ThreadPoolExecutor(1, 1, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), r -> {
        Thread thread = new Thread(r, "lormetix-worker");
        thread.setDaemon(true);
        return thread;
    });
}
