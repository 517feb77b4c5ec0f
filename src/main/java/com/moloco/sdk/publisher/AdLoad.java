/*
 * Loading takes a bid response as JSON and reports through Listener either an error or the loaded
 * ad's info.
 */
package com.moloco.sdk.publisher;

/**
 * An ad that loads from a bid response and tells its listener how the load ended.
 */
public interface AdLoad {
    void load(String bidResponseJson, Listener listener);

    /** Hears how one load ended. */
    interface Listener {
        void onAdLoadFailed(MolocoAdError molocoAdError);

        void onAdLoadSuccess(MolocoAd molocoAd);
    }
}
