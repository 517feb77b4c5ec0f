// Stand-in for Google Mobile Ads (not served by any registry): the callbacks that a bidding signal or its failure reaches.
package com.google.android.gms.ads.mediation.rtb;

import com.google.android.gms.ads.AdError;

public interface SignalCallbacks {
    void onSuccess(String signals);

    void onFailure(AdError adError);
}
