/*
 * Amazon banner for AdMob that takes an untyped request plus banner size.
 */
package com.velsavio.madsandroidsdk.base.adapters.amazon

interface IAdMobAmazonBanner : IAmazonBanner {
    fun setAdMobRequest(request: Any, width: Int, height: Int): Any
}
