// Stand-in for the DT Exchange (Fyber) mediation adapter of Google Mobile Ads (not served by any
// registry): only the members that the project calls. f is the interstitial listener that AdMob
// hands the adapter; k is the mediation name the adapter reports to the network.
package com.google.ads.mediation.fyber;

import com.fyber.inneractive.sdk.external.InneractiveMediationName;
import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;

public class FyberMediationAdapter implements MediationInterstitialAdapter {
    public static InneractiveMediationName k = InneractiveMediationName.ADMOB;

    public MediationInterstitialListener f;
}
