/*
 * One callback taking a request URL and the HttpCookie list its response set.
 */
package unnamed;

import java.net.HttpCookie;
import java.util.List;

/**
 * Keeps the cookies that responses set, by the URL of their request.
 */
public interface StateKey {
    void saveFromResponse(RequestUrl url, List<HttpCookie> cookies);
}
