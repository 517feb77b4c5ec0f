/*
 * Ties a session id and its ad to a flow context that the show flow reads and writes.
 */
package com.vallania.sdk.base.common;

import com.vallania.sdk.base.network.AdResponse;
import com.vallania.sdk.flow.context.FlowContext;

/** One ad session in a queue: its id, its ad, and the flow that will show it. */
public class BannerAdHolder {
    public final String sessionId;
    public final AdResponse adResponse;
    /**
     * Each session owns its own flow and context, so values put while showing one session never
     * reach another.
     */
    public final Flow flow = new Flow();

    /** The show flow of a session, with its own context. */
    public static final class Flow {
        public final FlowContext context = new FlowContext();
    }

    public BannerAdHolder(String sessionId, AdResponse adResponse) {
        this.sessionId = sessionId;
        this.adResponse = adResponse;
        // The ad is stored under "adResponse" at construction, so flow components can find it
        // before show adds anything.
        flow.context.put("adResponse", adResponse);
    }
}
