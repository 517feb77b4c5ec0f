/*
 * Delivers one load event to a listener when run. The constructor captures an owner, an (index,
 * period id) pair, load info and media data. run then calls onLoadStarted when opType is 0,
 * onLoadCompleted when it is 1, and onLoadCanceled for any other value.
 */
package unnamed;

import android.util.Pair;

public final class DispatchTask2 implements Runnable {
    public final int opType;
    public final DispatchOwner owner;
    public final Pair argPair;
    /**
     * Holds the LoadEventInfo that is passed as the third argument to the listener; the field
     * named listener holds the MediaLoadData passed fourth.
     */
    public final LoadEventInfo callback;
    public final MediaLoadData listener;

    public DispatchTask2(DispatchOwner owner, Pair pair, LoadEventInfo loadInfo, MediaLoadData mediaData, int opType) {
        this.opType = opType;
        this.owner = owner;
        this.argPair = pair;
        this.callback = loadInfo;
        this.listener = mediaData;
    }

    @Override
    public final void run() {
        // The pair must hold an Integer first and a MediaPeriodId second; other contents fail with
        // ClassCastException when the task runs.
        Pair pair = this.argPair;
        LoadEventInfo loadInfo = this.callback;
        MediaLoadData mediaData = this.listener;
        int i = this.opType;
        DispatchOwner dispatchOwner = this.owner;
        // The listener is reached through owner.secondary, which must be a ListenerHolder whose
        // listener is an EventListenerImpl. Anything else fails with ClassCastException when run
        // executes, not when the task is built.
        switch (i) {
            case 0:
                ((EventListenerImpl) ((EventListener) ((ListenerHolder) dispatchOwner.secondary).listener)).onLoadStarted(((Integer) pair.first).intValue(), (MediaPeriodId) pair.second, loadInfo, mediaData);
                break;
            case 1:
                ((EventListenerImpl) ((EventListener) ((ListenerHolder) dispatchOwner.secondary).listener)).onLoadCompleted(((Integer) pair.first).intValue(), (MediaPeriodId) pair.second, loadInfo, mediaData);
                break;
            default:
                ((EventListenerImpl) ((EventListener) ((ListenerHolder) dispatchOwner.secondary).listener)).onLoadCanceled(((Integer) pair.first).intValue(), (MediaPeriodId) pair.second, loadInfo, mediaData);
                break;
        }
    }
}
