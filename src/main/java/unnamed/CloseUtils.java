/*
 * Holds two groups of static helpers. closeFinally closes a resource without masking an earlier
 * failure. The report helpers store, read and send JSON reports in one cache folder, and all of
 * them get that folder from getReportsDir, returning early or false when it is null.
 * sendStoredReports parses, filters, sorts and caps the files before sendReports posts them.
 */
package unnamed;

import android.content.Context;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Closing resources after use, and the Facebook SDK's stored reports: JSON files in the
 * "instrument" folder of the app's cache, sent to the app's graph "instruments" edge.
 */
public final class CloseUtils {
    private CloseUtils() {}

    /** The messaging SDK's default push type: FCM's, whose token the push providers cache. */
    public static final PushType defaultPushType = new PushType(com.clevertap.android.sdk.pushnotification.fcm.FcmPushProvider.class.getName());

    /**
     * Closes the resource. With a cause, a failure to close is added to the cause as suppressed
     * and the cause stays the one to throw; without one, the close failure is thrown.
     */
    public static void closeFinally(Closeable closeable, Throwable cause) {
        if (closeable == null) {
            return;
        }
        // With no earlier failure, an IOException from close is rethrown wrapped in a
        // RuntimeException; other runtime exceptions pass through as they are.
        if (cause == null) {
            try {
                closeable.close();
            } catch (java.io.IOException e) {
                throw new RuntimeException(e);
            }
            return;
        }
        // Any Throwable from close is attached to cause, and nothing is thrown here; the caller
        // still throws cause.
        try {
            closeable.close();
        } catch (Throwable closeFailure) {
            cause.addSuppressed(closeFailure);
        }
    }

    /** The reports folder, made when missing; null while the SDK has no context. */
    public static File getReportsDir() {
        // When com.facebook.y.a() gives null, there is no folder and no reports.
        Context context = com.facebook.y.a();
        if (context == null) {
            return null;
        }
        File dir = new File(context.getCacheDir(), "instrument");
        // If mkdirs fails, there is no folder, so callers treat it like a missing context.
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        return dir;
    }

    /** The report stored under the name, null when it is missing or not a JSON object. */
    public static JSONObject readReport(String name) {
        File dir = getReportsDir();
        return dir == null ? null : CrashLogParser.parse(new File(dir, name)).report;
    }

    /** Stores a report as prefix + its time in milliseconds + ".json"; false when it could not be written. */
    public static boolean saveReport(String prefix, JSONObject report) {
        File dir = getReportsDir();
        if (dir == null) {
            return false;
        }
        // File names use the current milliseconds: prefix "p" at 1234 gives "p1234.json".
        try (FileOutputStream out = new FileOutputStream(new File(dir, prefix + System.currentTimeMillis() + ".json"))) {
            out.write(report.toString().getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Posts the reports under the key, as one text, to the app's instruments edge. */
    public static void sendReports(String key, JSONArray reports, com.facebook.g0.b callback) {
        JSONObject body = new JSONObject();
        try {
            // The array goes in as one string value, not a nested array; a JSONException drops the
            // send.
            body.put(key, reports.toString());
        } catch (JSONException e) {
            return;
        }
        // The path is com.facebook.y.b() followed by "/instruments". It is sent as a one-request
        // batch on the executor from com.facebook.y.c().
        com.facebook.g0 request = com.facebook.c.C(null, String.format("%s/instruments", com.facebook.y.b()), body, callback);
        com.facebook.i0 batch = new com.facebook.i0(Arrays.asList(request));
        new com.facebook.h0(batch).executeOnExecutor(com.facebook.y.c());
    }

    /**
     * Sends the valid stored reports that the filter picks, newest first and at most 1000, under the
     * key; nothing is sent when there are none.
     */
    public static void sendStoredReports(FilenameFilter filter, String key) {
        File dir = getReportsDir();
        File[] files = dir == null ? null : dir.listFiles(filter);
        // listFiles gives null when the folder cannot be listed.
        if (files == null) {
            return;
        }
        ArrayList<CrashLogEntry> valid = new ArrayList<>();
        for (File file : files) {
            CrashLogEntry entry = CrashLogParser.parse(file);
            // Entries that isValid rejects are left out of both the post and the callback's list.
            if (entry.isValid()) {
                valid.add(entry);
            }
        }
        if (valid.isEmpty()) {
            return;
        }
        MutableListUtils.sortWith(valid, new SortComparator(0));
        JSONArray array = new JSONArray();
        // At most 1000 entries go out: with 1500 valid entries, the first 1000 after sorting are
        // sent, while the callback still gets all 1500.
        for (int i = 0; i < valid.size() && i < 1000; i++) {
            array.put(valid.get(i));
        }
        sendReports(key, array, new GraphRequestCallback(valid, 2));
    }
}
