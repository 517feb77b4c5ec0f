/*
 * An immutable holder of one url. Nothing here fetches, parses or checks it.
 */
package unnamed;

/**
 * A media file to prefetch: where it is fetched from; only its first chunk is fetched ahead.
 */
public final class MediaSource {
    public final String url;

    public MediaSource(String url) {
        this.url = url;
    }
}
