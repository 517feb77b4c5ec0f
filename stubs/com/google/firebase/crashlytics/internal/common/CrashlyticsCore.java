// Stands in for Firebase Crashlytics' core (not rebuilt here): its step that a background task runs
// under a shrunk name. What that step does nothing in the project describes, so it does nothing
// and gives no value.
package com.google.firebase.crashlytics.internal.common;

public class CrashlyticsCore {
    public static Object b(CrashlyticsCore core) {
        return null;
    }
}
