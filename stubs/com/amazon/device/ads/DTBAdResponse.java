// Stand-in for Amazon's publisher SDK (APS, not served by any registry): only the members that the project calls.
package com.amazon.device.ads;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/** A bid: the slots it answers and the custom targets of its request. */
public class DTBAdResponse {
    private final List<DTBAdSize> sizes;
    private final Map<String, String> customTargets;
    private final DTBAdNetworkInfo networkInfo;

    DTBAdResponse(List<DTBAdSize> sizes, Map<String, String> customTargets, DTBAdNetworkInfo networkInfo) {
        this.sizes = sizes;
        this.customTargets = customTargets;
        this.networkInfo = networkInfo;
    }

    /**
     * Lists every requested slot; the SDK's response lists only the slots that the ad server bid
     * on.
     */
    public List<DTBAdSize> getDTBAds() { return Collections.unmodifiableList(sizes); }

    public int getAdCount() { return sizes.size(); }

    public Map<String, String> getCustomTargets() { return Collections.unmodifiableMap(customTargets); }

    public DTBAdNetworkInfo getAdNetworkInfo() { return networkInfo; }

    @Override
    public String toString() {
        return "DTBAdResponse{" + sizes + ", " + customTargets + "}";
    }
}
