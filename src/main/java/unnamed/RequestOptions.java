package unnamed;

/**
 * The options of an HTTP request beyond its address and body. A request made with the default
 * options is sent as it is.
 */
public final class RequestOptions {
}
