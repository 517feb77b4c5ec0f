/*
 * When run, it passes the in-app held by result, together with flag, to the controller's
 * onDelayedInAppReady. result must be an InAppSuccess, or run fails with a ClassCastException.
 */
package unnamed;

/**
 * Hands a delayed in-app whose delay ended to its controller, which queues it for display; flag
 * goes with it.
 */
public final class DelayedInAppCallback implements Runnable {
    public final boolean flag;
    public final InAppController controller;
    public final InAppQueueResult result;

    public DelayedInAppCallback(boolean flag, InAppController controller, InAppQueueResult result) {
        this.flag = flag;
        this.controller = controller;
        this.result = result;
    }

    @Override
    public void run() {
        controller.onDelayedInAppReady(((InAppSuccess) result).inApp, flag);
    }
}
