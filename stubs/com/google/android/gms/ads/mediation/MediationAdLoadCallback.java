// Stand-in for Google Mobile Ads (not served by any registry): only the members that the project calls.
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;

/** onSuccess hands back the callback that gets the loaded ad's later events. */
public interface MediationAdLoadCallback<A, C> {
    C onSuccess(A ad);

    void onFailure(AdError error);
}
