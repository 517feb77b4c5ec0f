/*
 * Holds the source URL of one download, fixed at construction.
 */
package unnamed;

/**
 * A media file to download whole: where it is fetched from.
 */
public final class DownloadSource {
    public final String url;

    public DownloadSource(String url) {
        this.url = url;
    }
}
