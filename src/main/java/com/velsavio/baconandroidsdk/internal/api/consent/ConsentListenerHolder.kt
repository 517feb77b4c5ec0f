/*
 * Specialises ListenerHolder for consent. Both constructors pass the factory straight to the
 * superclass, and the first only narrows the accepted type to ConsentListenerFactory.
 */
package com.velsavio.baconandroidsdk.internal.api.consent

import com.velsavio.baconandroidsdk.api.ConsentListener
import com.velsavio.baconandroidsdk.internal.api.ListenerFactory
import com.velsavio.baconandroidsdk.internal.api.ListenerHolder

internal class ConsentListenerHolder: ListenerHolder<ConsentListener, ConsentInternalListener> {
    constructor(wrapper: ConsentListenerFactory): super(wrapper)
    constructor(listenerFactory: ListenerFactory<ConsentListener, ConsentInternalListener>) : super(listenerFactory)
}
