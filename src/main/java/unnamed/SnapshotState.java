/*
 * lock is a bare Object, useful only as a synchronized monitor; the private constructor blocks
 * instantiation.
 */
package unnamed;

/** The snapshot system's shared state: the lock that record changes run under. */
public final class SnapshotState {
    public static final Object lock = new Object();

    private SnapshotState() {
    }
}
