/*
 * The callback carries no outcome, so it cannot tell a normal end from a throw.
 */
package unnamed;

/**
 * Told when each task that it tracks is done, whether it ended normally or threw.
 */
public interface TaskTracker {
    void onTaskDone();
}
