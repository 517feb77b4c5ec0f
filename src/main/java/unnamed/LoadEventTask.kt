/*
 * Sends a child's load event to every listener of the composite source when the task runs. The
 * pair's first value must be an Int.
 */
package unnamed

import android.util.Pair

/**
 * Tells the composite source's listeners of a child's load event: kind 0 started, 1 completed,
 * 2 canceled. The pair holds the composite's window index and period key.
 */
class LoadEventTask(
    @JvmField val forwarder: MultiRoleDelegate,
    @JvmField val windowPeriod: Pair<*, *>,
    @JvmField val loadInfo: LoadInfo,
    @JvmField val mediaData: MediaLoadInfo,
    @JvmField val kind: Int
) : Runnable {
    override fun run() {
        val windowIndex = windowPeriod.first as Int
        // The cast is to a non-null MediaPeriodKey, so a null second value throws here.
        // LoadErrorTask accepts null instead.
        val periodId = windowPeriod.second as MediaPeriodKey
        for (listener in (forwarder.secondary as CompositeSource).listeners) {
            when (kind) {
                0 -> listener.onLoadStarted(windowIndex, periodId, loadInfo, mediaData)
                1 -> listener.onLoadCompleted(windowIndex, periodId, loadInfo, mediaData)
                else -> listener.onLoadCanceled(windowIndex, periodId, loadInfo, mediaData)
            }
        }
    }
}
