/*
 * When run, unpacks the pair and hands the discarded media data to every listener of the composite
 * source held as the forwarder's secondary.
 */
package unnamed

import android.util.Pair

/**
 * Tells the composite source's listeners that a child discarded media upstream. The pair holds the
 * composite's window index and period key.
 */
class MediaDataTask(
    @JvmField val forwarder: MultiRoleDelegate,
    @JvmField val windowPeriod: Pair<*, *>,
    @JvmField val mediaData: MediaLoadInfo,
    @JvmField val kind: Int
) : Runnable {
    override fun run() {
        // The casts need an Integer first and a MediaPeriodKey second; any other pair throws
        // ClassCastException before any listener is called.
        val windowIndex = windowPeriod.first as Int
        val periodId = windowPeriod.second as MediaPeriodKey
        // forwarder.secondary must be the CompositeSource. Listeners are called in list order, on
        // the thread that runs the task.
        for (listener in (forwarder.secondary as CompositeSource).listeners) {
            listener.onUpstreamDiscarded(windowIndex, periodId, mediaData)
        }
    }
}
