/*
 * Keeps per-event parameter rules in memory, loaded from the app settings JSON, and answers which
 * rule type applies to a given event parameter. loadRestrictiveRules clears and rebuilds the rules
 * and the event-name set, and getMatchedRuleType scans a copy of the rules. Both methods return at
 * once after InstrumentationRegistry lists this object as crashing. Both report throwables that
 * are not Exceptions to InstrumentationRegistry.
 */
package unnamed

import android.util.Log
import com.facebook.internal.c0
import com.facebook.internal.f0
import com.facebook.internal.u0
import com.facebook.y
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArraySet

object RestrictiveParamManager {
    /**
     * Holds the events whose settings entry has a process_event_name key, whether or not that
     * event has restrictive params.
     */
    val eventNamesToProcess: MutableSet<String> = CopyOnWriteArraySet()
    val rules: MutableList<RestrictiveRule> = ArrayList()
    var enabled = false
    fun getMatchedRuleType(eventName: String?, param: String?): String? {
        if (InstrumentationRegistry.crashingObjects.contains(this)) {
            return null
        }
        try {
            try {
                // Scans a snapshot because loading clears and refills the list in place. An
                // exception while copying or matching is logged and gives null.
                val rulesCopy: List<RestrictiveRule> = ArrayList(rules)
                for (rule in rulesCopy) {
                    if (rule == null) continue
                    // The first rule with an equal event name and an equal key wins, and a null
                    // eventName matches only a rule whose name is null.
                    if (eventName == rule.eventName) {
                        for (key in rule.restrictiveParams.keys) {
                            if (param == key) {
                                return rule.restrictiveParams[key]
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                Log.w("ga4", "getMatchedRuleType failed", e)
            }
        } catch (e: Throwable) {
            InstrumentationRegistry.handleThrowable(this, e)
            return null
        }
        return null
    }

    fun loadRestrictiveRules() {
        if (InstrumentationRegistry.crashingObjects.contains(this)) {
            return
        }
        try {
            val appSettings: c0? = f0.k(y.b(), false)
            if (appSettings != null) {
                val restrictiveEventsStr = appSettings.m
                // A missing or empty string keeps the previous rules, and only a non-empty one
                // clears and rebuilds them.
                if (restrictiveEventsStr != null && restrictiveEventsStr.isNotEmpty()) {
                    // Expects an object keyed by event name, where each value may hold
                    // restrictive_param, mapping params to types, and process_event_name.
                    val restrictiveEvents = JSONObject(restrictiveEventsStr)
                    rules.clear()
                    eventNamesToProcess.clear()
                    for (eventName in restrictiveEvents.keys()) {
                        val event = restrictiveEvents.getJSONObject(eventName)
                        if (event != null) {
                            val restrictiveParams = event.optJSONObject("restrictive_param")
                            val processFlag = HashMap<String, String>()
                            val rule = RestrictiveRule()
                            rule.eventName = eventName
                            rule.restrictiveParams = processFlag
                            // A rule is added only when restrictive_param exists, and the empty
                            // map set above is then replaced.
                            if (restrictiveParams != null) {
                                rule.restrictiveParams = u0.j(restrictiveParams)
                                rules.add(rule)
                            }
                            if (event.has("process_event_name")) {
                                eventNamesToProcess.add(eventName)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
        } catch (e: Throwable) {
            // Exceptions, such as a JSONException from malformed settings, are dropped silently by
            // the catch above, so only Errors and other throwables are reported here.
            InstrumentationRegistry.handleThrowable(this, e)
        }
    }
}
