/*
 * Runs the redirect chase on AsyncExecutor, one HTTP connection per hop with automatic redirects
 * turned off so each Location header can be inspected. When the chase ends, the final status and
 * URL are posted to the main looper: RedirectListener gets both, then the optional
 * UrlResolveCallback gets the URL.
 */
package com.vallania.sdk.base.common;

import android.os.Handler;
import android.os.Looper;

import com.vallania.sdk.base.common.executor.AsyncExecutor;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Follows a click URL's HTTP redirects in the background, up to the given count and per-hop
 * timeout, and stops at the first URL that is not http(s) (such as a store link). Both
 * callbacks then get the final URL on the main thread; a failed hop ends at the URL reached.
 */
public final class UrlResolver {
    private UrlResolver() {
    }

    public static void resolve(String url, int redirectTimes, long timeout, RedirectListener listener, UrlResolveCallback cacheCallback) {
        AsyncExecutor.execute(() -> {
            String current = url;
            // Stays 0 when no request completes, for example when redirectTimes is 0, the URL is
            // not http(s), or the first connection throws.
            int status = 0;
            // Each pass follows one redirect. With redirectTimes 3 and a chain of four 302
            // responses, the chase stops at the URL the third Location header points to, with
            // status 302.
            for (int hop = 0; hop < redirectTimes && isHttp(current); hop++) {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(current).openConnection();
                    // Redirects are handled by hand, so each hop's status and Location header are
                    // seen and the hop count is enforced.
                    connection.setInstanceFollowRedirects(false);
                    connection.setConnectTimeout((int) timeout);
                    connection.setReadTimeout((int) timeout);
                    status = connection.getResponseCode();
                    String location = connection.getHeaderField("Location");
                    // Any status outside 3xx, or a 3xx with no Location header, ends the chase at
                    // the current URL.
                    if (status < 300 || status > 399 || location == null) {
                        break;
                    }
                    // an absolute location of another scheme (a store link) ends the redirects as it is
                    current = location.matches("^[a-zA-Z][a-zA-Z0-9+.-]*:.*") ? location
                            : new URL(new URL(current), location).toString();
                } catch (Exception e) {
                    // A failed hop keeps the last URL reached and the status from the last
                    // completed hop.
                    break;
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
            final String finalUrl = current;
            final int finalStatus = status;
            // Posting to the main looper means both callbacks run on the UI thread, the listener
            // first.
            new Handler(Looper.getMainLooper()).post(() -> {
                listener.onRedirectResolved(finalStatus, finalUrl);
                if (cacheCallback != null) {
                    cacheCallback.onUrlResolved(finalUrl);
                }
            });
        }, "UrlResolver");
    }

    static boolean isHttp(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }
}
