/*
 * A single callback, usable as a lambda, that covers both success and failure.
 */
package unnamed;

/**
 * Hears that a piece of work ended: error is null when it succeeded.
 */
public interface CompletionListener {
    void onComplete(Exception error);
}
