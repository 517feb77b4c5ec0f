package unnamed;

/**
 * The result that a task's holder completes with. Those who name it only hand it on; nothing reads
 * a value of its own.
 */
public class TaskResult {
}
