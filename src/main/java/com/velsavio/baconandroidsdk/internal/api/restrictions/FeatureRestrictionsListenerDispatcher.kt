/*
 * Relays feature restriction results to an app listener that may be null. Each callback first
 * reports FEATURE_RESTRICTIONS to ApiCoordinator as finished, with true when data is available and
 * false on failure. It then posts the forwarding call to the main thread. The companion methods
 * forward directly and report nothing.
 */
package com.velsavio.baconandroidsdk.internal.api.restrictions

import com.velsavio.baconandroidsdk.api.FeatureRestrictionsListener
import com.velsavio.baconandroidsdk.internal.api.ApiCoordinator
import com.velsavio.baconandroidsdk.internal.api.ApiOperation
import com.velsavio.baconandroidsdk.internal.thread.ThreadHandler
import com.velsavio.baconandroidsdk.model.Failure
import com.velsavio.baconandroidsdk.model.age.FeatureRestrictionsData

internal class FeatureRestrictionsListenerDispatcher(private val wrappedListener: FeatureRestrictionsListener?) :
    FeatureRestrictionsListener {

    override fun onFeatureRestrictionsAvailable(data: FeatureRestrictionsData) {
        ApiCoordinator.finishApi(ApiOperation.FEATURE_RESTRICTIONS, true)
        // The lambda reads wrappedListener on the main thread. With a null listener nothing is
        // delivered, but finishApi has already run.
        ThreadHandler.runOnMainThread { wrappedListener?.onFeatureRestrictionsAvailable(data) }
    }

    override fun onFeatureRestrictionsFailed(failure: Failure) {
        ApiCoordinator.finishApi(ApiOperation.FEATURE_RESTRICTIONS, false)
        ThreadHandler.runOnMainThread { wrappedListener?.onFeatureRestrictionsFailed(failure) }
    }

    /**
     * These methods forward straight to the wrapped listener on whatever thread calls them,
     * bypassing both ApiCoordinator and ThreadHandler.
     */
    companion object {
        // The callbacks' main-thread step.
        @JvmStatic
        fun dispatchFeatureRestrictionsAvailable(dispatcher: FeatureRestrictionsListenerDispatcher, data: FeatureRestrictionsData) {
            dispatcher.wrappedListener?.onFeatureRestrictionsAvailable(data)
        }

        @JvmStatic
        fun dispatchFeatureRestrictionsFailed(dispatcher: FeatureRestrictionsListenerDispatcher, failure: Failure) {
            dispatcher.wrappedListener?.onFeatureRestrictionsFailed(failure)
        }
    }
}
