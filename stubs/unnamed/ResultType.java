// Stands in for the CleverTap SDK's download status (outside code, not served): how an image download
// ended, with a short description of each.
package unnamed;

public enum ResultType {
    SUCCESS("success"),
    NO_IMAGE("no image"),
    NO_NETWORK("no network"),
    DOWNLOAD_FAILED("download failed"),
    SIZE_LIMIT_EXCEEDED("size limit exceeded");

    public final String description;

    ResultType(String description) {
        this.description = description;
    }
}
