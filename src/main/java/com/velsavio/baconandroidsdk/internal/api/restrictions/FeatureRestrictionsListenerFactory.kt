/*
 * Names the ListenerFactory whose input and output types are both FeatureRestrictionsListener.
 * FeatureRestrictionsApi's parameter accepts the wider generic type as well.
 */
package com.velsavio.baconandroidsdk.internal.api.restrictions

import com.velsavio.baconandroidsdk.api.FeatureRestrictionsListener
import com.velsavio.baconandroidsdk.internal.api.ListenerFactory

internal interface FeatureRestrictionsListenerFactory :
    ListenerFactory<FeatureRestrictionsListener, FeatureRestrictionsListener>
