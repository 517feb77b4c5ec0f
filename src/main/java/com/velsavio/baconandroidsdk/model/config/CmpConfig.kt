/*
 * Holds a CMP type and an under-age-of-consent flag exactly as passed.
 */
package com.velsavio.baconandroidsdk.model.config

class CmpConfig(cmpType: CmpType, underAgeOfConsent: Boolean) {
    val cmpType: CmpType = cmpType
    val underAgeOfConsent: Boolean = underAgeOfConsent
}
