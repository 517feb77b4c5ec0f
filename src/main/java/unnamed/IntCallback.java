/*
 * A single-method callback taking a primitive int, so no boxing is needed per call.
 */
package unnamed;

/**
 * Receives one int value.
 */
public interface IntCallback {
    void call(int value);
}
