/*
 * Defines the ways a click can be opened. canHandle decides from the parsed URL and the click's
 * data map whether an action applies; perform then launches an ACTION_VIEW intent and returns the
 * URL it opened, or throws. UrlActionHandler tries a list of these in order. The two public lists
 * fix which actions are tried for an ad's special URLs and which for a resolved click-through URL.
 */
package com.vallania.sdk.base.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.vallania.sdk.base.common.exception.UnsupportedBrowserException;
import com.vallania.sdk.base.common.util.BrowserLauncher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The ways a click can open: the ad's deep link (with its fallback), an inline-install page, the
 * app store, the default URL or the browser. Each says whether it applies to the URL and the
 * click's data, and opens the URL it chose or throws.
 */
public enum UrlAction {
    FOLLOW_DEEP_LINK {
        @Override
        boolean canHandle(Uri uri, Map<String, Object> params) {
            // Applies only when the data holds a non-empty String under "clickDeepLinkUrl"; a
            // value of any other type counts as missing.
            return !TextUtils.isEmpty(text(params, "clickDeepLinkUrl"));
        }

        @Override
        String perform(Context context, Uri uri, Map<String, Object> params) throws Exception {
            String deepLink = text(params, "clickDeepLinkUrl");
            // Only a failure to open the deep link falls back to "clickFallbackUrl". With no
            // fallback, the original exception reaches the handler, which then tries the next
            // action.
            try {
                return view(context, deepLink);
            } catch (UnsupportedBrowserException e) {
                String fallback = text(params, "clickFallbackUrl");
                if (TextUtils.isEmpty(fallback)) {
                    throw e;
                }
                return view(context, fallback);
            }
        }
    },
    INLINE_INSTALL {
        @Override
        boolean canHandle(Uri uri, Map<String, Object> params) {
            return !TextUtils.isEmpty(text(params, "clickInlineInstall"));
        }

        @Override
        String perform(Context context, Uri uri, Map<String, Object> params) throws Exception {
            return view(context, text(params, "clickInlineInstall"));
        }
    },
    OPEN_APP_MARKET {
        @Override
        boolean canHandle(Uri uri, Map<String, Object> params) {
            // Applies either to a store URL or, for any other URL, to data that names a bundleId.
            return shouldTryHandlingUrl(uri) || !TextUtils.isEmpty(text(params, "bundleId"));
        }

        @Override
        public boolean shouldTryHandlingUrl(Uri uri) {
            String host = uri.getHost();
            // Matches the market scheme or the store hosts, ignoring case; the host is null for
            // URLs without one, and the comparison is then false.
            return "market".equalsIgnoreCase(uri.getScheme()) || "play.google.com".equalsIgnoreCase(host)
                    || "market.android.com".equalsIgnoreCase(host);
        }

        @Override
        String perform(Context context, Uri uri, Map<String, Object> params) throws Exception {
            if (shouldTryHandlingUrl(uri)) {
                return view(context, uri.toString());
            }
            return view(context, "market://details?id=" + text(params, "bundleId"));
        }
    },
    OPEN_DEFAULT_URL {
        @Override
        boolean canHandle(Uri uri, Map<String, Object> params) {
            return !TextUtils.isEmpty(text(params, "defaultUrl"));
        }

        @Override
        String perform(Context context, Uri uri, Map<String, Object> params) throws Exception {
            return view(context, text(params, "defaultUrl"));
        }
    },
    OPEN_NATIVE_BROWSER {
        @Override
        public boolean shouldTryHandlingUrl(Uri uri) {
            // The browser is tried only for http and https URLs; other schemes make canHandle
            // false through the default.
            return "http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme());
        }

        @Override
        String perform(Context context, Uri uri, Map<String, Object> params) throws Exception {
            return view(context, uri.toString());
        }
    },
    /** Opens nothing: the action of a click that no action could take. */
    NOOP {
        @Override
        boolean canHandle(Uri uri, Map<String, Object> params) {
            return false;
        }

        @Override
        String perform(Context context, Uri uri, Map<String, Object> params) throws Exception {
            throw new UnsupportedBrowserException("no action");
        }
    };

    /** Tried for the special URLs of an ad, before its click-through URL. */
    public static final List<UrlAction> SUPPORTED_SPECIAL_URL_ACTIONS =
            Arrays.asList(FOLLOW_DEEP_LINK, INLINE_INSTALL, OPEN_DEFAULT_URL);
    /** Tried for the URL that a click-through resolves to. */
    public static final List<UrlAction> SUPPORTED_URL_ACTIONS =
            Arrays.asList(INLINE_INSTALL, OPEN_APP_MARKET, OPEN_NATIVE_BROWSER);

    /** Whether the URL alone is one this action opens. */
    public boolean shouldTryHandlingUrl(Uri uri) {
        return false;
    }

    boolean canHandle(Uri uri, Map<String, Object> params) {
        // Default rule, used by every action that does not override canHandle: the URL alone
        // decides.
        return shouldTryHandlingUrl(uri);
    }

    abstract String perform(Context context, Uri uri, Map<String, Object> params) throws Exception;

    /** Actions by name, comma separated, e.g. "FOLLOW_DEEP_LINK,OPEN_NATIVE_BROWSER"; unknown names are skipped. */
    public static List<UrlAction> parseActions(String sequence) {
        List<UrlAction> actions = new ArrayList<>();
        if (sequence == null) {
            return actions;
        }
        // Names are trimmed and compared ignoring case, so " follow_deep_link,OPEN_NATIVE_BROWSER"
        // gives both actions. Unknown names are skipped, repeated names are kept, and NOOP is
        // never added.
        for (String name : sequence.split(",")) {
            for (UrlAction action : values()) {
                if (action.name().equalsIgnoreCase(name.trim()) && action != NOOP) {
                    actions.add(action);
                }
            }
        }
        return actions;
    }

    static String text(Map<String, Object> params, String key) {
        Object value = params == null ? null : params.get(key);
        // Anything that is not a String reads as null, so a number under a key counts as missing.
        return value instanceof String ? (String) value : null;
    }

    static String view(Context context, String url) throws UnsupportedBrowserException {
        // The URL is returned only if BrowserLauncher does not throw, so a returned value means
        // the launch went through.
        BrowserLauncher.launch(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)), "Unable to open " + url);
        return url;
    }
}
