/*
 * Forwards the stored media load data to the listener's onUpstreamDiscarded once run, typically on
 * the listener's handler. It pairs that data with the dispatcher's window index and media period
 * id.
 */
package unnamed;

/**
 * One event that carries only media load data, run on the listener's handler; the dispatcher posts
 * only kind 0, upstream data discarded.
 */
public final class MediaLoadDataNotification implements Runnable {
    public final MediaSourceEventDispatcher dispatcher;
    public final EventListener listener;
    public final MediaLoadData mediaLoadData;

    /**
     * kind is accepted but not stored, so run reports upstream discarded whatever kind is passed.
     */
    public MediaLoadDataNotification(MediaSourceEventDispatcher dispatcher, EventListener listener, MediaLoadData mediaLoadData, int kind) {
        this.dispatcher = dispatcher;
        this.listener = listener;
        this.mediaLoadData = mediaLoadData;
    }

    /**
     * The dispatcher's windowIndex and mediaPeriodId are read when run, not when built, so changes
     * made in between are seen. The listener must be an EventListenerImpl or the cast throws
     * ClassCastException.
     */
    @Override
    public void run() {
        ((EventListenerImpl) listener).onUpstreamDiscarded(dispatcher.windowIndex, dispatcher.mediaPeriodId, mediaLoadData);
    }
}
