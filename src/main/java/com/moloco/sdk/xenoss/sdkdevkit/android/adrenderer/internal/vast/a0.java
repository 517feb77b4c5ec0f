/*
 * Sends VAST tracking URLs through a p1 tracker, one call per URL in list order, and can fill in
 * an error code first.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast;

import java.util.List;

/**
 * The tracking of VAST ads: g sends each of the tracking URLs through the tracker, with the error
 * code in place of the "[ERRORCODE]" macro when there is one.
 */
public final class a0 {
    private a0() {
    }

    /**
     * mask tells which optional arguments are left to their defaults, as a call with defaults
     * passes them: with bit 2 set there is no error code.
     */
    public static void g(p1 tracker, List<?> urls, Integer errorCode, int mask) {
        // For example, mask 2 drops the code so the URLs go out unchanged, while mask 0 with code
        // 405 turns "e=[ERRORCODE]" into "e=405".
        Integer code = (mask & 2) != 0 ? null : errorCode;
        for (Object item : urls) {
            // Each item is cast to String, so a non-String item throws at that point, after the
            // earlier URLs have already been handed to the tracker.
            String url = (String) item;
            tracker.a(code == null ? url : url.replace("[ERRORCODE]", String.valueOf(code)));
        }
    }
}
