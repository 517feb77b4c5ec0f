/*
 * Drop reasons in a fixed order; REASON_UNKNOWN comes first, with ordinal 0.
 */
package unnamed;

/**
 * Why a queued payload was dropped.
 */
public enum Payload {
    REASON_UNKNOWN,
    MESSAGE_TOO_OLD,
    CACHE_FULL,
    PAYLOAD_TOO_BIG,
    MAX_RETRIES_REACHED,
    INVALID_PAYLOD,
    SERVER_ERROR
}
