/*
 * send wraps each request, with its account and callback, into a Request and appends it to
 * pending; nothing here sends or removes requests.
 */
package unnamed;

import com.clevertap.android.sdk.CleverTapInstanceConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The queue of an account's requests to the messaging SDK's servers. There is no such server
 * here: a request stays queued, in order, and its callback hears nothing.
 */
public final class SyncQueue {
    /** One queued request: the account, the payload, its request type and the callback. */
    public static final class Request {
        public final CleverTapInstanceConfig config;
        public final JSONObject payload;
        public final int type;
        public final Object callback;

        /**
         * Package-private, so code outside this package cannot build one.
         */
        Request(CleverTapInstanceConfig config, JSONObject payload, int type, Object callback) {
            this.config = config;
            this.payload = payload;
            this.type = type;
            this.callback = callback;
        }
    }

    public final List<Request> pending = new ArrayList<>();

    /**
     * Synchronized so that concurrent sends each add one whole entry, in the order they take the
     * lock.
     */
    public synchronized void send(CleverTapInstanceConfig config, JSONObject payload, int type, Object callback) {
        pending.add(new Request(config, payload, type, callback));
    }
}
