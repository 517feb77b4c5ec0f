/*
 * Base Amazon ad for AdMob, where setAdMobRequest takes and returns untyped objects.
 */
package com.velsavio.madsandroidsdk.base.adapters.amazon

interface IAdMobAmazonBaseAd : IAmazonBaseAd {
    fun setAdMobRequest(request: Any): Any
}
