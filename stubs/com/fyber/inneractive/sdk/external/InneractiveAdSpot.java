// Stand-in for the DT Exchange (Fyber) SDK (not served by any registry): only the members that the project calls.
package com.fyber.inneractive.sdk.external;

public interface InneractiveAdSpot {
    /** Told of the result of the spot's ad request. */
    interface RequestListener {
    }

    void addUnitController(InneractiveAdViewUnitController controller);

    void setRequestListener(RequestListener listener);

    void requestAd(InneractiveAdRequest request);
}
