// Stands in for Firebase Crashlytics (not served, shrunk name a): a failure that it is handed is logged;
// there is no crash report server here.
package com.google.firebase.crashlytics;

import android.util.Log;

public final class FirebaseCrashlytics {
    public static void a(Exception exception) {
        Log.e("FirebaseCrashlytics", "Error", exception);
    }

    private FirebaseCrashlytics() {
    }
}
