package unnamed

import org.json.JSONArray
import org.json.JSONObject

/** Reads a campaign's frequency limits. */
object PushQueueFlusher {
    /** The limits as the cap filter reads them: under "frequencyLimits", none when the campaign has none. */
    @JvmStatic
    fun parseLimits(limits: JSONArray?): JSONObject = JSONObject().put("frequencyLimits", limits ?: JSONArray())
}
