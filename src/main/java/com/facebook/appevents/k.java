/*
 * Turns ad network responses into the SDK's reporting values, and composes the non-video part of a
 * VAST ad. e builds a MediationAdInfo from an AdMob ResponseInfo, and the paid-event listener
 * calls it for every impression. j and m are one-line adapters for error text and request
 * timeouts. o picks the content and the creative from the ad part's state, then invokes that
 * content once.
 */
package com.facebook.appevents;

import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.ResponseInfo;
import com.velsavio.madsandroidsdk.base.MediationAdInfo;
import com.velsavio.madsandroidsdk.base.interfaces.ABaseMediationAd;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.t;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.u;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.v;

import kotlin.jvm.functions.Function11;

import unnamed.HttpRequestBuilder;
import unnamed.UiComposer;

/**
 * What the AdMob callbacks report about an answer: the ad info built from its response and the
 * text of its error.
 */
public final class k {
    /** The application context that o.e keeps. */
    public static Context a_4;

    private k() {}

    /**
     * Composes the part of a VAST ad that is not its video: the companion part with the companion
     * content (the banner content when no companion content is given), the DEC part with the
     * static content. The content gets the box scope, the part's creative, the ad, the composer
     * and the changed bits in its first, second, third, tenth and eleventh arguments.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void o(u ad, t state, Function11 banner, Function11 companion, Function11 staticContent, UiComposer composer, int changed, int defaults) {
        Function11 content;
        Object creative;
        // A v state is the companion part: its companion content wins, and the banner content is
        // used only when companion is null.
        if (state instanceof v) {
            content = companion != null ? companion : banner;
            creative = ((v) state).a;
        } else if (state instanceof com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.w) {
            content = staticContent;
            creative = ((com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.w) state).a;
        } else {
            // Any other state composes nothing, and so does null, because instanceof is false for
            // null.
            return;
        }
        // When the chosen content is null, for example a DEC part with no static content, nothing
        // is invoked.
        if (content != null) {
            content.invoke(androidx.compose.foundation.layout.a.a, creative, ad, null, null, null, null, null, null, composer, changed);
        }
    }

    /**
     * The info of the ad that answered: the adapter class name (an Amazon adapter's without the
     * lower-case "admob") and the ad source id; without response info, the ad alone.
     */
    public static MediationAdInfo e(ABaseMediationAd ad, ResponseInfo responseInfo) {
        // Without response info there is no adapter name or source id, so all three info values
        // are null.
        if (responseInfo == null) {
            return new MediationAdInfo(ad, null, null, null);
        }
        String adapterClassName = responseInfo.getMediationAdapterClassName();
        // The match is case-insensitive but the removal is not. For example,
        // "x.amazonadmob.Adapter" becomes "x.amazon.Adapter", while "AmazonAdMobAdapter" stays
        // unchanged. Null or empty names skip the check entirely.
        if (adapterClassName != null && !adapterClassName.isEmpty() && adapterClassName.toLowerCase().contains("amazon")) {
            adapterClassName = adapterClassName.replace("admob", "");
        }
        AdapterResponseInfo loaded = responseInfo.getLoadedAdapterResponseInfo();
        // The source id comes from the adapter that actually loaded. When none loaded, the id is
        // null but the class name is still reported.
        return new MediationAdInfo(ad, adapterClassName, loaded != null ? loaded.getAdSourceId() : null, null);
    }

    /** The error as the ad's failure reports it: its message, as the MAX listeners report theirs. */
    public static String j(AdError error) {
        // Only the message is passed on; the error's code and domain are dropped.
        return error.getMessage();
    }

    /** Sets the request's timeout, in milliseconds. */
    public static void m(HttpRequestBuilder builder, long timeoutMillis) {
        // The value is stored as given, with no check, so zero or a negative timeout reaches the
        // request unchanged.
        builder.timeoutMillis = timeoutMillis;
    }
}
