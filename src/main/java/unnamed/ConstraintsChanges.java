/*
 * Keeps one log tag, built once when the class is first initialised; the private constructor
 * blocks instances from outside.
 */
package unnamed;

/**
 * The work scheduler's report of a piece of work whose constraints changed: the log tag it
 * writes under.
 */
public final class ConstraintsChanges {
    public static final String TAG = EventLogger.createTag("ConstraintsChanges");

    private ConstraintsChanges() {
    }
}
