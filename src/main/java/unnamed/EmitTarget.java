/*
 * One-method sink for flow values; each caller passes the value together with its own
 * continuation.
 */
package unnamed;

/**
 * Receives the values that a flow emits; emit may suspend through the continuation.
 */
public interface EmitTarget {
    Object emit(Object value, Continuation2 continuation);
}
