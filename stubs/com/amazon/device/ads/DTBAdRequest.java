// Stand-in for Amazon's publisher SDK (APS, not served by any registry): only the members that the project calls.
package com.amazon.device.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A bid request for its slots. The stand-in's exchange bids on every well-formed request of a
 * registered app: without registration, slots or a slot UUID, it answers with the error.
 */
public class DTBAdRequest {
    private final Context context;
    private final DTBAdNetworkInfo networkInfo;
    private final List<DTBAdSize> sizes = new ArrayList<>();
    private final Map<String, String> customTargets = new LinkedHashMap<>();

    public DTBAdRequest(Context context, DTBAdNetworkInfo networkInfo) {
        this.context = context;
        this.networkInfo = networkInfo;
    }

    public void setSizes(DTBAdSize... sizes) {
        this.sizes.clear();
        this.sizes.addAll(Arrays.asList(sizes));
    }

    public void putCustomTarget(String key, String value) {
        customTargets.put(key, value);
    }

    public void loadAd(DTBAdCallback callback) {
        AdError error = null;
        if (!AdRegistration.isInitialized()) {
            error = new AdError(AdError.ErrorCode.INTERNAL_ERROR, "The SDK is not initialized: no app key.");
        } else if (sizes.isEmpty()) {
            error = new AdError(AdError.ErrorCode.REQUEST_ERROR, "The request has no ad size.");
        } else {
            for (DTBAdSize size : sizes) {
                if (size.getSlotUUID() == null || size.getSlotUUID().isEmpty()) {
                    error = new AdError(AdError.ErrorCode.REQUEST_ERROR, "A slot has no UUID.");
                }
            }
        }
        AdError failure = error;
        DTBAdResponse response = new DTBAdResponse(new ArrayList<>(sizes), new LinkedHashMap<>(customTargets), networkInfo);
        // Answers on the main thread with no network round trip, whereas the SDK sends the request
        // to Amazon's ad server and can fail with a network error.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (failure != null) callback.onFailure(failure);
            else callback.onSuccess(response);
        });
    }
}
