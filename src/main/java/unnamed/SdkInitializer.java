package unnamed;

/**
 * The crash reporting's start-up step: processPendingReports sends the crash reports stored by
 * CrashHandlerHolder ("crash_log_" files) as "crash_reports".
 */
public class SdkInitializer {
    public static void processPendingReports() {
        CloseUtils.sendStoredReports((dir, name) -> name.matches("crash_log_[0-9]+\\.json"), "crash_reports");
    }
}
