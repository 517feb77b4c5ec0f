/*
 * One static flag and one static method; processReports hands CloseUtils a file-name filter and
 * the report type to send.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The hang (ANR) reporting's start state: enabled is set once it has started, and processReports
 * sends the hang reports that TriggerType's poll stored ("anr_log_" files) as "anr_reports". The
 * crash shield keys this step under this class, so once the class is switched off or has crashed,
 * the step's work (such as ordering the reports) is skipped.
 */
public final class ShieldInitState {
    /**
     * Starts false; the AtomicBoolean gives every thread one consistent value.
     */
    public static final AtomicBoolean enabled = new AtomicBoolean(false);

    private ShieldInitState() {
    }

    public static void processReports() {
        // matches needs the whole name: anr_log_17.json passes, while anr_log_.json (no digit) or
        // anr_log_1.json.tmp are skipped.
        CloseUtils.sendStoredReports((dir, name) -> name.matches("anr_log_[0-9]+\\.json"), "anr_reports");
    }
}
