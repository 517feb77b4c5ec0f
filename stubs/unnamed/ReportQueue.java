// Stands in for Firebase Crashlytics' report queue (outside code, not served): the reports' send
// through the transport, hand-on only (the task source gets the report), the counter that the
// queue's step resets, and the send rate and backoff that its delay is made from.
package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.atomic.AtomicInteger;

public final class ReportQueue {
    public final Counter counter = new Counter();
    public final double ratePerMinute;
    public final double backoffBase;
    private final double exponent;

    public ReportQueue(double ratePerMinute, double backoffBase, double exponent) {
        this.ratePerMinute = ratePerMinute;
        this.backoffBase = backoffBase;
        this.exponent = exponent;
    }

    public void sendReport(QueuedReport report, TaskCompletionSource<QueuedReport> source) {
        source.trySetResult(report);
    }

    public double backoffExponent() {
        return exponent;
    }

    /** The queue's count of reports since its last step. */
    public static final class Counter {
        public final AtomicInteger count = new AtomicInteger();
    }
}
