/*
 * Turns a response's Set-Cookie header values into cookies and hands them to the cookie jar in one
 * batch for that URL.
 */
package unnamed;

import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.List;

/**
 * Hands the cookies that a response's headers set to the client's cookie jar.
 */
public final class CookieHeaders {
    private CookieHeaders() {
    }

    /** Parses each Set-Cookie value (an unparsable one is skipped) and saves the cookies, if any, under the URL. */
    public static void receiveHeaders(StateKey cookieJar, RequestUrl url, HeaderBlock headers) {
        List<HttpCookie> cookies = new ArrayList<>();
        for (String value : headers.values("Set-Cookie")) {
            try {
                // HttpCookie.parse returns a list, since one header value may carry several
                // cookies, so all of them are added.
                cookies.addAll(HttpCookie.parse(value));
            } catch (IllegalArgumentException ignored) {
            }
        }
        // With nothing parsed the jar is not called at all, so it is never handed an empty list.
        if (!cookies.isEmpty()) {
            cookieJar.saveFromResponse(url, cookies);
        }
    }
}
