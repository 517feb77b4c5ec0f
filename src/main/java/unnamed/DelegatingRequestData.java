/*
 * Implements HttpRequestData by forwarding each of its five members to the wrapped request, which
 * is read at call time.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class DelegatingRequestData implements HttpRequestData {

    /**
     * Every result comes from this object, so a null delegate fails on the first call.
     */
    public final HttpRequestData delegate;

    public DelegatingRequestData(RequestContext requestContext, HttpRequestData httpRequestData) {
        this.delegate = httpRequestData;
    }

    @Override
    public final HttpResponse2 response() {
        return this.delegate.response();
    }

    @Override
    public final Attributes getAttributes() {
        return this.delegate.getAttributes();
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return this.delegate.getCoroutineContext();
    }

    @Override
    public final HttpMethod getMethod() {
        return this.delegate.getMethod();
    }

    @Override
    public final Address getUrl() {
        return this.delegate.getUrl();
    }
}
