/*
 * Sends one child load error to every listener of the composite source, in list order, on the
 * thread that runs the task. The pair's first value must be an Int. Its second may be null, since
 * it is cast to a nullable MediaPeriodKey.
 */
package unnamed

import android.util.Pair
import java.io.IOException

/**
 * Tells the composite source's listeners that a child's load failed. The pair holds the
 * composite's window index and period key.
 */
class LoadErrorTask(
    @JvmField val forwarder: MultiRoleDelegate,
    @JvmField val windowPeriod: Pair<*, *>,
    @JvmField val loadInfo: LoadInfo?,
    @JvmField val mediaData: MediaLoadInfo?,
    @JvmField val error: IOException?,
    @JvmField val wasCanceled: Boolean,
    @JvmField val kind: Int
) : Runnable {
    override fun run() {
        val windowIndex = windowPeriod.first as Int
        val periodId = windowPeriod.second as MediaPeriodKey?
        for (listener in (forwarder.secondary as CompositeSource).listeners) {
            listener.onLoadError(windowIndex, periodId, loadInfo, mediaData, error, wasCanceled)
        }
    }
}
