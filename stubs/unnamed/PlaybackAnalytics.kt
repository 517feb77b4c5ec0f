// Stands in for the media players' analytics collector (ExoPlayer's and Media3's, neither served; one copy serves
// both): the event time of now (the elapsed real time), the events it sends to its listeners, and its listener set.
// Only the members the runnable dispatcher calls.
package unnamed

import android.os.SystemClock

class PlaybackAnalytics(finishedEvent: FinishedEventCallback) {
    @JvmField val listeners = EventListenerSet(finishedEvent)

    fun currentEventTime(): Long = SystemClock.elapsedRealtime()

    /** Sends the event to every listener that is not released. */
    fun dispatchEvent(eventTime: Long, eventFlag: Int, event: ListenerEvent) {
        listeners.queueEvent(eventFlag, event)
        listeners.flushEvents()
    }
}

typealias MediaAnalytics = PlaybackAnalytics
