/*
 * Holds the spec, untyped and final, set once at construction.
 */
package unnamed;

/**
 * Runs one piece of work, described by its work spec.
 */
public class WorkRunner {
    public final Object workSpec;

    public WorkRunner(Object workSpec) {
        this.workSpec = workSpec;
    }
}
