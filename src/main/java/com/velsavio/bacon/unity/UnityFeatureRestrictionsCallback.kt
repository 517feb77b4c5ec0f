/*
 * Declares how feature restriction results reach Unity: as separate arrays with cache timing, or
 * as an error code and message.
 */
package com.velsavio.bacon.unity

interface UnityFeatureRestrictionsCallback {
    fun onFeatureRestrictionsAvailable(
        featureIds: Array<String>,
        minimumAges: IntArray,
        accountDates: Array<String>,
        region: String,
        ttlEpochDays: Long,
        dateCachedEpochDays: Long
    )
    fun onFeatureRestrictionsFailed(
        errorCode: Int,
        errorMsg: String
    )
}
