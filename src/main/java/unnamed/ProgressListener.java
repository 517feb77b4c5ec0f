/*
 * Callback for transfer progress; contentLength is boxed so that null can stand for an unknown
 * total.
 */
package unnamed;

/**
 * Told how far the body of a request or response has gone: the bytes so far and the whole length
 * (null when it is not known).
 */
public interface ProgressListener {
    void onProgress(long bytesSoFar, Long contentLength);
}
