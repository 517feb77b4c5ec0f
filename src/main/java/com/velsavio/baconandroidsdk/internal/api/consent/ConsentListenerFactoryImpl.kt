/*
 * Builds a new ConsentListenerDispatcher on each create call. All dispatchers share the same
 * supplier and setup callback, while the possibly null listener differs per dispatcher.
 */
package com.velsavio.baconandroidsdk.internal.api.consent

import com.velsavio.baconandroidsdk.api.ConsentListener
import com.velsavio.baconandroidsdk.model.consent.ConsentData

internal class ConsentListenerFactoryImpl(
    private val consentDataSupplier: () -> ConsentData,
    private val setupFinishedCallback: () -> Unit
) : ConsentListenerFactory {

    override fun create(t: ConsentListener?): ConsentInternalListener {
        return ConsentListenerDispatcher(
            consentDataSupplier = consentDataSupplier,
            setupFinishedCallback = setupFinishedCallback,
            listener = t
        )
    }
}
