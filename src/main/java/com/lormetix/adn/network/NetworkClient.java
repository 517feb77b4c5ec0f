/*
 * Queues HTTP requests on a fixed pool of two threads whose work queue is a PriorityBlockingQueue,
 * so waiting jobs are taken in Job.compareTo order. execute can also be called directly: it opens
 * a connection, writes a JSON body when one is present and reads the whole reply, error bodies
 * included, into a Response. Job.run turns any exception from execute into onFailure with ERROR_IO
 * and otherwise calls onResponse, so each callback gets exactly one of the two.
 */
package com.lormetix.adn.network;

import com.lormetix.adn.http.Request;
import com.lormetix.adn.http.Response;
import com.lormetix.adn.task.Task;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Runs requests on two worker threads, higher priority first (then in order of arrival); the
 * callback runs on the worker.
 */
public final class NetworkClient {
    public static final int ERROR_IO = -1;
    private static volatile NetworkClient instance;
    /**
     * Incremented once per enqueue, giving jobs of equal priority first-in-first-out order.
     */
    private final AtomicLong sequence = new AtomicLong();
    /**
     * Core and maximum size are both 2, so threads are not retired after 30 idle seconds, and the
     * queue is unbounded. A ThreadPoolExecutor hands a task straight to a new thread while fewer
     * than two exist, so ordering applies only to jobs that wait in the queue.
     */
    private final ThreadPoolExecutor executor = new ThreadPoolExecutor(2, 2, 30, TimeUnit.SECONDS, new PriorityBlockingQueue<>());

    /**
     * Double-checked locking; the volatile field makes the fully built client visible to other
     * threads.
     */
    public static NetworkClient getInstance() {
        if (instance == null) {
            synchronized (NetworkClient.class) {
                if (instance == null) {
                    instance = new NetworkClient();
                }
            }
        }
        return instance;
    }

    public void enqueue(Request request, Task.Priority priority, RequestCallback callback) {
        executor.execute(new Job(request, priority, sequence.incrementAndGet(), callback));
    }

    /** Runs the request on the calling thread. */
    public static Response execute(Request request) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        // A connect over 5 s or a read stall over 10 s throws, which Job.run reports as ERROR_IO.
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(10000);
        connection.setRequestMethod(request.getMethod().name());
        byte[] body = request.getBody();
        // Without a body nothing is written and no Content-Type is set; with one, the type is
        // always JSON.
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
        }
        int code = connection.getResponseCode();
        // For 400 and above the error stream is read instead, for example a 404 page; if that
        // stream is null the Response gets an empty body rather than an exception.
        InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        if (in != null) {
            try (InputStream stream = in) {
                stream.transferTo(bytes);
            }
        }
        connection.disconnect();
        return new Response(code, bytes.toByteArray());
    }

    private static final class Job implements Runnable, Comparable<Job> {
        final Request request;
        final Task.Priority priority;
        final long order;
        final RequestCallback callback;

        Job(Request request, Task.Priority priority, long order, RequestCallback callback) {
            this.request = request;
            this.priority = priority;
            this.order = order;
            this.callback = callback;
        }

        @Override
        public void run() {
            Response response;
            try {
                response = execute(request);
            } catch (Exception e) {
                // A null callback is allowed: the request still runs and its outcome is dropped.
                if (callback != null) {
                    callback.onFailure(request, ERROR_IO, e);
                }
                return;
            }
            if (callback != null) {
                callback.onResponse(request, response);
            }
        }

        @Override
        public int compareTo(Job other) {
            // Enum compareTo follows declaration order, so the constant declared first sorts
            // first. The sequence breaks ties: of two jobs with the same priority numbered 7 and
            // 9, job 7 runs first.
            int byPriority = priority.compareTo(other.priority);
            return byPriority != 0 ? byPriority : Long.compare(order, other.order);
        }
    }
}
