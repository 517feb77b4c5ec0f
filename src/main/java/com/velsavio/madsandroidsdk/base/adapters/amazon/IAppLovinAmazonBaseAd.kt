/*
 * Base Amazon ad for AppLovin, where the loadAd callback reports a Boolean and a non-null result.
 */
package com.velsavio.madsandroidsdk.base.adapters.amazon

import android.content.Context

interface IAppLovinAmazonBaseAd : IAmazonBaseAd {
    fun loadAd(context: Context, listener: (Boolean, Any)-> Unit)
}
