/*
 * Queues JSON posts as files in a folder and sends them later in arrival order. Each file holds
 * the URL, one newline, and then the body. Both methods are synchronized on the instance, so a
 * send never sees a half-written file from enqueue, and the sequence counter is never used twice
 * at once.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport;

import com.moloco.sdk.internal.services.events.EventService;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * Sends JSON posts that must not be lost: enqueue writes each one to a file in the queue folder,
 * and sendPending posts them in the order they came and deletes those the server took. A refused
 * or unreachable post stays for the next sendPending.
 */
public final class PersistentTransport {
    public final File folder;
    /**
     * Counts up per instance and starts at 0, so files written in the same millisecond still get
     * distinct names that keep their order.
     */
    private long sequence;

    public PersistentTransport(File folder) {
        this.folder = folder;
    }

    public synchronized void enqueue(String url, String body) {
        folder.mkdirs();
        // Zero-padding makes name order match time order. For example, time 42 with sequence 7
        // gives 0000000000000000042-000007, which sorts before time 100.
        String name = String.format("%019d-%06d", System.currentTimeMillis(), sequence++);
        try {
            // The URL goes before the first newline, so the URL must not contain one; the body may
            // contain any number.
            Files.write(new File(folder, name).toPath(), (url + "\n" + body).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // Write failures surface as unchecked exceptions, so callers do not need to declare
            // IOException.
            throw new UncheckedIOException(e);
        }
    }

    /** Posts the queued requests; yields how many the server took. */
    public synchronized int sendPending() {
        File[] files = folder.listFiles();
        // A folder that is missing or unreadable gives a null listing, so nothing is sent.
        if (files == null) {
            return 0;
        }
        // All files share the folder, so sorting by path sorts by name, which is arrival order.
        Arrays.sort(files);
        int sent = 0;
        for (File file : files) {
            String request;
            try {
                request = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            } catch (IOException e) {
                // A read failure ends the whole run. Files already posted are deleted, and the
                // rest wait for the next call.
                throw new UncheckedIOException(e);
            }
            // Only the first newline splits the file, so newlines inside the body stay in the
            // body.
            int split = request.indexOf('\n');
            // The file is deleted and counted only when the post returns true. Otherwise it stays
            // and the loop goes on to the next file.
            if (EventService.postIfReachable(request.substring(0, split), request.substring(split + 1))) {
                file.delete();
                sent++;
            }
        }
        return sent;
    }
}
