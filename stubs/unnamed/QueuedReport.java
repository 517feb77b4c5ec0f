// Stands in for Firebase Crashlytics' queued crash report (outside code, not served): its id.
package unnamed;

public final class QueuedReport {
    public final String reportId;

    public QueuedReport(String reportId) {
        this.reportId = reportId;
    }
}
