/*
 * A process-wide singleton with one mode field that any thread may set. volatile makes a change
 * visible to the next request built on another thread.
 */
package com.vallania.sdk.base.manager;

import com.vallania.sdk.base.common.metadata.RequestMode;

/** The mode that the next ad requests are sent with. */
public final class RequestManager {
    public static final RequestManager INSTANCE = new RequestManager();
    public volatile RequestMode requestMode = RequestMode.LOAD;

    private RequestManager() {
    }
}
