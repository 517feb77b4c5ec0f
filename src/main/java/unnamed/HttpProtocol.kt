/*
 * Declares the two versions in ascending order: HTTP_1_0 has ordinal 0 and HTTP_1_1 has 1.
 */
package unnamed

/**
 * The HTTP versions that a status line names ("HTTP/1.0", "HTTP/1.1"; an "ICY" line counts as 1.0).
 */
enum class HttpProtocol {
    HTTP_1_0,
    HTTP_1_1,
}
