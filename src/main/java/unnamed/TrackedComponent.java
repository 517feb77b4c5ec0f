/*
 * Holds a single public flag that starts false and is set from outside.
 */
package unnamed;

/**
 * A component whose idle time is tracked: it is marked expired after too long idle.
 */
public final class TrackedComponent {
    public boolean expired;
}
