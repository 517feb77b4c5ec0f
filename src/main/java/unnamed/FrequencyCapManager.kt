/*
 * Limits and counts are plain maps read with defaults, so an unknown key gives the default limit
 * or zero counts. getCounts returns a fresh array that is not stored, so changing that array
 * changes nothing that is kept. getStorage opens the event storage once and hands back the same
 * one afterward.
 */
package unnamed

import com.clevertap.android.sdk.inapp.CTInAppNotification

/**
 * The in-app frequency caps of an account: its session impressions, the limits that it keeps by
 * key, and each campaign's counts (index 0 this session, index 1 today).
 */
class FrequencyCapManager(@JvmField val accountId: Any?) {
    @JvmField val capCounter: Any? = ImpressionCounter()
    @JvmField val limits: MutableMap<String, Int> = HashMap()
    @JvmField val counts: MutableMap<String, IntArray> = HashMap()

    /** The limit kept under [key], or [defaultValue] when none is. */
    fun getLimit(defaultValue: Int, key: String): Int = limits[key] ?: defaultValue

    /** The campaign's counts under [key]: shown this session, shown today. */
    fun getCounts(key: String): IntArray = counts[key] ?: intArrayOf(0, 0)

    /**
     * Guarded by getStorage's lock; the storage gets the application context, so no activity is
     * held. A null accountId gives the name "events_null".
     */
    private var storage: EventStorage? = null

    /**
     * The account's event storage, opened on the first call and kept. Nothing names its database
     * file: it is named after the account.
     */
    @Synchronized
    fun getStorage(context: android.content.Context): EventStorage =
        storage ?: EventStorage(context.applicationContext, null, "events_$accountId", EventLogger(), null).also { storage = it }

    /**
     * buildKey joins with a colon: ("daily", "a1") gives "daily:a1".
     */
    companion object {
        /** The key that the caps count a notification under: its campaign id, null when it has none. */
        @JvmStatic
        fun keyFor(notification: CTInAppNotification): String? = notification.c

        /** The key of a limit of the account. Nothing in the project gives its form: the name and the account, joined by a colon. */
        @JvmStatic
        fun buildKey(name: String, accountId: String): String = "$name:$accountId"
    }
}
