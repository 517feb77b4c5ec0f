// Stand-in for the DT Exchange (Fyber) SDK (not served by any registry): only the members that the project calls.
package com.fyber.inneractive.sdk.external;

public class InneractiveAdRequest {
    private final String spotId;

    public InneractiveAdRequest(String spotId) {
        this.spotId = spotId;
    }

    public String getSpotId() { return spotId; }
}
