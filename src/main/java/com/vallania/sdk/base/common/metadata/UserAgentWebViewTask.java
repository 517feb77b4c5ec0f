/*
 * Runnable that looks up the default user agent on whatever thread runs it and passes the result,
 * "" on failure, to its callback exactly once.
 */
package com.vallania.sdk.base.common.metadata;

import android.content.Context;

/** Background user agent lookup; hands its result, "" on failure, to the callback. */
public final class UserAgentWebViewTask implements Runnable {
    private final Context context;
    private final UserAgentCallback callback;

    public UserAgentWebViewTask(Context context, UserAgentCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onUserAgent(UserAgentSources.getUserAgent(context));
    }
}
