/*
 * Immutable pairing of a RequestInfo with an AnimationState, set once in the constructor.
 */
package unnamed;

public final class RequestPair {
    public final RequestInfo request;
    public final AnimationState handler;

    public RequestPair(RequestInfo request, AnimationState handler) {
        this.request = request;
        this.handler = handler;
    }
}
