/*
 * Settings for MraidV2Controller. Context and ad are fixed at construction; interstitial and mraid
 * are set afterwards, and interstitial is read when the controller is made.
 */
package com.vallania.sdk.base.common.mraid.v2;

import android.content.Context;

import com.vallania.sdk.base.network.AdResponse;

/** What the reworked MRAID page is made with: the ad, whether it is an interstitial, its MRAID value. */
public final class MraidV2Options {
    public final Context context;
    public final AdResponse adResponse;
    public boolean interstitial;
    public int mraid;

    public MraidV2Options(Context context, AdResponse adResponse) {
        this.context = context;
        this.adResponse = adResponse;
    }
}
