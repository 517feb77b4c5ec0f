/*
 * Runs one step for an in-app notification, chosen by mode. Mode 0 handles a dismissal, mode 1
 * hands the notification to the manager for presentation, and any other mode decides whether
 * frequency caps allow showing it. Modes 0 and 1 return Unit, and the other modes return a
 * Boolean. Dismissal reads and may clear the static FrequencyCapHandler.current, so it shares that
 * state with every other caller of the handler. The cap decision runs its checks in a fixed order:
 * the limit filter, then the notification.e bypass, then per-campaign and global impression
 * counts, then the count at index 1, then the session limits.
 */
package unnamed

import com.clevertap.android.sdk.inapp.CTInAppNotification
import java.util.concurrent.Callable

class InAppTask(val manager: FrequencyCapHandler, val notification: CTInAppNotification, val mode: Int) : Callable<Any> {

    override fun call(): Any {
        when (mode) {
            0 -> {
                Logger2.v(manager.tag, "Running inAppDidDismiss")
                // The active notification is cleared only when its c matches this notification's
                // c, so dismissing an older notification leaves a newer active one in place.
                // notifyDismissed runs in either case.
                if (FrequencyCapHandler.current != null) {
                    val current = FrequencyCapHandler.current
                    if (current?.c == notification.c) {
                        FrequencyCapHandler.current = null
                        manager.clearActive()
                    }
                }
                manager.notifyDismissed()
                return Unit
            }
            1 -> {
                manager.presentNotification(notification)
                return Unit
            }
            else -> {
                // A null holder.manager leaves accepted as null; below, that result is logged and
                // turned into false.
                val holder = manager.holder.manager
                var accepted = if (holder != null) {
                    val filter = ListenerAdapter(manager, 3)
                    try {
                        val key = FrequencyCapManager.keyFor(notification)
                    if (key != null) {
                        // A false result from the filter (a frequency limit reached) rejects the
                        // notification before any count is checked.
                        if (filter.invoke(PushQueueFlusher.parseLimits(notification.g), key) as Boolean) {
                            // When notification.e is true, all the count checks are skipped and
                            // the notification is accepted, since the filter has already passed.
                            if (notification.e) true else {
                                val capCounter = holder.capCounter as ImpressionCounter
                                val perInAppKey = FrequencyCapManager.keyFor(notification)
                                // Per-campaign and global impression limits
                                val overLimit = if (perInAppKey != null) {
                                    // A negative notification.i falls back to a per-campaign limit
                                    // of 1000. For example, with i = -1, 1000 recorded impressions
                                    // for the key is over the limit and 999 is not. A missing
                                    // impressions list counts as 0.
                                    val perInAppLimit = if (notification.i < 0) 1000 else notification.i
                                    val impressions = (capCounter.impressions as LinkedHashMap<*, *>)[perInAppKey] as List<*>?
                                    if ((impressions?.size ?: 0) >= perInAppLimit) {
                                        true
                                    } else {
                                        // This is reached only while the campaign is under its own
                                        // limit. It compares the counter's total with the limit
                                        // stored under the imc key for this account.
                                        val global = holder.getLimit(1, FrequencyCapManager.buildKey("imc", holder.accountId as String))
                                        capCounter.count >= global
                                    }
                                } else {
                                    false
                                }
                                if (overLimit) {
                                    false
                                } else {
                                    val dailyKey = FrequencyCapManager.keyFor(notification)
                                    // A notification.q of -1 turns this check off. Otherwise, a
                                    // count at index 1 that has reached q rejects the
                                    // notification; for example, q = 3 with a count of 3 rejects
                                    // it.
                                    if (dailyKey != null && notification.q != -1 && holder.getCounts(dailyKey)[1] >= notification.q) {
                                        false
                                    } else {
                                        val sessionKey = FrequencyCapManager.keyFor(notification)
                                        if (sessionKey == null) true else {
                                            // The notification is accepted only when the
                                            // istc_inapp limit is below the istmcd_inapp limit
                                            // and, unless notification.p is -1, the count at index
                                            // 0 is below p.
                                            val sessionLimit = holder.getLimit(0, FrequencyCapManager.buildKey("istc_inapp", holder.accountId as String))
                                            val sessionMax = holder.getLimit(1, FrequencyCapManager.buildKey("istmcd_inapp", holder.accountId as String))
                                            (sessionLimit < sessionMax) && (notification.p == -1 || holder.getCounts(sessionKey)[0] < notification.p)
                                        }
                                    }
                                }
                            }
                        } else {
                            false
                        }
                    } else {
                        // Without a key there is nothing to count against, so the notification may show
                        true
                    }
                    } catch (e: Throwable) {
                        // Any Throwable thrown during the checks rejects the notification instead
                        // of propagating to the caller.
                        false
                    }
                } else {
                    null
                }

                if (accepted == null) {
                    Logger2.v(manager.tag, "InAppFCManager() is null, not showing ${notification.c}")
                    accepted = false
                } else if (!accepted) {
                    Logger2.v(manager.tag, "InApp has been rejected by FC, not showing ${notification.c}")
                }

                return accepted
            }
        }
    }
}
