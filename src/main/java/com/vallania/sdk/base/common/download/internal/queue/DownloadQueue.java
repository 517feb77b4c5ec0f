/*
 * DownloadRequest adds itself here, keyed by URL, when it starts, and removes itself when its
 * download ends.
 */
package com.vallania.sdk.base.common.download.internal.queue;

import com.vallania.sdk.base.common.download.request.DownloadRequest;

import java.util.concurrent.ConcurrentHashMap;

/** The download requests running now, by URL, so a second caller joins the running one. */
public final class DownloadQueue {
    public static final ConcurrentHashMap<String, DownloadRequest> activeRequests = new ConcurrentHashMap<>();

    private DownloadQueue() {
    }
}
