/*
 * Amazon banner for AppLovin, loaded at a given size; the callback gets a Boolean and a nullable
 * result.
 */
package com.velsavio.madsandroidsdk.base.adapters.amazon

import android.content.Context

interface IAppLovinAmazonBanner : IAmazonBanner {
    fun loadAd(context: Context, width: Int, height: Int, listener: (Boolean, Any?)-> Unit)
}
