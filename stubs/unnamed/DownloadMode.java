// Stands in for the CleverTap SDK's download modes (outside code, not served): the one its callers name.
package unnamed;

public enum DownloadMode {
    DOWNLOAD_BYTES_WITH_TIME_LIMIT
}
