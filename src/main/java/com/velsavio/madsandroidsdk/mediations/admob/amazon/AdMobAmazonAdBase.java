/*
 * Attaches Amazon network extras to an AdMob request builder. Subclasses supply the extras bundle,
 * and getAdFormat and getAmazonAdUnitId feed only the debug log line.
 */
package com.velsavio.madsandroidsdk.mediations.admob.amazon;

import android.os.Bundle;

import com.amazon.admob_adapter.APSAdMobCustomEvent;
import com.google.android.gms.ads.AbstractAdRequestBuilder;
import com.google.android.gms.ads.AdRequest;
import com.velsavio.madsandroidsdk.base.adapters.amazon.IAdMobAmazonBaseAd;
import com.velsavio.madsandroidsdk.utils.MediationUtils;
import com.velsavio.oneringandroid.logger.LogLevel;

import org.jetbrains.annotations.NotNull;

public abstract class AdMobAmazonAdBase implements IAdMobAmazonBaseAd {
    @NotNull
    @Override
    public Object setAdMobRequest(@NotNull Object adRequestBuilder) {
        MediationUtils.INSTANCE.log(LogLevel.DEBUG, getAdFormat() + " - Adding Amazon Request Bundle - Amazon AdUnit: " + getAmazonAdUnitId());
        // The incoming object must be an AdRequest.Builder or this cast throws ClassCastException.
        // The same builder is returned once the extras are added.
        AbstractAdRequestBuilder builder = (AdRequest.Builder) adRequestBuilder;
        builder.addNetworkExtrasBundle(APSAdMobCustomEvent.class, getNetworkExtras());
        return builder;
    }

    public abstract Bundle getNetworkExtras();
}
