/*
 * Runnable that runs one of four static j0 calls on the stored target, chosen by taskId: 0, 1 and
 * 2 run l, j and m.
 */
package unnamed;

public final class DispatchRunnable4 implements Runnable {
    public final int taskId;
    public final com.applovin.impl.j0 target;


    public DispatchRunnable4(com.applovin.impl.j0 interstitialManager, int taskId) {
        this.taskId = taskId;
        this.target = interstitialManager;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0:
                com.applovin.impl.j0.l(this.target);
                break;
            case 1:
                com.applovin.impl.j0.j(this.target);
                break;
            case 2:
                com.applovin.impl.j0.m(this.target);
                break;
            // Every other taskId, negative ones included, runs k.
            default:
                com.applovin.impl.j0.k(this.target);
        }
    }
}
