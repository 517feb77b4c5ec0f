/*
 * Adds an overload of the success callback; the loaded ad comes with its time in milliseconds and
 * the response extension, which may be null.
 */
package com.moloco.sdk.internal.publisher;

import com.moloco.sdk.internal.ortb.model.ResponseExt;
import com.moloco.sdk.publisher.MolocoAd;

/**
 * A load listener that also hears when the load happened and the server's response extension.
 */
public interface InternalAdLoadListener extends AdLoadListener {
    void onAdLoadSuccess(MolocoAd molocoAd, long timestampMs, ResponseExt responseExt);
}
