/*
 * Reports are held in one list guarded by the instance lock: record, reports and drainJson are
 * synchronized, while start reads only the clock and needs no lock. A step is kept only once it is
 * passed to record, so a step that is started but never recorded is never sent. Callers get a copy
 * or JSON text, never the list itself.
 */
package com.moloco.sdk.acm.recorder;

import com.moloco.sdk.acm.MetricsReport;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Collects the SDK's timed steps (operational metrics) until they are sent: start opens a step,
 * record keeps it once stopped, and drainJson hands out the kept steps as JSON and forgets them.
 */
public final class MetricsRecorder {
    /**
     * Shared between threads and touched only under the instance lock.
     */
    private final List<MetricsReport> reports = new ArrayList<>();

    public MetricsReport start(String name) {
        // Builds a report stamped with the current time and keeps nothing, so two starts never
        // clash.
        return new MetricsReport(name, System.currentTimeMillis());
    }

    public synchronized void record(MetricsReport report) {
        reports.add(report);
    }

    public synchronized List<MetricsReport> reports() {
        // A copy, so callers can iterate it while other threads keep recording.
        return new ArrayList<>(reports);
    }

    /** The kept steps as a JSON array of name, start, duration and success; the recorder is then empty. */
    public synchronized String drainJson() {
        // Each kept step becomes one object, for example
        // {"name":"native_ad_load","start":…,"duration":…,"success":true}.
        JSONArray array = new JSONArray();
        try {
            for (MetricsReport report : reports) {
                array.put(new JSONObject()
                        .put("name", report.name)
                        .put("start", report.startTimeMs)
                        .put("duration", report.durationMs)
                        .put("success", report.success));
            }
        } catch (JSONException e) {
            // This throws before the clear below runs, so the steps stay kept for a later drain.
            throw new IllegalArgumentException(e);
        }
        // The list is cleared only after every step is in the array, so no step is dropped
        // halfway.
        reports.clear();
        return array.toString();
    }
}
