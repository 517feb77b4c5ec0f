package unnamed;

/** How an image download ended. */
public enum ResultType {
    SUCCESS,
    NO_IMAGE,
    NO_NETWORK,
    DOWNLOAD_FAILED,
    SIZE_LIMIT_EXCEEDED
}
