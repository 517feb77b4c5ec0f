/*
 * A Runnable that calls one of two static operations on a stored target, chosen by the kind given
 * at construction: kind 0 selects the first, and every other value selects the second.
 */
package unnamed;

public final class DispatchRunnable3 implements Runnable {
    public final int kind;
    public final com.applovin.impl.y1 target;

    public DispatchRunnable3(com.applovin.impl.y1 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                com.applovin.impl.y1.h(this.target);
                return;
            default:
                com.applovin.impl.y1.l(this.target);
                return;
        }
    }
}
