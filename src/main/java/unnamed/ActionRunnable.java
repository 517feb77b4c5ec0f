/*
 * Runs one of three static calls on the captured kb target when executed, passing the captured
 * flag each time. The action code picks the call: 0 selects d, 1 selects f, and any other value
 * falls through to e.
 */
package unnamed;

public final class ActionRunnable implements Runnable{
    public final int action;
    public final com.ironsource.kb target;
    public final boolean isForeground;
    public ActionRunnable(com.ironsource.kb loc, final boolean bool, final int action) {
        this.action = action;
        this.target = loc;
        this.isForeground = bool;
    }

    @Override
    public final void run() {
        // Only 0 and 1 have their own branches, so every other code, including negative ones,
        // reaches the default branch.
        switch (action) {
            case 0: {
                com.ironsource.kb.d(target, isForeground);
                break;
            }
            case 1: {
                com.ironsource.kb.f(target, isForeground);
                break;
            }
            default: {
                com.ironsource.kb.e(target, isForeground);
                break;
            }
        }
    }
}
