/*
 * Binds the restrictions listener types to ListenerHolder. Its parameter accepts any matching
 * ListenerFactory, not only a FeatureRestrictionsListenerFactory, and defaults to the
 * dispatcher-wrapping one.
 */
package com.velsavio.baconandroidsdk.internal.api.restrictions

import com.velsavio.baconandroidsdk.api.FeatureRestrictionsListener
import com.velsavio.baconandroidsdk.internal.api.ListenerFactory
import com.velsavio.baconandroidsdk.internal.api.ListenerHolder

internal class FeatureRestrictionsApi(
    factory: ListenerFactory<FeatureRestrictionsListener, FeatureRestrictionsListener> = DefaultFeatureRestrictionsListenerFactory()
) :
    ListenerHolder<FeatureRestrictionsListener, FeatureRestrictionsListener>(factory)
