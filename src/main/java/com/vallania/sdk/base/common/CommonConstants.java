/*
 * Builds the SDK's server endpoints; the inline-install address comes from Networking.url with the
 * path "/inline".
 */
package com.vallania.sdk.base.common;

import com.vallania.sdk.base.network.Networking;

/** Server paths of the SDK. */
public final class CommonConstants {
    private CommonConstants() {
    }

    /** Where a store URL is turned into an inline-install page. */
    public static String getInlineUrl() {
        return Networking.url("/inline");
    }
}
