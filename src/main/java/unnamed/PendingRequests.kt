/*
 * Keeps one shared map from a request id to the future waiting for that request's reply, and
 * builds a request's result by pairing its id with the reply payload.
 */
package unnamed

import org.json.JSONObject
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ConcurrentHashMap

/**
 * The requests waiting for a reply broadcast, by request id; a reply completes the request's
 * future with its result.
 */
object PendingRequests {
    @JvmField
    val futures: MutableMap<String, CompletableFuture<*>> = ConcurrentHashMap()

    /** The result of a request: its id with the reply payload. */
    @JvmStatic
    fun buildResult(requestId: String, payload: JSONObject): Pair<String, JSONObject> = Pair(requestId, payload)
}
