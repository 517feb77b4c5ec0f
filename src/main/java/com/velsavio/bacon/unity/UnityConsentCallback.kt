/*
 * Declares the callbacks that carry consent results to Unity. Each success callback delivers the
 * same block of consent state: two integer arrays, a string-to-integer map, a string, two codes
 * and two epoch-day values. The form callbacks put a consentType integer in front of that block.
 * The form failure callbacks also carry the full consent state before the error code and message.
 * The setup, data and answer failures carry only the code and message.
 */
package com.velsavio.bacon.unity

interface UnityConsentCallback {
    /**
     * onSetupSuccess and onConsentDataSuccess take one identical parameter list, so keep them
     * aligned when adding fields.
     */
    fun onSetupSuccess(
        taConsent: IntArray,
        taConsentMode: Map<String, Int>,
        taTcfString: String,
        ppConsent: IntArray,
        fbCountryCode: String,
        fbSubdivisionCode: String,
        ttlEpochDays: Long,
        dateCachedEpochDays: Long
    )
    fun onSetupFailure(errorCode: Int, errorMsg: String)
    fun onConsentDataSuccess(
        taConsent: IntArray,
        taConsentMode: Map<String, Int>,
        taTcfString: String,
        ppConsent: IntArray,
        fbCountryCode: String,
        fbSubdivisionCode: String,
        ttlEpochDays: Long,
        dateCachedEpochDays: Long
    )
    fun onConsentDataFailure(
        errorCode: Int,
        errorMsg: String
    )
    fun onSetUserAnswerFailure(
        errorCode: Int,
        errorMsg: String
    )

    fun onShowConsentFormIfRequiredSuccess(
        consentType: Int,
        taConsent: IntArray,
        taConsentMode: Map<String, Int>,
        taTcfString: String,
        ppConsent: IntArray,
        fbCountryCode: String,
        fbSubdivisionCode: String,
        ttlEpochDays: Long,
        dateCachedEpochDays: Long
    )
    /**
     * The same block as the success variant, followed by errorCode and errorMsg.
     */
    fun onShowConsentFormIfRequiredFailure(
        consentType: Int,
        taConsent: IntArray,
        taConsentMode: Map<String, Int>,
        taTcfString: String,
        ppConsent: IntArray,
        fbCountryCode: String,
        fbSubdivisionCode: String,
        ttlEpochDays: Long,
        dateCachedEpochDays: Long,
        errorCode: Int,
        errorMsg: String
    )
    fun onManageConsentFormSuccess(
        consentType: Int,
        taConsent: IntArray,
        taConsentMode: Map<String, Int>,
        taTcfString: String,
        ppConsent: IntArray,
        fbCountryCode: String,
        fbSubdivisionCode: String,
        ttlEpochDays: Long,
        dateCachedEpochDays: Long
    )
    fun onManageConsentFormFailure(
        consentType: Int,
        taConsent: IntArray,
        taConsentMode: Map<String, Int>,
        taTcfString: String,
        ppConsent: IntArray,
        fbCountryCode: String,
        fbSubdivisionCode: String,
        ttlEpochDays: Long,
        dateCachedEpochDays: Long,
        errorCode: Int,
        errorMsg: String
    )
    /**
     * Carries only the consent type, with no consent state.
     */
    fun onShowConsentFormIfRequiredExternally(consentType: Int)
    fun onManageConsentFormExternally(consentType: Int)
}
