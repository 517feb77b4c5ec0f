/*
 * Holds report POSTs for a single later resend and tracks each one's fate with event 6001201 for
 * type 1 or 6001202 for type 2. Sub-flag 1 means queued, 2 means the resend got HTTP 200, and 3
 * means dropped. addRecord queues records; retryPending passes up to maxRetryCount of them to
 * sendRecord in each pass and removes every one it sends. Both methods synchronize on the single
 * instance, which guards pendingRecords and sentCount.
 */
package com.lormetix.adn.report;

import com.lormetix.adn.config.ConfigStore;
import com.lormetix.adn.tracking.EventParams;
import com.lormetix.adn.event.EventDispatcher;
import com.lormetix.adn.http.Request;
import com.lormetix.adn.http.Response;
import com.lormetix.adn.network.NetworkClient;
import com.lormetix.adn.network.RequestCallback;
import com.lormetix.adn.request.BodyRequest;
import com.lormetix.adn.task.Task;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportRetryQueue {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built object.
     */
    public static volatile ReportRetryQueue instance;

    public final List<ReportRetryRecord> pendingRecords = new ArrayList<>();
    /**
     * True when config "odcere" is 0, which is the default, and read once at class load; while
     * true, type 1 records are neither queued nor sent.
     */
    public final static boolean type1Enabled = ConfigStore.getInt("odcere", 0, null, null) == 0;//动态开关
    public final static boolean type2Enabled = ConfigStore.getInt("odccre", 0, null, null) == 0;//动态开关
    /**
     * Cap on requests enqueued per retryPending pass, default 50, read once at class load.
     */
    public final static int maxRetryCount = ConfigStore.getInt("odcsrmc", 50, null, null);//动态开关
    /**
     * Reset at the start of each pass and raised only when a request is enqueued, so expired
     * records and JSON failures do not count toward the cap.
     */
    public int sentCount;

    public static ReportRetryQueue getInstance() {
        if (instance == null) {
            synchronized (ReportRetryQueue.class) {
                if (instance == null) {
                    instance = new ReportRetryQueue();
                }
            }
        }
        return instance;
    }

    /**
     * Types other than 1 and 2 are queued without a queued event, and the list has no size bound.
     */
    public synchronized void addRecord(String url, int type, EventParams eventParams, JSONObject postBody) {
        if (type == 1) {
            if (type1Enabled) {
                return;
            }
            EventDispatcher.reportWithSubFlags(6001201, eventParams, 1);
        }
        if (type == 2) {
            if (type2Enabled) {
                return;
            }
            EventDispatcher.reportWithSubFlags(6001202, eventParams, 1);
        }
        ReportRetryRecord record = new ReportRetryRecord(url, type, eventParams, postBody);
        this.pendingRecords.add(record);
    }

    public synchronized void retryPending() {
        if (this.pendingRecords.isEmpty()) {
            return;
        }
        this.sentCount = 0;
        // Iterates over a copy because records are removed from pendingRecords inside the loop;
        // removing while iterating the list itself would throw ConcurrentModificationException.
        List<ReportRetryRecord> snapshot = new ArrayList<>(pendingRecords);
        for (ReportRetryRecord record : snapshot) {
            if (this.sentCount >= maxRetryCount) {
                break;
            }
            // Records of a switched-off type stay in pendingRecords untouched.
            boolean type1Skipped = record.getType() == 1 && type1Enabled;
            boolean type2Skipped = record.getType() == 2 && type2Enabled;
            if (!type1Skipped && !type2Skipped) {
                sendRecord(record);
                // The record is removed after one attempt whatever the outcome; the callbacks
                // never put it back.
                pendingRecords.remove(record);
            }
        }
    }

    /**
     * Expired records are reported as dropped and no request is made. Otherwise the body gains
     * report_type "1" and raw_timestamp, set to the record's creation time, and is POSTed at low
     * priority; the result arrives later through the callback.
     */
    public final void sendRecord(ReportRetryRecord record) {
        if (record.isExpired()) {
            reportDropped(record);
            return;
        }
        // When the record has a body, that same JSONObject is changed in place.
        JSONObject postBody = record.getPostBody() != null ? record.getPostBody() : new JSONObject();
        try {
            postBody.put("report_type", "1");
            postBody.put("raw_timestamp", record.getTime());
        } catch (JSONException e) {
            reportDropped(record);
            return;
        }
        // String.getBytes() uses the platform default charset, which is UTF-8 on Android.
        BodyRequest retryRequest = new BodyRequest(record.getUrl(), Request.Method.POST, postBody.toString().getBytes());
        NetworkClient.getInstance().enqueue(retryRequest, Task.Priority.Low, new RequestCallback() {
            @Override
            public void onResponse(Request request, Response response) {
                // Only status 200 counts as success; every other status is reported as dropped.
                if (response.getStatusCode() == 200) {
                    if (record.getType() == 1) {
                        EventDispatcher.reportWithSubFlags(6001201, record.getBizExtra(), 2);
                    } else if (record.getType() == 2) {
                        EventDispatcher.reportWithSubFlags(6001202, record.getBizExtra(), 2);
                    }
                } else {
                    reportDropped(record);
                }
            }

            @Override
            public void onFailure(Request request, int errorCode, Exception e) {
                reportDropped(record);
            }
        });
        // Counted when the request is enqueued, not when it is confirmed.
        sentCount++;
    }

    /**
     * Sends sub-flag 3; types other than 1 and 2 report nothing.
     */
    public final void reportDropped(ReportRetryRecord record) {
        if (record.getType() == 1) {
            EventDispatcher.reportWithSubFlags(6001201, record.getBizExtra(), 3);
        } else if (record.getType() == 2) {
            EventDispatcher.reportWithSubFlags(6001202, record.getBizExtra(), 3);
        }
    }
}
