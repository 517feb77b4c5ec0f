/*
 * Stores an int kind and an untyped target together, both fixed when the task is put aside.
 */
package unnamed;

/**
 * A task queued while its preference is switched off: its kind and the value it acts on.
 */
public final class PendingTask {
    public final int kind;
    public final Object target;

    public PendingTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
