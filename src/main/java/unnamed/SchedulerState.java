/*
 * The declared order puts ShutDown before ShuttingDown, so ordinal comparisons follow that order.
 */
package unnamed;

/**
 * The recompose scheduler's states on its way down: shutting down while its runner job ends, then
 * shut down.
 */
public enum SchedulerState {
    ShutDown,
    ShuttingDown
}
