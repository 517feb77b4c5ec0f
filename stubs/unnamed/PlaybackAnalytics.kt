// Stands in for the media players' analytics collector (ExoPlayer's and Media3's, neither served; one copy serves
// both): the event time of now (the elapsed real time), the events it sends to its listeners, keeping the time each
// event kind was last sent at, and its listener set. Only the members the runnable dispatcher calls and the adding of
// a listener.
package unnamed

import android.os.SystemClock

import com.google.android.exoplayer2.util.FlagSet

import java.util.concurrent.CopyOnWriteArraySet

class PlaybackAnalytics(finishedEvent: FinishedEventCallback) {
    @JvmField val listeners = AnalyticsListenerSet(finishedEvent)
    @JvmField val eventTimes = HashMap<Int, Long>()

    fun currentEventTime(): Long = SystemClock.elapsedRealtime()

    /** Keeps the event's time under its kind and sends it to every listener that is not released. */
    fun dispatchEvent(eventTime: Long, eventFlag: Int, event: ListenerEvent) {
        eventTimes[eventFlag] = eventTime
        listeners.sendEvent(eventFlag, event)
    }
}

typealias MediaAnalytics = PlaybackAnalytics

/** Told, for one listener, the kinds of event it got since its last iteration. */
fun interface FinishedEventCallback {
    fun onFinished(listener: Any?, flags: FlagSet)
}

/** The collector's listeners, each in its holder; a released set takes no more listeners. */
class AnalyticsListenerSet(@JvmField val finishedEvent: FinishedEventCallback) {
    @JvmField val holders = CopyOnWriteArraySet<ListenerHolder>()
    @JvmField var released = false

    fun add(listener: Any) {
        if (!released) {
            holders.add(ListenerHolder(listener))
        }
    }

    fun sendEvent(eventFlag: Int, event: ListenerEvent) {
        DispatchRunnable(CopyOnWriteArraySet(holders), eventFlag, event, 4).run()
    }

    /** Releases every holder, handing each its pending iteration-finished event first. */
    fun release() {
        for (holder in holders) {
            holder.released = true
            if (holder.needsIteration) {
                holder.needsIteration = false
                finishedEvent.onFinished(holder.listener, holder.flags.build())
            }
        }
        holders.clear()
        released = true
    }
}
