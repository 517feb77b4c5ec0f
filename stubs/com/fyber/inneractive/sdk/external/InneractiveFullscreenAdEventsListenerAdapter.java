// Stand-in for the DT Exchange (Fyber) SDK (not served by any registry): the SDK's empty base
// listener of full-screen ad events, which subclasses override in part.
package com.fyber.inneractive.sdk.external;

public class InneractiveFullscreenAdEventsListenerAdapter {
    public void onAdClicked(InneractiveAdSpot spot) {
    }

    public void onAdDismissed(InneractiveAdSpot spot) {
    }

    public void onAdImpression(InneractiveAdSpot spot) {
    }

    public void onAdWillOpenExternalApp(InneractiveAdSpot spot) {
    }
}
