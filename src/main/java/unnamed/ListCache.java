/*
 * Static retry settings for queued event requests, with no instances. The accepted codes are the
 * same set object as CapiGateway's, so a change to one shows in both. items() reads
 * CapiGateway.queue() on every call and keeps no list of its own.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The events kept for sending again after a failed request, as the Facebook SDK's Conversions API
 * requests keep them: they go back on the gateway's queue (CapiGateway), accepted answers are the
 * gateway's, answers 503, 504 and 429 keep the events for a retry, and the retries are counted.
 */
public final class ListCache {
    /** The accepted answer codes (the Facebook SDK's ACCEPTABLE_HTTP_RESPONSE): the gateway's. */
    public static final Set<Integer> ignoredCodes = CapiGateway.acceptedResponseCodes;
    /** The answer codes whose events are kept for a retry (the Facebook SDK's RETRY_EVENTS_HTTP_RESPONSE). */
    public static final Set<Integer> trackedCodes = new HashSet<>(Arrays.asList(503, 504, 429));
    /** How many times the kept events have been put back for a retry. */
    public static int batchCount;

    private ListCache() {
    }

    /** The events waiting to be sent: the gateway's queue. */
    public static List<Map<String, Object>> items() {
        return CapiGateway.queue();
    }
}
