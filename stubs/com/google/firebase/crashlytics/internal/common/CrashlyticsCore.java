// Stands in for Firebase Crashlytics' core (not rebuilt here): its step that a background task runs
// under a shrunk name, and i, its step that records a non-fatal error with its keys. What those
// steps do nothing in the project describes, so they do nothing and give no value.
package com.google.firebase.crashlytics.internal.common;

public class CrashlyticsCore {
    public static Object b(CrashlyticsCore core) {
        return null;
    }

    public static void i(CrashlyticsCore core, Throwable error, java.util.Map keys) {
    }
}
