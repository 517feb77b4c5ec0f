/*
 * Pairs an account's SDK config with the queue its requests go to; both are fixed at construction.
 */
package unnamed;

import com.clevertap.android.sdk.CleverTapInstanceConfig;

/**
 * Sends an account's requests: its config and its queue.
 */
public final class SyncDispatcher {
    public final CleverTapInstanceConfig config;
    public final SyncQueue queue;

    public SyncDispatcher(CleverTapInstanceConfig config, SyncQueue queue) {
        this.config = config;
        this.queue = queue;
    }
}
