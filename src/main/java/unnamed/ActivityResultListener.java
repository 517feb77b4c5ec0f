/*
 * One callback, with the result handed over as an untyped Object.
 */
package unnamed;

/**
 * Takes the result of an activity launched for a result.
 */
public interface ActivityResultListener {
    void onActivityResult(Object result);
}
