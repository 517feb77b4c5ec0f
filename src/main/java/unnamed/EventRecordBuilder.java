/*
 * A mutable holder of fields whose build copies the current values into an EventRecord; it can
 * build again after more fields are set.
 */
package unnamed;

import java.util.Map;

/** Collects an EventRecord's fields as they are read; fields left unset stay null. */
public final class EventRecordBuilder {
    public String transportName;
    public Integer code;
    public EncodedPayload payload;
    /**
     * These are primitive longs, so unset times stay 0 rather than null.
     */
    public long timestampMs;
    public long uptimeMs;
    public Map metadata;
    public Integer productId;
    public String pseudonymousId;
    public byte[] experimentIdsClear;
    public byte[] experimentIdsEncrypted;

    public EventRecord build() {
        return new EventRecord(transportName, code, payload, timestampMs, uptimeMs, metadata, productId, pseudonymousId,
                experimentIdsClear, experimentIdsEncrypted);
    }
}
