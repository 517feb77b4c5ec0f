/*
 * Stores a kind and a target; run ignores both and returns at once for every kind.
 */
package unnamed;

/**
 * An action run by a scope's lifecycle, chosen by kind. What kind 3 (the only kind built) does
 * nothing in the project describes: it does nothing.
 */
public final class Callback implements Runnable {
    public final int kind;
    public final Object target;

    public Callback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
    }
}
