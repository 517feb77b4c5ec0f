/*
 * Only success is reported through this interface; it has no failure callback.
 */
package unnamed;

/**
 * Hears the result of a task that succeeded.
 */
public interface ResultListener {
    void onSuccess(Object result);
}
