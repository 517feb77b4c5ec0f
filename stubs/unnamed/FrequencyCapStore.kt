// Stands in for the messaging SDK's in-app frequency store as its suppression callback uses it:
// the form of the day written into ids (nothing gives the SDK's own form: the day is written in
// ISO form) and the in-apps suppressed so far, each a map of its id, pivot and group id.
package unnamed

import java.text.SimpleDateFormat
import java.util.Locale

class FrequencyCapStore {
    @JvmField val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    @JvmField val suppressedInApps: MutableList<Map<String, Any?>> = ArrayList()
}
