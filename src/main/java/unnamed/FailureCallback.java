/*
 * A callback with no arguments, called once an operation has failed.
 */
package unnamed;

/**
 * Told that an operation failed.
 */
public interface FailureCallback {
    void onFailure();
}
