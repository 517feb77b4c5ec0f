/*
 * Runs at most one ad load at a time for each format. Each caller enqueues a load lambda, and the
 * next lambda starts only after releaseLoadProcess marks that format idle. Interstitial and
 * rewarded video each keep their own list. Banner and MREC get a fresh empty list on every call,
 * so enqueuing them starts nothing. Every method that changes state synchronizes on this object,
 * so the lists and busy flags always change together.
 */
package com.velsavio.madsandroidsdk.base.features

import com.velsavio.madsandroidsdk.base.AdFormat

object BaseAdLoadQueue {

    private val interstitialQueue = ArrayList<LoadAdProcess>()
    private val rewardedVideoQueue = ArrayList<LoadAdProcess>()
    /**
     * True while a load for the format is running; a missing key reads as not loading.
     */
    private val loadingByFormat = mutableMapOf<AdFormat, Boolean>()

    @Synchronized
    internal fun enqueueLoadProcess(
        adFormat: AdFormat,
        highPriority: Boolean,
        load: () -> Unit,
    ) {
        addToQueue(adFormat, LoadAdProcess(highPriority, load))
        startNextLoad(adFormat)
    }

    @Synchronized
    private fun startNextLoad(adFormat: AdFormat) {
        // A busy format leaves the new process waiting in its list until releaseLoadProcess or
        // clear resets the flag.
        if (loadingByFormat[adFormat] == true) {
            return
        }

        val loadProcessQueue = when (adFormat) {
            AdFormat.Interstitial -> interstitialQueue
            AdFormat.RewardedVideo -> rewardedVideoQueue
            AdFormat.Banner, AdFormat.MREC -> arrayListOf()
        }

        if (loadProcessQueue.isNotEmpty()) {
            // The flag is set before load() runs, so a load that re-enters enqueueLoadProcess on
            // the same thread (the monitor is reentrant) only queues and does not start a second
            // load.
            loadingByFormat[adFormat] = true
            // The lambda runs while the lock is held, and the format stays busy until someone
            // calls releaseLoadProcess.
            loadProcessQueue.removeAt(0).load()
        }
    }

    internal fun isRunningLoadProcess(adFormat: AdFormat): Boolean {
        return synchronized(this) { loadingByFormat[adFormat] ?: false }
    }

    @Synchronized
    internal fun releaseLoadProcess(adFormat: AdFormat) {
        // Marking the format idle first lets startNextLoad take the next waiting process, if any.
        loadingByFormat[adFormat] = false
        startNextLoad(adFormat)
    }

    @Synchronized
    internal fun clear(adFormat: AdFormat) {
        val loadProcessQueue = when (adFormat) {
            AdFormat.Interstitial -> interstitialQueue
            AdFormat.RewardedVideo -> rewardedVideoQueue
            AdFormat.Banner, AdFormat.MREC -> arrayListOf()
        }

        loadProcessQueue.clear()
        // Clears the busy flag along with the list, so the next enqueue starts at once.
        loadingByFormat[adFormat] = false
    }

    @Synchronized
    internal fun resetAllLoadQueue() {
        interstitialQueue.clear()
        rewardedVideoQueue.clear()
        loadingByFormat.clear()
    }

    @Synchronized
    private fun addToQueue(adFormat: AdFormat, loadAdProcess: LoadAdProcess) {
        val loadProcessQueue = when (adFormat) {
            AdFormat.Interstitial -> interstitialQueue
            AdFormat.RewardedVideo -> rewardedVideoQueue
            AdFormat.Banner, AdFormat.MREC -> arrayListOf()
        }

        // Example: queue [A, B] plus high-priority C gives [C, A, B], and a later high-priority D
        // gives [D, C, A, B].
        if (loadAdProcess.highPriority) {
            loadProcessQueue.add(0, loadAdProcess)
        } else {
            loadProcessQueue.add(loadAdProcess)
        }
    }

    internal class LoadAdProcess(
        val highPriority: Boolean,
        val load: () -> Unit
    )
}
