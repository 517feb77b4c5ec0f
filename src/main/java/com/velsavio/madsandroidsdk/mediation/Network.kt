/*
 * Identifies ad networks from the names that mediations report, and reaches their SDKs by
 * reflection. Each entry compiles its pattern once, when the enum initializes.
 * getDataProtectionProviderClass returns the privacy class only when it can be loaded.
 * getConsentFromProvider asks CommonVendorIds for consent under the entry's name; for Unity, that
 * reads the manifest key ending in VENDOR_ID.Unity.
 */
package com.velsavio.madsandroidsdk.mediation

import android.content.Context
import com.velsavio.oneringandroid.privacy.CommonVendorIds

/**
 * The ad networks that the mediations can serve. [regex] matches the lowercased network name that
 * a mediation reports, [presenceClassName] is a class of the network's SDK (the network counts as
 * present when it loads) and [dataProtectionProviderClassName] the SDK class that takes its
 * privacy settings.
 */
enum class Network(
    pattern: String,
    val presenceClassName: String?,
    private val dataProtectionProviderClassName: String? = null
) {
    MobileFuse("mobilefuse", "com.mobilefuse.sdk.MobileFuse"),
    /**
     * Each pattern is an alternation: any one of the names separated by | satisfies it.
     */
    Fyber("fyber|inneractive|digital ?turbine", "com.fyber.inneractive.sdk.external.InneractiveAdManager",
        "com.fyber.inneractive.sdk.external.InneractiveAdManager"),
    Unity("unity", "com.unity3d.ads.UnityAds", "com.unity3d.ads.metadata.MetaData"),
    Verve("verve|pubnative|hybid", "net.pubnative.lite.sdk.HyBid"),
    Smaato("smaato", "com.smaato.sdk.core.SmaatoSdk"),
    Vungle("vungle|liftoff", "com.vungle.ads.VungleAds", "com.vungle.ads.VunglePrivacySettings"),
    Velsavio("velsavio|lormetix", "com.lormetix.adn.ads.LormeTixPrivacyConfiguration",
        "com.lormetix.adn.ads.LormeTixPrivacyConfiguration"),
    Chartboost("chartboost", "com.chartboost.sdk.Chartboost", "com.chartboost.sdk.Chartboost"),
    Ogury("ogury", "com.ogury.sdk.Ogury"),
    PubMatic("pubmatic", "com.pubmatic.sdk.common.OpenWrapSDK"),
    Bigo("bigo", "sg.bigo.ads.BigoAdSdk"),
    InMobi("inmobi", "com.inmobi.sdk.InMobiSdk", "com.inmobi.sdk.InMobiSdk"),
    IronSource("ironsource|levelplay", "com.ironsource.mediationsdk.IronSource",
        "com.ironsource.mediationsdk.IronSource"),
    Mintegral("mintegral|mbridge", "com.mbridge.msdk.out.MBridgeSDKFactory",
        "com.mbridge.msdk.out.MBridgeSDKFactory"),
    AppLovin("applovin", "com.applovin.sdk.AppLovinSdk", "com.applovin.sdk.AppLovinPrivacySettings"),
    // Before AdMob: an Amazon adapter's class name (APSAdMobCustomEvent) holds "admob" too.
    Amazon("amazon|\\baps\\b", "com.amazon.device.ads.AdRegistration"),
    /**
     * The anchored ^google$ alternative accepts only the bare name google, so a name such as
     * google ad manager fails here and is left to GoogleAdManager's pattern.
     */
    AdMob("admob|google ?mobile ?ads|^google$", "com.google.android.gms.ads.MobileAds"),
    Facebook("facebook|\\bmeta\\b|audience ?network", "com.facebook.ads.AudienceNetworkAds",
        "com.facebook.ads.AdSettings"),
    Pangle("pangle|bytedance", "com.bytedance.sdk.openadsdk.api.init.PAGSdk"),
    BidMachine("bidmachine", "io.bidmachine.BidMachine", "io.bidmachine.BidMachine"),
    HyprMX("hyprmx", "com.hyprmx.android.sdk.core.HyprMX"),
    Kidoz("kidoz", "com.kidoz.sdk.api.KidozSDK"),
    /**
     * The word boundaries keep line from matching inside a longer word such as online; five has no
     * boundary.
     */
    Line("\\bline\\b|five", "com.five_corp.ad.FiveAd"),
    Moloco("moloco", "com.moloco.sdk.publisher.Moloco", "com.moloco.sdk.publisher.Moloco"),
    GoogleAdManager("google ?ad ?manager|\\bgam\\b|\\bdfp\\b", "com.google.android.gms.ads.admanager.AdManagerAdView"),
    Superawesome("superawesome", "tv.superawesome.sdk.publisher.AwesomeAds"),
    vallaNia("vallania", "com.vallania.sdk.base.VallaniaSdk"),
    /**
     * Its pattern matches only an empty name, and it has no presence class.
     */
    Unknown("^$", null);

    /**
     * Compiled without options, so matching is case-sensitive and every alternative is written in
     * lower case.
     */
    val regex: Regex = Regex(pattern)

    /**
     * The user's TCF consent to this network as a vendor, by the identifier the game's settings
     * give it ([CommonVendorIds.getVendorConsent]); false without one.
     */
    fun getConsentFromProvider(context: Context): Boolean = CommonVendorIds.getVendorConsent(name, context)

    /**
     * Null when the network's SDK is not in the app.
     */
    fun getDataProtectionProviderClass(): Class<*>? =
        dataProtectionProviderClassName?.let { name ->
            try {
                // Inside let, name is the class name string, which shadows the enum's own name;
                // Class.forName also initializes the class on first load.
                Class.forName(name)
            } catch (_: Exception) {
                // A ClassNotFoundException, raised when the network's SDK is absent, ends here;
                // entries without a provider class name return null before any lookup.
                null
            }
        }
}
