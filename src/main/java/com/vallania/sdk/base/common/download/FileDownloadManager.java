/*
 * Keeps, for each URL, a list of waiting listeners in LISTENERS. The caller whose fresh list wins
 * putIfAbsent runs the download on AsyncExecutor, and later callers only add themselves to that
 * list. When the download ends, the download thread removes the list from the map and copies it
 * under the list's own lock, so joining and completing are ordered by that lock. Listeners are
 * stored either directly or as a WeakReference, and resolve unwraps them before each call.
 */
package com.vallania.sdk.base.common.download;

import com.vallania.sdk.base.common.executor.AsyncExecutor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Downloads ad files into the FileCache. A URL that is cached answers at once; a URL already
 * downloading gets the new listener added, so each URL is fetched once at a time.
 */
public final class FileDownloadManager {
    private static final ConcurrentHashMap<String, List<Object>> LISTENERS = new ConcurrentHashMap<>();

    /** Progress in percent, then the end: the cached file, or null and the error text. */
    public interface FileDownloadListener {
        default void onProgress(int progress) {
        }

        void onFinished(File file, String errorMsg);
    }

    /** A download answered with an HTTP status other than 2xx. */
    public static final class HttpStatusException extends IOException {
        public final int status;

        public HttpStatusException(int status) {
            super("HTTP status " + status);
            this.status = status;
        }
    }

    private FileDownloadManager() {
    }

    /**
     * Same as downloadFileAsync: the listener runs on the download thread, or at once on the
     * calling thread when the URL is empty or already cached.
     */
    public static void downloadFile(String url, FileDownloadListener listener) {
        start(url, listener);
    }

    public static void downloadFileAsync(String url, FileDownloadListener listener) {
        start(url, listener);
    }

    /** As downloadFileAsync, but the listener is held weakly, so a closed screen is not kept. */
    public static void downloadFileAsyncWithWeak(String url, FileDownloadListener listener) {
        start(url, listener == null ? null : new WeakReference<>(listener));
    }

    public static void removeFileDownloadListener(String url, FileDownloadListener listener) {
        List<Object> list = url == null ? null : LISTENERS.get(url);
        if (list == null) {
            return;
        }
        synchronized (list) {
            // Matches by identity, whether the listener was stored directly or weakly; progress
            // already being sent from an earlier copy of the list may still reach it.
            list.removeIf(item -> item == listener || (item instanceof WeakReference && ((WeakReference<?>) item).get() == listener));
        }
    }

    /** Downloads on the calling thread (joining a running download); the cached file, or null on failure. */
    public static File downloadFile(String url) {
        java.util.concurrent.CountDownLatch done = new java.util.concurrent.CountDownLatch(1);
        File[] result = new File[1];
        start(url, (FileDownloadListener) (file, errorMsg) -> {
            result[0] = file;
            done.countDown();
        });
        try {
            // On timeout this returns null while the download goes on, and the listener's later
            // write to result has no effect. An interrupt is restored, and whatever result holds
            // at that moment is returned.
            done.await(60, java.util.concurrent.TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return result[0];
    }

    private static void start(String url, Object listener) {
        if (url == null || url.isEmpty()) {
            // Throughout, an empty error string means success; a failure always carries some text.
            notify(listener, null, "url is empty");
            return;
        }
        if (FileCache.isCached(100, url)) {
            notify(listener, FileCache.getCacheFile(url), "");
            return;
        }
        List<Object> fresh = new ArrayList<>();
        // first is true only for the caller whose own list went into the map, and that caller
        // alone starts the download.
        List<Object> list = LISTENERS.putIfAbsent(url, fresh);
        boolean first = list == null;
        list = first ? fresh : list;
        if (listener != null) {
            boolean closed;
            synchronized (list) {
                // The download may have finished between putIfAbsent and this lock and taken its
                // list out of the map. A listener added then would never be called, so start runs
                // again and either finds the file cached or begins a new download.
                closed = LISTENERS.get(url) != list;
                if (!closed) {
                    list.add(listener);
                }
            }
            if (closed) {
                start(url, listener);
                return;
            }
        }
        // Joining callers stop here; a null listener from the first caller still starts a download
        // that only fills the cache.
        if (!first) {
            return;
        }
        final List<Object> waiting = list;
        AsyncExecutor.execute(() -> {
            File file = FileCache.getCacheFile(url);
            String error = "";
            try {
                fetch(url, file, percent -> {
                    // The list is copied for every progress step, so listeners that join
                    // mid-download get progress from then on.
                    for (Object item : snapshot(waiting)) {
                        FileDownloadListener target = resolve(item);
                        if (target != null) {
                            target.onProgress(percent);
                        }
                    }
                });
            } catch (Exception e) {
                file = null;
                error = String.valueOf(e.getMessage());
            }
            List<Object> finished;
            synchronized (waiting) {
                // remove(url, waiting) drops only this list, and does it under the same lock that
                // add uses.
                LISTENERS.remove(url, waiting);
                finished = new ArrayList<>(waiting);
            }
            // Listeners run outside the lock and after the URL has left the map, so a listener
            // that asks for the same URL again is not added to this finished list.
            for (Object item : finished) {
                notify(item, file, error);
            }
        }, "FileDownloadManager");
    }

    private static List<Object> snapshot(List<Object> list) {
        synchronized (list) {
            return new ArrayList<>(list);
        }
    }

    private static FileDownloadListener resolve(Object item) {
        Object target = item instanceof WeakReference ? ((WeakReference<?>) item).get() : item;
        return (FileDownloadListener) target;
    }

    private static void notify(Object item, File file, String error) {
        FileDownloadListener listener = resolve(item);
        if (listener != null) {
            listener.onFinished(file, error);
        }
    }

    interface Progress {
        void onProgress(int percent);
    }

    public static void fetch(String url, File target) throws IOException {
        fetch(url, target, null);
    }

    /** Writes the URL's body to a part file first, so a failed download leaves no cache entry. */
    static void fetch(String url, File target, Progress progress) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        try {
            int status = connection.getResponseCode();
            // A non-2xx status throws HttpStatusException, and DownloadRequest passes its status
            // on in DownloadError.
            if (status < 200 || status > 299) {
                throw new HttpStatusException(status);
            }
            long total = connection.getContentLengthLong();
            File part = new File(target.getPath() + ".part");
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    if (progress != null && total > 0) {
                        // Percent is done*100/total in integer division, so 8,192 of 20,000 bytes
                        // gives 40. When the length is unknown (total -1), no step is sent before
                        // the final 100.
                        progress.onProgress((int) (done * 100 / total));
                    }
                }
            }
            if (!part.renameTo(target)) {
                part.delete();
                throw new IOException("cannot move " + part + " to " + target);
            }
            if (progress != null) {
                progress.onProgress(100);
            }
        } finally {
            connection.disconnect();
        }
    }
}
