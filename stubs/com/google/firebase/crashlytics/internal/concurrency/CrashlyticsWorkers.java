// Stands in for Firebase Crashlytics' worker threads (not rebuilt here): the thread check that a
// settings fetch makes under a shrunk name. Nothing describes its rule, so it checks nothing.
package com.google.firebase.crashlytics.internal.concurrency;

public final class CrashlyticsWorkers {
    public static void b() {
    }
}
