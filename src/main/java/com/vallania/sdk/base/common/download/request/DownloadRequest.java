/*
 * Gathers every caller of one URL on a single request object. start adds the callback and, if no
 * download is running, registers the request in DownloadQueue and fetches on AsyncExecutor. When
 * the fetch ends, the callbacks are taken and running is reset under the object's lock, so the
 * same request can be started again.
 */
package com.vallania.sdk.base.common.download.request;

import com.vallania.sdk.base.common.download.FileCache;
import com.vallania.sdk.base.common.download.FileDownloadManager;
import com.vallania.sdk.base.common.download.internal.queue.DownloadQueue;
import com.vallania.sdk.base.common.download.listener.DownloadCallback;
import com.vallania.sdk.base.common.download.model.DownloadError;
import com.vallania.sdk.base.common.executor.AsyncExecutor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Downloads one URL in the background into the cache's download folder, under the URL's file
 * name, and hands the file to every callback that joined while it ran.
 */
public final class DownloadRequest {
    public final String url;
    private final List<DownloadCallback> callbacks = new ArrayList<>();
    private boolean running;

    public DownloadRequest(String url) {
        this.url = url;
    }

    public void start(DownloadCallback callback) {
        synchronized (this) {
            callbacks.add(callback);
            if (running) {
                return;
            }
            running = true;
        }
        DownloadQueue.activeRequests.put(url, this);
        AsyncExecutor.execute(this::download, "DownloadRequest");
    }

    private void download() {
        File target = null;
        DownloadError error = null;
        try {
            File dir = new File(FileCache.getCacheDir(), "download");
            dir.mkdirs();
            String name = android.net.Uri.parse(url).getLastPathSegment();
            // a decoded segment may hold separators or be "..": only its last part names the file
            name = name == null ? "" : new File(name).getName();
            // Unusable names fall back to "download"; a URL with no path segment, such as a bare
            // host, gives null and so gets that name.
            target = new File(dir, name.isEmpty() || name.equals("..") ? "download" : name);
            FileDownloadManager.fetch(url, target);
        } catch (Exception e) {
            target = null;
            // Only HttpStatusException carries a status; other failures, such as a timeout or a
            // failed rename, report 0.
            error = new DownloadError(e instanceof FileDownloadManager.HttpStatusException
                    ? ((FileDownloadManager.HttpStatusException) e).status : 0, String.valueOf(e.getMessage()));
        }
        List<DownloadCallback> done;
        // A start that gets the lock first is in this copy; one that comes later finds running
        // false and begins a new download.
        synchronized (this) {
            done = new ArrayList<>(callbacks);
            callbacks.clear();
            running = false;
        }
        // remove(url, this) leaves a newer request for the same URL in the map.
        DownloadQueue.activeRequests.remove(url, this);
        for (DownloadCallback callback : done) {
            callback.onComplete(target, error);
        }
    }
}
