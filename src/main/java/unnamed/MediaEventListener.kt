package unnamed

import java.io.IOException

/**
 * Hears the loads of a media source's periods: started, completed, canceled and failed, and media
 * data discarded upstream. The window index and period key say which period a load belongs to.
 */
interface MediaEventListener {
    fun onLoadStarted(windowIndex: Int, periodId: MediaPeriodKey, loadInfo: LoadInfo, mediaData: MediaLoadInfo)

    fun onLoadCompleted(windowIndex: Int, periodId: MediaPeriodKey, loadInfo: LoadInfo, mediaData: MediaLoadInfo)

    fun onLoadCanceled(windowIndex: Int, periodId: MediaPeriodKey, loadInfo: LoadInfo, mediaData: MediaLoadInfo)

    fun onLoadError(windowIndex: Int, periodId: MediaPeriodKey?, loadInfo: LoadInfo?, mediaData: MediaLoadInfo?, error: IOException?, wasCanceled: Boolean)

    fun onUpstreamDiscarded(windowIndex: Int, periodId: MediaPeriodKey, mediaData: MediaLoadInfo)
}
