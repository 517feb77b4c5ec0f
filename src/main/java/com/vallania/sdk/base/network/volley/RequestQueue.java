/*
 * Runs each added request's perform on a fixed pool of daemon threads, reports its URL to
 * Networking.requestDone, then posts deliver to the main looper with the result or the error.
 */
package com.vallania.sdk.base.network.volley;

import android.os.Handler;
import android.os.Looper;

import com.vallania.sdk.base.network.MaticooRequest;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs requests on its own worker threads and answers their listeners on the main thread. */
public class RequestQueue {
    private final ExecutorService workers;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public RequestQueue(String name, int threads) {
        workers = Executors.newFixedThreadPool(threads, runnable -> {
            Thread thread = new Thread(runnable, name);
            // Daemon threads don't keep the process alive; every thread in a pool shares the
            // queue's name.
            thread.setDaemon(true);
            return thread;
        });
    }

    public <T> MaticooRequest<T> add(MaticooRequest<T> request) {
        workers.execute(() -> {
            T result = null;
            VolleyError error = null;
            try {
                result = request.perform();
            } catch (VolleyError e) {
                error = e;
            }
            com.vallania.sdk.base.network.Networking.requestDone(request.getUrl());
            // Copied into final locals because the lambda below can only capture effectively final
            // values.
            final T answer = result;
            final VolleyError failure = error;
            mainHandler.post(() -> request.deliver(answer, failure));
        });
        return request;
    }
}
