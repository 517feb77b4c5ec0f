package com.velsavio.madsandroidsdk.base.interfaces

import com.velsavio.madsandroidsdk.base.MediationAdInfo
import java.util.TimerTask

/**
 * A task to be run when the ad load timeout is reached.
 *
 * If the ad load times out this reports the load failure and cancels the load job.
 */
class AdLoadTimeoutTask(private val ad: ABaseMediationAd): TimerTask(){
    override fun run() {
        // The failure is reported before the job is cancelled.
        ad.onAdLoadFailed(MediationAdInfo(ad)," The adapter failed due to load timeout")

        // Clearing job after cancelling lets a later load start a fresh job.
        ad.job?.cancel()

        ad.job = null
    }
}
