/*
 * Handles a synchronous flush request by logging it verbosely, with the caller as the tag and the
 * source appended to the message.
 */
package unnamed;

import android.content.Context;

/**
 * Sends the queued events of a messaging SDK instance at once, told by whom and from which source.
 * The instances here keep no event queue and nothing names the request that would carry it, so
 * there is nothing to send: the flush is logged under the instance's account.
 */
public final class QueueFlusher {
    private QueueFlusher() {
    }

    public static void flushSync(AccountInstance instance, Context context, String caller, String source) {
        // The cast holds only for CleverTapInstance; any other AccountInstance throws
        // ClassCastException here.
        CleverTapInstance cleverTap = (CleverTapInstance) instance;
        cleverTap.config.logger.verbose(caller, "flushing the event queue, source " + source);
    }
}
