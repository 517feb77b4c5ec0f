package com.velsavio.baconandroidsdk.internal.api.age

import com.velsavio.baconandroidsdk.api.AgeGatingListener
import com.velsavio.baconandroidsdk.internal.api.ListenerHolder

/**
 * Holder for the AgeGatingListener and its wrapped version.
 *
 * Inherits from [ListenerHolder] to manage the registration lifecycle
 * of the age-gating callback.
 *
 * Accepts an optional [AgeGatingListenerFactory] for wrapping the listener.
 * Default is [AgeGatingListenerFactoryImpl].
 *
 */
internal class AgeGatingListenerHolder(factory: AgeGatingListenerFactory = AgeGatingListenerFactoryImpl()) :
    ListenerHolder<AgeGatingListener, AgeGatingListener>(factory)
