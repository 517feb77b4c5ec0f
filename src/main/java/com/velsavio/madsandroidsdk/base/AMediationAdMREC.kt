/*
 * Built like AMediationAdBanner on the banner base with a banner event listener, but takes the
 * MREC interface and adds no members.
 */
package com.velsavio.madsandroidsdk.base

import com.velsavio.madsandroidsdk.base.interfaces.ABaseMediationAdBanner
import com.velsavio.madsandroidsdk.base.interfaces.IMediationAdMREC
import com.velsavio.madsandroidsdk.base.listener.IMediationAdBannerEventListener

abstract class AMediationAdMREC(adUnitId: String, adEventListener: IMediationAdBannerEventListener) : ABaseMediationAdBanner(adUnitId, adEventListener), IMediationAdMREC
