/*
 * Wraps any FeatureRestrictionsListener, null included, in a FeatureRestrictionsListenerDispatcher
 * and returns that dispatcher as the listener to use.
 */
package com.velsavio.baconandroidsdk.internal.api.restrictions

import com.velsavio.baconandroidsdk.api.FeatureRestrictionsListener

internal class DefaultFeatureRestrictionsListenerFactory : FeatureRestrictionsListenerFactory {

    override fun create(restrictionsListener: FeatureRestrictionsListener?): FeatureRestrictionsListener =
        FeatureRestrictionsListenerDispatcher(restrictionsListener)
}
