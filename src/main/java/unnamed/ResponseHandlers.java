/*
 * Holds one shared ContentType constant, built once when the class loads. The private constructor
 * keeps the class from being instantiated.
 */
package unnamed;

/**
 * The HTTP client's content types that request bodies fall back to.
 */
public final class ResponseHandlers {
    /** Ktor's ContentType.Application.OctetStream, the type of a body that names none. */
    public static final ContentType DEFAULT = new ContentType("application/octet-stream");

    private ResponseHandlers() {
    }
}
