/*
 * Pushes a do-not-sell choice into the Facebook network's data-processing options by looking the
 * class and method up at runtime, then logs it.
 */
package com.velsavio.madsandroidsdk.privacy

import com.velsavio.madsandroidsdk.base.manager.AMediationManager
import com.velsavio.madsandroidsdk.mediation.Mediation
import com.velsavio.madsandroidsdk.mediation.Network
import com.velsavio.madsandroidsdk.utils.MediationUtils
import com.velsavio.oneringandroid.logger.LogLevel

internal class DataProtectionPolicyHandler(private val mediationManager: AMediationManager) {

    private fun setFacebookDataProtection(optOut: Boolean) {
        // A null provider class ends the call before any reflection or logging.
        val providerClass = Network.Facebook.getDataProtectionProviderClass() ?: return

        // Opting out calls the three-argument overload with a one-element array; opting in calls
        // the one-argument overload with an empty array, and reflection errors reach the caller.
        if (optOut) {
            providerClass
                .getMethod("setDataProcessingOptions", Array<String>::class.java, Int::class.java, Int::class.java)
                .invoke(providerClass, arrayOf("LDU"), 0, 0)
        } else {
            providerClass
                .getMethod("setDataProcessingOptions", Array<String>::class.java)
                .invoke(providerClass, arrayOf<String>())
        }
        MediationUtils.log(LogLevel.DEBUG, "MAds SDK - ${mediationManager.mediation} - Setting Facebook Data Protection - ${DataProtection.DoNotSell} - OptOut: $optOut")
    }

    internal fun setDoNotSellDataPolicyConsent(optOut: Boolean) {
        setFacebookDataProtection(optOut)
    }

    internal fun setGDPRDataPolicyConsent(optIn: Boolean) {
    }
}
