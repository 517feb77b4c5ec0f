/*
 * Calls one load callback on one listener when the task runs. windowIndex and mediaPeriodId are
 * read from the dispatcher at that moment. This numbering differs from LoadEventTask's, where kind
 * 0 means started.
 */
package unnamed;

/**
 * One load event for one listener, run on that listener's handler: kind 0 is completed, 1 canceled
 * and 2 started.
 */
public final class LoadEventNotification implements Runnable {
    public final MediaSourceEventDispatcher dispatcher;
    public final EventListener listener;
    public final LoadEventInfo loadEventInfo;
    public final MediaLoadData mediaLoadData;
    public final int kind;

    public LoadEventNotification(MediaSourceEventDispatcher dispatcher, EventListener listener, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, int kind) {
        this.dispatcher = dispatcher;
        this.listener = listener;
        this.loadEventInfo = loadEventInfo;
        this.mediaLoadData = mediaLoadData;
        this.kind = kind;
    }

    @Override
    public void run() {
        EventListenerImpl target = (EventListenerImpl) listener;
        MediaSourceEventDispatcher d = dispatcher;
        switch (kind) {
            case 0:
                target.onLoadCompleted(d.windowIndex, d.mediaPeriodId, loadEventInfo, mediaLoadData);
                return;
            case 1:
                target.onLoadCanceled(d.windowIndex, d.mediaPeriodId, loadEventInfo, mediaLoadData);
                return;
            // Kind 2 and any other kind not listed above end here as load started.
            default:
                target.onLoadStarted(d.windowIndex, d.mediaPeriodId, loadEventInfo, mediaLoadData);
        }
    }
}
