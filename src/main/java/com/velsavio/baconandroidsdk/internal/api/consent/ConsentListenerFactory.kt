/*
 * Fixes ListenerFactory to map a ConsentListener to the internal ConsentInternalListener.
 */
package com.velsavio.baconandroidsdk.internal.api.consent

import com.velsavio.baconandroidsdk.api.ConsentListener
import com.velsavio.baconandroidsdk.internal.api.ListenerFactory

internal interface ConsentListenerFactory : ListenerFactory<ConsentListener, ConsentInternalListener>
