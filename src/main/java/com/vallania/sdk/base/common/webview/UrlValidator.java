/*
 * A stateless URL check that parses with android.net.Uri.
 */
package com.vallania.sdk.base.common.webview;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Whether a URL can be loaded in the SDK's web views: an http(s) URL with a host.
 */
public final class UrlValidator {

    private UrlValidator() {
    }

    public static boolean isValid(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url.trim());
        String scheme = uri.getScheme();
        return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) && !TextUtils.isEmpty(uri.getHost());
    }
}
