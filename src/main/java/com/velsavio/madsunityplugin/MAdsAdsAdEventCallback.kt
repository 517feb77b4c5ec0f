/*
 * Declares the callbacks that receive ad lifecycle events, with each event flattened into plain
 * ints, strings and doubles; in the shown code, MAdsAdsManagementWrapper's AdEventListener calls
 * them and tags each one with a numeric format id.
 */
package com.velsavio.madsunityplugin

interface MAdsAdsAdEventCallback {
    fun onAdClicked(adFormat: Int, adUnitId: String, requestId: String, network: String, placementId: String, entryPointId: String)
    fun onAdCollapsed(adFormat: Int, adUnitId: String, requestId: String, network: String, placementId: String, entryPointId: String)
    fun onAdDismissed(adFormat: Int, adUnitId: String, requestId: String, network: String, placementId: String, entryPointId: String)
    fun onAdExpanded(adFormat: Int, adUnitId: String, requestId: String, network: String, placementId: String, entryPointId: String)
    /**
     * postBidPercentage arrives as 0.0 when the ad info has none, so a zero can mean a real zero
     * or a missing value.
     */
    fun onAdImpressionRegistered(adFormat: Int, adUnitId: String, requestId: String, network: String, placementId: String, entryPointId: String, currency: String, revenue: Double, postBidPercentage: Double)
    fun onAdLoaded(adFormat: Int, adUnitId: String, requestId: String, network: String, placementId: String)
    fun onAdRewarded(adFormat: Int, adUnitId: String, requestId: String, network: String, placementId: String, entryPointId: String)
    fun onAdShown(adFormat: Int, adUnitId: String, requestId: String, network: String, placementId: String, entryPointId: String, postBidPercentage: Double)
    fun onAdShowFailed(adFormat: Int, adUnitId: String, requestId: String, network: String, placementId: String, entryPointId: String, error: String)
    /**
     * Only the format id, request id and error text are passed; there is no ad unit, network or
     * placement.
     */
    fun onAdFailedToLoad(adFormat: Int, requestId: String, error: String)
}
