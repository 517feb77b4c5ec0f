/*
 * Starts an activity for a URL intent. It first pins the intent to the package registered in
 * handlers for the URL's scheme, and it turns a missing handler activity into
 * UnsupportedBrowserException.
 */
package com.vallania.sdk.base.common.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.vallania.sdk.base.common.exception.UnsupportedBrowserException;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Opens a URL intent outside the app; a URL scheme may be bound to one app's package. */
public final class BrowserLauncher {
    /** URL scheme to the package that opens it. */
    public static final Map<String, String> handlers = new ConcurrentHashMap<>();

    private BrowserLauncher() {
    }

    public static void launch(Context context, Intent intent, String failureMessage) throws UnsupportedBrowserException {
        // Intents with no data or no scheme skip the lookup and go to whichever activity the
        // system picks.
        if (intent.getData() != null && intent.getData().getScheme() != null) {
            String packageName = handlers.get(intent.getData().getScheme());
            if (packageName != null) {
                intent.setPackage(packageName);
            }
        }
        // NEW_TASK lets the start succeed from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Only ActivityNotFoundException is converted, and other failures propagate. A pinned
            // package that is not installed also ends up here.
            throw new UnsupportedBrowserException(failureMessage);
        }
    }
}
