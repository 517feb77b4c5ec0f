/*
 * The id and worker class are fixed, constraints start fresh, and the remaining fields default to
 * false and 0 until a builder sets them.
 */
package unnamed;

/**
 * What a work request runs and when: the worker class, its constraints, whether it is expedited,
 * and for periodic work the interval and the flex window (in ms) at its end.
 */
public final class WorkSpecData {
    /**
     * The log tag for work spec messages.
     */
    public static final String TAG = "WM-WorkSpec";

    public final String id;
    public final String workerClassName;
    public final WorkConstraints constraints = new WorkConstraints();
    public boolean expedited;
    public long intervalDuration;
    public long flexDuration;

    public WorkSpecData(String id, String workerClassName) {
        this.id = id;
        this.workerClassName = workerClassName;
    }
}
