/*
 * A Runnable that sets a shared AtomicBoolean to true; running it again keeps it true, and any
 * thread sees the change.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/** Sets the shared flag. kind tells the callers apart. */
public final class FlagTask implements Runnable {
    private final AtomicBoolean flag;
    /**
     * Stored, but never read by run.
     */
    public final int kind;

    public FlagTask(AtomicBoolean flag, int kind) {
        this.flag = flag;
        this.kind = kind;
    }

    @Override
    public void run() {
        flag.set(true);
    }
}
