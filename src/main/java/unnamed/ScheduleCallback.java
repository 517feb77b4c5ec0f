/*
 * A single-method interface, so a lambda can serve as the callback.
 */
package unnamed;

/** Hears how scheduling an event ended: null on success, else the error. */
public interface ScheduleCallback {
    void onSchedule(Exception error);
}
