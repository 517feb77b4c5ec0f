/*
 * Holds one flag, fixed at construction, that records whether interruption was requested.
 */
package unnamed;

/** The outcome of a cancelled future: whether the cancel asked to interrupt the running work. */
public final class CancelState {
    public final boolean wasInterrupted;

    public CancelState(boolean wasInterrupted) {
        this.wasInterrupted = wasInterrupted;
    }
}
