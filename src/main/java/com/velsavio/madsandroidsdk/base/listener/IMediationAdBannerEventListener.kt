/*
 * Listener for banner and MREC units; AMediationManager casts the banner and MREC handlers to it
 * when it creates those units.
 */
package com.velsavio.madsandroidsdk.base.listener

import com.velsavio.madsandroidsdk.base.MediationAdInfo

/**
 * Banner and MREC events: the common ones plus expanding and collapsing.
 */
interface IMediationAdBannerEventListener : IMediationAdEventListener {
    fun onAdExpanded(adInfo: MediationAdInfo, entryPointId: String)

    fun onAdCollapsed(adInfo: MediationAdInfo, entryPointId: String)
}
