/*
 * Holds one immutable set of event fields for storage; the constructor stores each argument as
 * given, so nulls pass through and the map and byte arrays stay the caller's own objects.
 */
package unnamed;

import java.util.Map;

/** One event to store: its transport name, times, payload, code, ids and metadata. Built by EventRecordBuilder. */
public final class EventRecord {
    public final String transportName;
    /**
     * code and productId are boxed Integers so they can be null.
     */
    public final Integer code;
    public final EncodedPayload payload;
    public final long timestampMs;
    public final long uptimeMs;
    public final Map metadata;
    public final Integer productId;
    public final String pseudonymousId;
    public final byte[] experimentIdsClear;
    public final byte[] experimentIdsEncrypted;

    public EventRecord(String transportName, Integer code, EncodedPayload payload, long timestampMs, long uptimeMs,
            Map metadata, Integer productId, String pseudonymousId, byte[] experimentIdsClear,
            byte[] experimentIdsEncrypted) {
        this.transportName = transportName;
        this.code = code;
        this.payload = payload;
        this.timestampMs = timestampMs;
        this.uptimeMs = uptimeMs;
        this.metadata = metadata;
        this.productId = productId;
        this.pseudonymousId = pseudonymousId;
        this.experimentIdsClear = experimentIdsClear;
        this.experimentIdsEncrypted = experimentIdsEncrypted;
    }
}
