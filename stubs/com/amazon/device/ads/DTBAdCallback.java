// Stand-in for Amazon's publisher SDK (APS, not served by any registry): only the members that the project calls.
package com.amazon.device.ads;

public interface DTBAdCallback {
    void onSuccess(DTBAdResponse response);

    void onFailure(AdError error);
}
