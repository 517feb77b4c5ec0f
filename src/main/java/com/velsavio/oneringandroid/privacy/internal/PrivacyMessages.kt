/*
 * Holds the fixed error texts that TcfConsentReader logs when a consent value is absent or
 * malformed.
 */
package com.velsavio.oneringandroid.privacy.internal

internal object PrivacyMessages {

    const val tcfMissingMessage: String = "TCF String is not present in User Defaults. Please ensure CMP dialog has been shown."

    const val formatErrorMessage: String = "Additional Consent String for Ad Technology Providers in not in the correct format"
}
