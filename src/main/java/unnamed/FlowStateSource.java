/*
 * collectState uses the coroutine calling convention, with the continuation passed in explicitly.
 */
package unnamed;

/**
 * Collects its state flow on the given continuation; returns the suspended marker while the
 * collection runs.
 */
public interface FlowStateSource {
    Object collectState(FlowContinuation continuation);
}
