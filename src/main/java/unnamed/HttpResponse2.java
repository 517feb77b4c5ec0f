package unnamed;

/**
 * The response that a sent request got; its readers are the client's own.
 */
public interface HttpResponse2 {
}
