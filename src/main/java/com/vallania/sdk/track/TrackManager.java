/*
 * Singleton that stores each event as a JSON string and drains the store oldest first. track logs
 * every event before any check, so dropped events still show in the log, then passes storing and
 * flushing to AsyncExecutor. flush repeats the cycle of reading the oldest rows, posting them and
 * deleting them under sendLock, so concurrent flushes take turns and two of them cannot send the
 * same rows.
 */
package com.vallania.sdk.track;

import com.vallania.sdk.base.common.TrackDbHolder;
import com.vallania.sdk.base.common.executor.AsyncExecutor;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.paramter.RequestParams;
import com.vallania.sdk.base.network.JsonRequest;
import com.vallania.sdk.base.network.Networking;
import com.vallania.sdk.track.db.TrackDatabase;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * The SDK's event log. Events are kept in the event database and sent in batches to the server's
 * /track; a batch the server does not take stays for the next event. Before init (no database)
 * and with do-not-track on, events are only logged.
 */
public final class TrackManager {
    private static final TrackManager INSTANCE = new TrackManager();
    /**
     * At most this many events go into one request.
     */
    static final int BATCH = 20;
    private final Object sendLock = new Object();

    private TrackManager() {
    }

    public static TrackManager getInstance() {
        return INSTANCE;
    }

    public void track(TrackEvent event) {
        if (event == null) {
            return;
        }
        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "track " + event);
        TrackDatabase db = TrackDbHolder.holder.trackDb;
        if (TrackConfig.isDoNotTrack() || db == null) {
            return;
        }
        AsyncExecutor.execute(() -> {
            db.add(event.toJson().toString());
            // Every stored event starts a flush, so rows left behind by an earlier failed send go
            // out with the next event.
            flush(db);
        }, "TrackManager-track");
    }

    /** Sends the stored events in batches until none are left or the server refuses one. */
    void flush(TrackDatabase db) {
        // With no base URL yet nothing is sent, and the rows wait for a later flush.
        if (Networking.baseUrl.isEmpty()) {
            return;
        }
        synchronized (sendLock) {
            while (true) {
                List<String[]> rows = db.oldest(BATCH);
                if (rows.isEmpty()) {
                    return;
                }
                try {
                    JSONArray events = new JSONArray();
                    for (String[] row : rows) {
                        events.put(new JSONObject(row[1]));
                    }
                    RequestParams params = new RequestParams(Networking.url("/track")).addBody("events", events);
                    new JsonRequest(params, null).perform();
                    // Deletes up to the last row's id, which is the largest in the batch because
                    // oldest orders by id; for example, rows 5 to 24 give removeUpTo(24). This
                    // runs only when perform returned without throwing.
                    db.removeUpTo(Long.parseLong(rows.get(rows.size() - 1)[0]));
                } catch (Exception e) {
                    VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "track send failed: " + e.getMessage());
                    return;
                }
            }
        }
    }
}
