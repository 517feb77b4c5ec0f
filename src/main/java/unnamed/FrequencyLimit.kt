/*
 * optString and optInt give "" and 0 for a missing key, so a limit without a type has no window,
 * and Store.isCapped never caps by it.
 */
package unnamed

import org.json.JSONObject

/**
 * One frequency cap of an in-app campaign, from its JSON: at most "limit" impressions in "frequency"
 * units of "type" ("seconds", "minutes", "hours", "days" or "weeks"), or "ever".
 */
class FrequencyLimit(json: JSONObject) {
    @JvmField val type: String = json.optString("type")
    @JvmField val limit: Int = json.optInt("limit")
    /**
     * frequency is multiplied as a Long, so 52 weeks give 31,449,600,000 ms without Int overflow.
     */
    @JvmField val frequency: Int = json.optInt("frequency")

    /** The window in milliseconds, Long.MAX_VALUE for "ever", or null for a type without one. */
    fun windowMillis(): Long? = when (type) {
        "ever" -> Long.MAX_VALUE
        "seconds" -> frequency * 1_000L
        "minutes" -> frequency * 60_000L
        "hours" -> frequency * 3_600_000L
        "days" -> frequency * 86_400_000L
        "weeks" -> frequency * 604_800_000L
        else -> null
    }
}
