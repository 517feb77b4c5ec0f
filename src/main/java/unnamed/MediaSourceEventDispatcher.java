/*
 * Sends media load events out to registered listeners, each on its own handler. Every notify
 * method walks the copy-on-write listener list and casts each ListenerHolder's listener to
 * EventListener. It then passes a notification object to SdkVersionHolder.postOnHandler with that
 * holder's handler. Each notification carries this dispatcher, so windowIndex and mediaPeriodId,
 * fixed per dispatcher, travel with every event.
 */
package unnamed;

import java.io.IOException;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MediaSourceEventDispatcher
{
    /**
     * Holds ListenerHolder entries. A CopyOnWriteArrayList iterator walks a snapshot, so listeners
     * added or removed during a notify loop do not affect that loop.
     */
    public final CopyOnWriteArrayList listeners;
    public final int windowIndex;
    public final MediaPeriodId mediaPeriodId;

    /**
     * Builds a dispatcher with an empty listener list, window index 0 and a null media period id.
     */
    public MediaSourceEventDispatcher(int i) {
        this(new CopyOnWriteArrayList(), 0, null);
    }

    public MediaSourceEventDispatcher(CopyOnWriteArrayList copyOnWriteArrayList, int i, MediaPeriodId mediaPeriodId) {
        listeners = copyOnWriteArrayList;
        windowIndex = i;
        this.mediaPeriodId = mediaPeriodId;
    }

    public long usToMs(long l)
    {
        // Any toMillis result other than 0x8000000000000001L is returned exactly as produced.
        long l1 = SdkVersionHolder.toMillis(l);
        // the unset time value passes through unchanged
        return l1 == 0x8000000000000001L ? -9223372036854775807L : l1;
    }

    public void notifyLoadCanceled(LoadEventInfo eventInfo, MediaLoadData mediaLoadData)
    {
        Iterator iterator = listeners.iterator();
        do
        {
            if(!iterator.hasNext())
                break;
            ListenerHolder holder = (ListenerHolder)iterator.next();
            EventListener listener = (EventListener) holder.listener;
            // The trailing 1 is what separates this cancel notification from the completed (0) and
            // started (2) ones built with the same class.
            SdkVersionHolder.postOnHandler(holder.handler, new LoadEventNotification(this, listener, eventInfo, mediaLoadData, 1));
        } while(true);
    }

    public void notifyLoadCompleted(LoadEventInfo eventInfo, MediaLoadData mediaLoadData)
    {
        Iterator iterator = listeners.iterator();
        do
        {
            if(!iterator.hasNext())
                break;
            ListenerHolder holder = (ListenerHolder)iterator.next();
            EventListener listener = (EventListener) holder.listener;
            SdkVersionHolder.postOnHandler(holder.handler, new LoadEventNotification(this, listener, eventInfo, mediaLoadData, 0));
        } while(true);
    }

    public void notifyLoadError(LoadEventInfo eventInfo, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled)
    {
        Iterator iterator = listeners.iterator();
        do
        {
            if(!iterator.hasNext())
                break;
            ListenerHolder holder = (ListenerHolder)iterator.next();
            EventListener listener = (EventListener) holder.listener;
            // The error and wasCanceled travel with the event data in a separate notification
            // class.
            SdkVersionHolder.postOnHandler(holder.handler, new LoadErrorNotification(this, listener, eventInfo, mediaLoadData, error, wasCanceled, 0));
        } while(true);
    }

    public void notifyLoadStarted(LoadEventInfo eventInfo, MediaLoadData mediaLoadData)
    {
        Iterator iterator = listeners.iterator();
        do
        {
            if(!iterator.hasNext())
                break;
            ListenerHolder holder = (ListenerHolder)iterator.next();
            EventListener listener = (EventListener) holder.listener;
            SdkVersionHolder.postOnHandler(holder.handler, new LoadEventNotification(this, listener, eventInfo, mediaLoadData, 2));
        } while(true);
    }

    public void notifyUpstreamDiscarded(MediaLoadData mediaLoadData)
    {
        Iterator iterator = listeners.iterator();
        do
        {
            if(!iterator.hasNext())
                break;
            ListenerHolder holder = (ListenerHolder)iterator.next();
            EventListener listener = (EventListener) holder.listener;
            // Only the media load data is sent here, since an upstream discard has no
            // LoadEventInfo.
            SdkVersionHolder.postOnHandler(holder.handler, new MediaLoadDataNotification(this, listener, mediaLoadData, 0));
        } while(true);
    }
}
