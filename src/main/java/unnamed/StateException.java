package unnamed;

/**
 * A call came in a state that does not allow it; kind tells which check failed.
 */
public final class StateException extends IllegalStateException {
    public final int kind;

    public StateException(int kind) {
        this.kind = kind;
    }
}
