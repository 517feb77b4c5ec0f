/*
 * A MraidBridge built from an options object that always starts in the default state; the options
 * stay reachable after construction.
 */
package com.vallania.sdk.base.common.mraid.v2;

import com.vallania.sdk.base.common.mraid.MraidBridge;

/**
 * The reworked MRAID page of an ad (the response's mraid refactor flag): the MRAID bridge made
 * from its options; an MRAID value of 0 marks a plain page, which the bridge serves as well.
 */
public final class MraidV2Controller extends MraidBridge {
    public final MraidV2Options options;

    public MraidV2Controller(MraidV2Options options) {
        super(options.context, options.adResponse, options.interstitial, false);
        this.options = options;
    }
}
