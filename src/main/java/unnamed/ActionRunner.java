/*
 * Runnable that holds a c instance and an int fixed at construction, and on run calls b() on that
 * instance when the int is 0 and a() for any other value.
 */
package unnamed;

public final class ActionRunner implements Runnable {
    public final int action;
    public final com.five_corp.ad.internal.fullscreen.c owner;

    public ActionRunner(com.five_corp.ad.internal.fullscreen.c owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void run() {
        int action = this.action;
        com.five_corp.ad.internal.fullscreen.c target = this.owner;
        switch (action) {
            case 0:
                target.b();
                return;
            default:
                target.a();
                return;
        }
    }
}
