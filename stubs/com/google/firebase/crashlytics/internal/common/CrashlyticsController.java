// Stands in for the crash reporter's controller (outside code, not served), under the short names the
// app's build gave its members: a(c) logs the app exception events (nothing here), m sends the cached
// reports on the executor of the background worker e (nothing here: there is no crash server), and r
// completes once the unsent reports are handled.
package com.google.firebase.crashlytics.internal.common;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Executor;

public class CrashlyticsController {
    public static final class Reports {
        public void J(String sessionId, Executor executor) {
        }
    }

    public static final class Worker {
        public final Executor a;

        public Worker(Executor a) {
            this.a = a;
        }
    }

    public final Reports m = new Reports();
    public final Worker e;
    public final TaskCompletionSource<Void> r = new TaskCompletionSource<>();

    public CrashlyticsController(Executor executor) {
        this.e = new Worker(executor);
    }

    public static void a(CrashlyticsController controller) {
    }
}
