/*
 * A mutable holder whose public field passes one runnable from the code that sets it to the code
 * that runs it.
 */
package unnamed;

/**
 * Holds a runnable that is to run once, then is cleared.
 */
public final class PendingRunnableHolder {
    public Runnable pending;
}
