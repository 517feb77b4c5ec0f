/*
 * Sends tracking pings on one background daemon thread: each URL is queued and requested in order,
 * its response code is logged, and any failure is logged and dropped.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast;

import android.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends a VAST ad's tracking requests: a(url) requests the URL (GET) on its own thread, so the
 * caller never waits, and only logs a request that fails; the answer is not read.
 */
public final class p1 {
    /**
     * One worker thread runs the requests one at a time in submission order; because it is a
     * daemon thread, it does not keep the process alive.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "vast-tracking");
        thread.setDaemon(true);
        return thread;
    });

    public void a(String url) {
        executor.execute(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                try {
                    // A request may wait up to 10 seconds to connect and 10 more to read before it
                    // fails, and later URLs wait behind it in the queue.
                    connection.setConnectTimeout(10_000);
                    connection.setReadTimeout(10_000);
                    // getResponseCode is what sends the GET request; the response body is never
                    // read.
                    Log.d("VastTracker", "Tracked " + url + ": " + connection.getResponseCode());
                } finally {
                    connection.disconnect();
                }
            } catch (IOException | RuntimeException e) {
                Log.w("VastTracker", "Failed to track " + url, e);
            }
        });
    }
}
