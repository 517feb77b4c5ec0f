package unnamed;

/**
 * The value that a finished piece of work completes its task with; the completion callback only
 * hands it on.
 */
public final class WorkResult {
}
