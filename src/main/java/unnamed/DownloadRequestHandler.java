/*
 * One call per request; the returned ImageResult carries the outcome.
 */
package unnamed;

/** Downloads the image that a request names and tells how it went. */
public interface DownloadRequestHandler {
    ImageResult handleDownloadRequest(DownloadRequest request);
}
