/*
 * The constructor takes kind but neither stores it nor passes a message, so getMessage gives null.
 */
package unnamed;

/**
 * A call came in a state that does not allow it.
 */
public final class StateException extends IllegalStateException {
    public StateException(int kind) {
    }
}
