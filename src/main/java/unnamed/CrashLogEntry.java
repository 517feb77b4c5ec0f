/*
 * Pairs a report file with its parsed JSON and hands the timestamp, when present, to
 * TimestampedItem; validity and the sent text both come from that JSON.
 */
package unnamed;

import java.io.File;

import org.json.JSONObject;

/**
 * A stored crash, hang or analysis report read from its file: valid when it carries its time and
 * either a call stack or the names of the features that it concerns. It is sent as its JSON text.
 */
public final class CrashLogEntry extends TimestampedItem {
    public final File file;
    public final JSONObject report;

    public CrashLogEntry(File file, JSONObject report) {
        // A missing report or key passes a null time, which isValid then rejects. has is checked
        // first because optLong alone would give 0 for a missing key.
        super(report != null && report.has("timestamp") ? report.optLong("timestamp") : null);
        this.file = file;
        this.report = report;
    }

    public boolean isValid() {
        return report != null && time != null && (report.has("callstack") || report.has("feature_names"));
    }

    @Override
    public String toString() {
        // A null report gives an empty string rather than null, so the sent text is never null.
        return report == null ? "" : report.toString();
    }
}
