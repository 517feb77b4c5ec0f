/*
 * Every member is a getter: response() returns the HttpResponse2 and getUrl() returns an Address
 * rather than a string.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

/**
 * A request that the HTTP client sent, as its response sees it: the response, the attributes,
 * the coroutine context it ran in, its method and its URL.
 */
public interface HttpRequestData {
    HttpResponse2 response();

    Attributes getAttributes();

    CoroutineContext getCoroutineContext();

    HttpMethod getMethod();

    Address getUrl();
}
