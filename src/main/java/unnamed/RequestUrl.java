/*
 * Wraps a URL string and returns it unchanged from toString, so it can stand wherever text is
 * expected.
 */
package unnamed;

/**
 * The URL of an HTTP request, as the cookies that its response sets are kept under.
 */
public final class RequestUrl {
    public final String url;

    public RequestUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return url;
    }
}
