/*
 * Store counts a campaign's shown times against each of its limits; Controller only carries the
 * Store to the handler. The handler tracks the notification it shows both in active and in the
 * companion's current, which every handler shares, so presentNotification replaces whatever any
 * account was showing. clearActive empties only this handler's own slot.
 */
package unnamed

import com.clevertap.android.sdk.inapp.CTInAppNotification

/** Decides whether in-app campaigns may show, from the impressions that its store keeps. */
class FrequencyCapHandler(@JvmField val controller: Controller) {
    class Controller(@JvmField val store: Store)

    /** The times (epoch milliseconds) each campaign or ad unit was shown. */
    class Store {
        @JvmField val impressions: MutableMap<String, MutableList<Long>> = HashMap()

        /** True when any of [limits] is reached for [id]; a limit without a window never caps. */
        fun isCapped(id: String, limits: MutableList<FrequencyLimit>): Boolean {
            val shown = impressions[id] ?: return false
            val now = System.currentTimeMillis()
            return limits.any { limit ->
                val window = limit.windowMillis() ?: return@any false
                // Counts only impressions newer than the window: with a limit of 3 per 2 hours,
                // impressions 30 minutes, 1 hour and 3 hours ago make 2, so the campaign is not
                // capped. A limit of 0 is reached by any id with an entry.
                shown.count { now - it < window } >= limit.limit
            }
        }
    }

    /** Holds the account's in-app frequency cap manager, null while it has none. */
    class Holder(@JvmField var manager: FrequencyCapManager?)

    /** The account's log tag. */
    @JvmField var tag: String = ""

    @JvmField var holder: Holder = Holder(null)

    /** The notification that this handler has on screen. */
    @JvmField var active: CTInAppNotification? = null

    /** Told each time a notification of this handler is dismissed. */
    @JvmField val dismissListeners: MutableList<Runnable> = ArrayList()

    constructor(controller: Controller, tag: String, holder: Holder) : this(controller) {
        this.tag = tag
        this.holder = holder
    }

    /** The notification becomes the one on screen, here and in the shared slot. */
    fun presentNotification(notification: CTInAppNotification) {
        current = notification
        active = notification
        Logger2.v(tag, "Presenting in-app ${notification.c}")
    }

    fun clearActive() {
        active = null
    }

    fun notifyDismissed() {
        // Runs over a copy, so a listener may add or remove listeners during the run without a
        // ConcurrentModificationException.
        for (listener in ArrayList(dismissListeners)) listener.run()
    }

    companion object {
        /** The in-app notification on screen, shared by every account. */
        @JvmField var current: CTInAppNotification? = null
    }
}
