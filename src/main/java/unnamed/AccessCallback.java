/*
 * A single-method callback that a requester calls after access is granted.
 */
package unnamed;

/** Told to go on once access is there. */
public interface AccessCallback {
    void proceed();
}
