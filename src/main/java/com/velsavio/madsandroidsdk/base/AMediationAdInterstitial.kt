/*
 * Joins the common ad base, given an ad unit id and a plain ad event listener, with the
 * interstitial interface, adding no members of its own.
 */
package com.velsavio.madsandroidsdk.base

import com.velsavio.madsandroidsdk.base.interfaces.ABaseMediationAd
import com.velsavio.madsandroidsdk.base.interfaces.IMediationAdInterstitial
import com.velsavio.madsandroidsdk.base.listener.IMediationAdEventListener

abstract class AMediationAdInterstitial(adUnitId: String, adEventListener: IMediationAdEventListener) : ABaseMediationAd(adUnitId, adEventListener), IMediationAdInterstitial
