/*
 * Runs posted work chosen by its kind. Only kind 16 does anything: it passes value to target as a
 * ResultConsumer. Any other kind runs and does nothing.
 */
package unnamed;

/** Posted work by kind: kind 16 hands the result to its consumer. */
public final class DispatchRunnable2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object value;

    public DispatchRunnable2(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {
        if (kind == 16) {
            ((ResultConsumer) target).accept(value);
        }
    }
}
