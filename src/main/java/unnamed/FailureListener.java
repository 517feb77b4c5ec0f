/*
 * The error arrives as a plain Object, so each listener must check its type itself.
 */
package unnamed;

/** Told of a task's failure. */
public interface FailureListener {
    void onFailure(Object error);
}
