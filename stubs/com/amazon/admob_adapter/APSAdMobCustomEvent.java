// Stand-in for Amazon's Google Mobile Ads custom event (APS, not served by any registry): it serves the
// plain ad of the stand-in's own demand for a request that carries an Amazon slot, and refuses any other.
package com.amazon.admob_adapter;

import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.DTBAdUtil;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.mediation.MediationAdConfiguration;

public class APSAdMobCustomEvent extends AdMobAdapter {
    @Override
    protected AdError refuse(MediationAdConfiguration configuration) {
        String slot = configuration.getMediationExtras().getString(DTBAdUtil.SLOT_UUID, "");
        if (!AdRegistration.isInitialized()) {
            return new AdError(AdRequest.ERROR_CODE_INTERNAL_ERROR, "Amazon's SDK is not initialized.", "com.amazon.device.ads");
        }
        if (slot.isEmpty()) {
            return new AdError(AdRequest.ERROR_CODE_NO_FILL, "No Amazon slot in the request.", "com.amazon.device.ads");
        }
        return null;
    }
}
