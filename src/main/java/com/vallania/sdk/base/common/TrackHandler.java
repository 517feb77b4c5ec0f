/*
 * Sends GET tracking requests for URLs, merging concurrent calls for the same URL and skipping
 * URLs that were tracked recently. handleTrack reads the URL list and expiry from a request map,
 * parseTrackUrls and replaceCustomPlaceholders build the final URLs, and trackUrl runs each one.
 * Shared static state ties these steps together: a per-URL lock guards the read of trackedUntil,
 * trackingUrls marks requests in flight, and pendingCallbacks queues every caller of a URL so one
 * result reaches all of them. Each request is queued with a TrackRequestListener that carries the
 * URL and expiry.
 */
package com.vallania.sdk.base.common;

import android.content.Context;
import android.text.TextUtils;

import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.model.api.TrackResult;
import com.vallania.sdk.base.common.paramter.RequestParams;
import com.vallania.sdk.base.network.Networking;
import com.vallania.sdk.base.network.volley.RequestQueue;
import com.vallania.sdk.flow.api.ApiResultCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public abstract class TrackHandler {
    /**
     * Maps a URL to an absolute time in milliseconds; while System.currentTimeMillis is below it,
     * trackUrl answers success without sending a new request.
     */
    public static final HashMap<String, Long> trackedUntil = new HashMap<>();
    /**
     * URLs whose request has been issued; only the caller that adds a URL here sends a request.
     */
    public static final ConcurrentLinkedQueue<String> trackingUrls = new ConcurrentLinkedQueue<>();

    // 按 url 分组的待处理回调，同一个 url 上报结束后统一回调
    public static final HashMap<String, List<TrackCallbackAdapter>> pendingCallbacks = new HashMap<>();
    // 每个 url 一把锁
    public static final ConcurrentHashMap<String, Lock> urlLocks = new ConcurrentHashMap<>();

    public TrackHandler() {
    }

    // 启动追踪
    public static void trackUrl(String trackUrl, int expiryTime, TrackCallbackAdapter callback) {
        // An empty URL gets an immediate failure result and never touches the locks or queues; the
        // callback must be non-null on this path.
        if (TextUtils.isEmpty(trackUrl)) {
            callback.onResult(new TrackResult(trackUrl, "trackUrl is empty"));
            return;
        }
        Lock lock = null;
        try {
            // Creating the lock inside this block stops two threads from each installing their own
            // lock for the same URL. The lock is then read back from the map, whether it was just
            // made or already existed.
            synchronized (urlLocks) {
                Lock existingLock = urlLocks.get(trackUrl);
                if (existingLock == null) {
                    lock = new ReentrantLock();
                    urlLocks.put(trackUrl, lock);
                }
            }
            lock = urlLocks.get(trackUrl);
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [TrackHandler] getLock Failed: " + e);
        }
        try {
            lock.lock();
            if (trackedUntil.containsKey(trackUrl)) {
                Long until = trackedUntil.get(trackUrl);
                // Example: if trackedUntil holds now + 5000 for this URL, a repeat call within
                // five seconds is answered as success and no request is sent.
                if (until != null && System.currentTimeMillis() < until) {
                    VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "start track Url, but the url is tracked and not expiry, return. url = " + trackUrl);
                    callback.onResult(new TrackResult(trackUrl, true));
                    // The lock is dropped from the map on this path, so the next call creates a
                    // fresh one; the finally block still unlocks the local reference.
                    removeLock(trackUrl);
                    return;
                }
            }
        } finally {
            lock.unlock();
        }
        // The callback is queued before the in-flight check, so a caller that finds the URL
        // already tracking still waits for that request's result.
        addToPendingTask(trackUrl, callback);
        if (trackingUrls.contains(trackUrl)) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "start track Url, but the url is tracking, url = " + trackUrl);
            return;
        }
        trackingUrls.add(trackUrl);
        // The single URL is wrapped in a list, so the loop below sends exactly one GET request.
        List<String> list = Arrays.asList(new String[]{trackUrl});
        Context context = AppContextHolder.getInstance().getContext();
        TrackRequestListener listener = new TrackRequestListener(trackUrl, expiryTime);
        // trackUrl is already non-empty and the list non-null, so only a missing application
        // context sends control to the else branch.
        if (!TextUtils.isEmpty(trackUrl) && list != null && context != null) {
            RequestQueue requestQueue = Networking.getTrackingRequestQueue();
            Iterator<String> iterator = list.iterator();

            while (iterator.hasNext()) {
                String url = iterator.next();
                if (!TextUtils.isEmpty(url)) {
                    com.vallania.sdk.base.network.TrackingResponseHandler errListener = new com.vallania.sdk.base.network.TrackingResponseHandler(listener);
                    RequestParams stringRequest = new RequestParams(RequestParams.GET, url);
                    // TrackingResponseHandler wraps the listener and is handed to the request,
                    // which goes onto the shared tracking queue.
                    requestQueue.add(new com.vallania.sdk.base.network.TrackingRequest(context, stringRequest, errListener));
                    VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> track start url = " + url);
                }
            }
        } else {
            // Without a context nothing is sent: the URL leaves the in-flight set, and every
            // queued caller, including this one, gets the failure.
            trackingUrls.remove(trackUrl);
            callbackPendingTaskFinished(trackUrl, new TrackResult(trackUrl, "context is null"));
        }
        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "TrackHandler, start Resolved Url, url = " + trackUrl);
    }

    public static void handleTrack(Map<String, Object> data, ApiResultCallback callback) {
        try {
            ArrayList<String> trackUrlList = parseTrackUrls(data);
            // The default expiry is 10 when the map has no expireTime; a negative value is clamped
            // to 0, so -5 becomes 0.
            int expiryTime = 10;
            if (data.containsKey("expireTime")) {
                // A non-Integer expireTime throws ClassCastException, which the catch logs, and
                // then no URL in the list is tracked.
                expiryTime = (Integer) data.get("expireTime");
            }
            if (expiryTime < 0) {
                expiryTime = 0;
            }
            Iterator<String> iterator = trackUrlList.iterator();
            while (iterator.hasNext()) {
                String trackUrl = iterator.next();
                // Each URL gets its own adapter around the same callback, so the callback is
                // invoked once per URL.
                trackUrl(trackUrl, expiryTime, new TrackCallbackAdapter(callback));
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [TrackHandler] handleTrack failed: " + e);
        }
    }

    public static ArrayList<String> parseTrackUrls(Map<String, Object> data) {
        ArrayList<String> trackUrlList = new ArrayList<>();
        try {
            // Without a trackUrl key the list stays empty. A String, a List with non-String items
            // skipped, or a String[] yields one entry per URL; any other type yields none.
            if (data.containsKey("trackUrl")) {
                // customData may be absent; replaceCustomPlaceholders leaves URLs unchanged when
                // it is not a Map.
                Object customDataObj = data.get("customData");
                Object trackUrlObj = data.get("trackUrl");
                if (trackUrlObj instanceof String) {
                    String trackUrl = (String) trackUrlObj;
                    trackUrl = replaceCustomPlaceholders(trackUrl, customDataObj);
                    trackUrlList.add(trackUrl);
                } else if (trackUrlObj instanceof List) {
                    Iterator<?> iterator = ((List<?>) trackUrlObj).iterator();
                    while (iterator.hasNext()) {
                        Object item = iterator.next();
                        if (item instanceof String) {
                            String trackUrl = (String) item;
                            trackUrl = replaceCustomPlaceholders(trackUrl, customDataObj);
                            trackUrlList.add(trackUrl);
                        }
                    }
                } else if (trackUrlObj instanceof String[]) {
                    String[] urls = (String[]) trackUrlObj;
                    for (String url : urls) {
                        String trackUrl = replaceCustomPlaceholders(url, customDataObj);
                        trackUrlList.add(trackUrl);
                    }
                }
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [TrackHandler] parseTrackUrls Failed: " + e);
        }
        return trackUrlList;
    }

    /**
     * Replaces every {key} in the URL with the matching customData value's toString. For example,
     * t?c={cid}&u={uid} with cid=5 and uid=null becomes t?c=5&u=. Placeholders with no matching
     * key stay as written.
     */
    public static String replaceCustomPlaceholders(String originalUrl, Object customDataObj) {
        String url = originalUrl;
        try {
            if (customDataObj != null && customDataObj instanceof Map) {
                Map<?, ?> customDataMap = (Map<?, ?>) customDataObj;
                for (Map.Entry<?, ?> entry : customDataMap.entrySet()) {
                    // A non-String key throws ClassCastException; the catch then returns the URL
                    // with the replacements made before that entry.
                    String dataKey = (String) entry.getKey();
                    // value 为 null 时用空串替换
                    String dataValue = "";
                    if (entry.getValue() != null) {
                        dataValue = entry.getValue().toString();
                    }
                    url = url.replace("{" + dataKey + "}", dataValue);
                }
            }
            return url;
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [TrackHandler] replaceCustomPlaceholders Failed: " + e);
            return url;
        }
    }

    /**
     * Delivers one result to every caller queued for the URL, then drops the list so later calls
     * start a new one. Holding pendingCallbacks during delivery keeps addToPendingTask from adding
     * to the list mid-delivery.
     */
    public static void callbackPendingTaskFinished(String trackUrl, TrackResult trackResult) {
        try {
            synchronized (pendingCallbacks) {
                List<TrackCallbackAdapter> waitList = pendingCallbacks.get(trackUrl);
                // A URL with no waiters, such as one whose result was already delivered, is a
                // no-op.
                if (waitList == null || waitList.isEmpty()) {
                    return;
                }

                Iterator<TrackCallbackAdapter> iterator = waitList.iterator();

                while (iterator.hasNext()) {
                    ApiResultCallback item = iterator.next();
                    if (item != null) {
                        item.onResult(trackResult);
                    }
                }

                // If a callback throws, the exception leaves the synchronized block before this
                // removal, so the list stays queued and the error is logged.
                pendingCallbacks.remove(trackUrl);
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [TrackHandler] callbackPendingTaskFinished Failed: " + e);
        }
    }

    /**
     * Creates the URL's wait list on first use; the same callback added twice is called twice.
     */
    public static void addToPendingTask(String trackUrl, TrackCallbackAdapter callback) {
        try {
            synchronized (pendingCallbacks) {
                List<TrackCallbackAdapter> waitList = pendingCallbacks.get(trackUrl);
                if (waitList == null) {
                    waitList = new ArrayList<>();
                    pendingCallbacks.put(trackUrl, waitList);
                }
                waitList.add(callback);
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [TrackHandler] addToPendingTask Failed: " + e);
        }
    }

    /**
     * Only removes the map entry; a thread already holding this lock object keeps using it.
     */
    public static void removeLock(String url) {
        try {
            urlLocks.remove(url);
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [TrackHandler] removeLock Failed: " + e);
        }
    }
}
