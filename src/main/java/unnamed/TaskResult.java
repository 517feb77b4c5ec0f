package unnamed;

/**
 * The result that a task hands to its holder.
 */
public class TaskResult {
}
