/*
 * Holds its secondary object, fixed at construction, for the load event task to read.
 */
package unnamed;

/**
 * The owner of a load event task: secondary holds the listener holder whose listener the task
 * tells of the load.
 */
public final class DispatchOwner {
    public final Object secondary;

    public DispatchOwner(Object secondary) {
        this.secondary = secondary;
    }
}
