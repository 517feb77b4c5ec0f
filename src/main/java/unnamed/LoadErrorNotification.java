/*
 * Calls onLoadError on one listener when the task runs. windowIndex and mediaPeriodId are read
 * from the dispatcher at that moment, not when the task is built. listener must be an
 * EventListenerImpl, or the cast throws. The kind argument is not kept.
 */
package unnamed;

import java.io.IOException;

/**
 * One load error for one listener, run on that listener's handler; the dispatcher posts only kind
 * 0.
 */
public final class LoadErrorNotification implements Runnable {
    public final MediaSourceEventDispatcher dispatcher;
    public final EventListener listener;
    public final LoadEventInfo loadEventInfo;
    public final MediaLoadData mediaLoadData;
    public final IOException error;
    public final boolean wasCanceled;

    public LoadErrorNotification(MediaSourceEventDispatcher dispatcher, EventListener listener, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled, int kind) {
        this.dispatcher = dispatcher;
        this.listener = listener;
        this.loadEventInfo = loadEventInfo;
        this.mediaLoadData = mediaLoadData;
        this.error = error;
        this.wasCanceled = wasCanceled;
    }

    /**
     * The load info, media data, error and cancel flag go to the listener exactly as they were
     * given.
     */
    @Override
    public void run() {
        ((EventListenerImpl) listener).onLoadError(dispatcher.windowIndex, dispatcher.mediaPeriodId, loadEventInfo, mediaLoadData, error, wasCanceled);
    }
}
