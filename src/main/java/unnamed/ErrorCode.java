/*
 * Two error codes that carry no data; their ordinals are 0 and 1.
 */
package unnamed;

/** The codes of the SDK's errors. */
public enum ErrorCode {
    UNKNOWN,
    AD_NOT_LOADED_ERROR
}
