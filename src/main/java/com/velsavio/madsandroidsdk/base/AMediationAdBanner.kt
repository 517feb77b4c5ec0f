/*
 * Joins the shared banner base, built from an ad unit id and a banner event listener, with the
 * banner ad interface, adding no members.
 */
package com.velsavio.madsandroidsdk.base

import com.velsavio.madsandroidsdk.base.interfaces.ABaseMediationAdBanner
import com.velsavio.madsandroidsdk.base.interfaces.IMediationAdBanner
import com.velsavio.madsandroidsdk.base.listener.IMediationAdBannerEventListener

abstract class AMediationAdBanner(adUnitId: String, adEventListener: IMediationAdBannerEventListener) : ABaseMediationAdBanner(adUnitId, adEventListener), IMediationAdBanner
