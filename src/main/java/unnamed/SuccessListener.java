/*
 * A single-method callback that receives a finished task's result as an untyped Object.
 */
package unnamed;

/** Told of a task's successful result. */
public interface SuccessListener {
    void onSuccess(Object result);
}
