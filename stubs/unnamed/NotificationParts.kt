// Stands in for the CleverTap SDK's notification helpers under the short names its callers give them
// (outside code, not served): the manifest settings (the intent service named there; the stand-in reads
// no manifest key, so none is named), the template check on a push's extras (the project's own pt_id
// check, ResourceHolder.hasValidPtId), and the view intent that a deep link opens (kept in the app when the app can open it).
package unnamed

import android.content.Context
import android.content.Intent
import android.os.Bundle

/** The SDK's settings from the app's manifest. */
class ManifestSettings(@JvmField val intentServiceName: String?)

object SheetComponents2 {
    @JvmStatic
    fun forContext(context: Context): ManifestSettings = ManifestSettings(null)
}

object TemplateBundles {
    /** Whether the push's extras are those of a template push. */
    @JvmStatic
    fun isTemplate(extras: Bundle): Boolean = ResourceHolder.hasValidPtId(extras)
}

object DeepLinkHelper {
    /** Keeps the intent in the app's own package when one of the app's activities can open it. */
    @JvmStatic
    fun prepareViewIntent(context: Context, intent: Intent) {
        val packageName = context.packageName
        for (info in context.packageManager.queryIntentActivities(intent, 0)) {
            if (info.activityInfo != null && packageName == info.activityInfo.packageName) {
                intent.setPackage(packageName)
                return
            }
        }
    }
}
