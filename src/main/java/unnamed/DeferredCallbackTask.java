/*
 * Runnable that, when run, hands its stored event to one of two methods on its stored callback.
 * The mode chosen at construction decides which one.
 */
package unnamed;

public final class DeferredCallbackTask implements Runnable {
    public final int mode;
    public final com.lormetix.adn.l.e.a callback;
    public final com.lormetix.adn.j.e event;

    public DeferredCallbackTask(com.lormetix.adn.l.e.a callback, com.lormetix.adn.j.e event, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.event = event;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int mode = this.mode;
        com.lormetix.adn.j.e event = this.event;
        com.lormetix.adn.l.e.a callback = this.callback;
        // Mode 0 calls d; every other value, including negatives, calls c, each with the same
        // event.
        switch (mode) {
            case 0:
                callback.d(event);
                return;
            default:
                callback.c(event);
                return;
        }
    }
}
