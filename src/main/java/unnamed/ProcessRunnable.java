/*
 * Runs one step on a MediaLoadingPeriod chosen by action: 0 sets pendingDeferredRetry, 1 calls
 * maybeFinishPrepare, and any other value asks the callback to continue loading.
 */
package unnamed;

public final class ProcessRunnable implements Runnable {
    public final int action;
    public final MediaLoadingPeriod target;

    public ProcessRunnable(MediaLoadingPeriod target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        int action = this.action;
        MediaLoadingPeriod period = this.target;
        switch (action) {
            case 0:
                period.pendingDeferredRetry = true;
                return;
            case 1:
                period.maybeFinishPrepare();
                return;
            default:
                // A released period gets no callback; getClass throws a NullPointerException if
                // callback is null.
                if (!period.released) {
                    LoadingCallback callback = period.callback;
                    callback.getClass();
                    callback.onContinueLoadingRequested(period);
                    return;
                }
                return;
        }
    }
}
