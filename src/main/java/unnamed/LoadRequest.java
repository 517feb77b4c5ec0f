/*
 * Both values are fixed when the request is built and may be null.
 */
package unnamed;

/** One ad load: the placement it is for and the request's id. */
public final class LoadRequest {
    public final String placementId;
    public final String requestId;

    public LoadRequest(String placementId, String requestId) {
        this.placementId = placementId;
        this.requestId = requestId;
    }
}
