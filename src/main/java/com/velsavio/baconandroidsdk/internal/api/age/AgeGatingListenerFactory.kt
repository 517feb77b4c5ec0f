/*
 * Fixes ListenerFactory to take and produce AgeGatingListener, so age callbacks are wrapped in the
 * same listener type.
 */
package com.velsavio.baconandroidsdk.internal.api.age

import com.velsavio.baconandroidsdk.api.AgeGatingListener
import com.velsavio.baconandroidsdk.internal.api.ListenerFactory

internal interface AgeGatingListenerFactory : ListenerFactory<AgeGatingListener, AgeGatingListener>
