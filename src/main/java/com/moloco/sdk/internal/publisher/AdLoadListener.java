package com.moloco.sdk.internal.publisher;

import com.moloco.sdk.publisher.AdLoad;

/**
 * The publisher's load listener as the SDK holds it while an ad loads.
 */
public interface AdLoadListener extends AdLoad.Listener {
}
