/*
 * Collects several unrelated interface implementations in one class: a task continuation, subtitle
 * format lookup, entry factories, a node filter, hit testing, and a JSON duration parser. The
 * companion adds in-app purchase bookkeeping in shared preferences, a data store factory, file
 * helpers, and string-to-enum mapping. The purchase path runs logPurchaseDetails, which calls
 * filterNewPurchases, then buildPurchaseMap, then PurchaseLogger.logPurchase for each pair. These
 * steps share the TIME_OF_LAST_LOGGED_* values, which recordLaunchTime and updateLastLoggedTime
 * write. Each purchase and preference helper first returns when zt0.a contains its receiver, and
 * it passes any Throwable it catches to zt0.a.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package unnamed

import android.content.Context
import android.os.Build
import android.os.Bundle
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.File
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.math.abs
import kotlin.math.log10
import kotlin.math.max
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.internal.ContextScope
import org.json.JSONObject

class ResourceHolder() : SuccessContinuation<Void?, Boolean>, SubtitleParserSource, ValueFactory, EntryDecoder, HitTestTarget, NodeFilter, ComponentProvider {

    /**
     * Any variant other than 14 constructs a StateBuilder whose instance is not kept.
     */
    constructor(variant: Int) : this() {
        when (variant) {
            14 -> {
                // Reading these statics makes their classes initialize
                LayoutDefaults.DEFAULT
                EmptyValues.EMPTY
            }
            else -> StateBuilder()
        }
    }

    /**
     * Ignores the earlier task's result and returns an already completed task holding true, so a
     * chain continued with this object ends in true.
     */
    override fun then(value: Void?): Task<Boolean> {
        return Tasks.forResult(java.lang.Boolean.TRUE)
    }

    /**
     * Rejects every node.
     */
    override fun shouldHandle(node: ModifierNode): Boolean {
        return false
    }

    /**
     * Covers the same eight MIME types as supportsMimeType and createSubtitleParser, so the three
     * lists must change together. For example, "application/pgs" gives 2 and "text/vtt" gives 1.
     * Any other type is reported and gives 0.
     */
    override fun getTextTrackType(format: androidx.media3.common.b): Int {
        return when (val mimeType = format.m) {
            "text/vtt" -> 1
            "text/x-ssa", "application/x-subrip", "application/ttml+xml" -> 1
            "application/pgs", "application/dvbsubs", "application/x-mp4-vtt" -> 2
            "application/x-quicktime-tx3g" -> 2
            else -> {
                ErrorReporter.report("Unsupported MIME type: $mimeType")
                0
            }
        }
    }

    /**
     * Returns a new reader on each call. The SSA, DVB and tx3g readers receive format.p. An
     * unlisted type is reported and returns null, so a caller that first checks supportsMimeType
     * never gets null here.
     */
    override fun createSubtitleParser(format: androidx.media3.common.b): BufferedEncoder? {
        return when (val mimeType = format.m) {
            "text/vtt" -> DataMigrationRepository(27)
            "text/x-ssa" -> SsaSubtitleReader(format.p)
            "application/pgs" -> ContentSource(5)
            "application/dvbsubs" -> DvbSubtitleReader(format.p)
            "application/x-mp4-vtt" -> Mp4WebvttDecoder()
            "application/x-quicktime-tx3g" -> Tx3gSubtitleReader(format.p)
            "application/x-subrip" -> SubripSubtitleReader()
            "application/ttml+xml" -> TtmlSubtitleReader()
            else -> {
                ErrorReporter.report("Unsupported MIME type: $mimeType")
                null
            }
        }
    }

    override fun createInitialState(): Any? {
        return InitialState(19)
    }

    /**
     * id must be a decimal long; any other text makes toLong throw NumberFormatException. The same
     * applies in createJsonEntry and createSegmentId.
     */
    override fun createTimedCue(id: String, json: String?): Any? {
        return TextEntry(id.toLong(), json)
    }

    override fun createJsonEntry(id: String, json: JSONObject?): Any? {
        return JsonEntry(id.toLong(), json)
    }

    override fun getTypeId(): Int {
        return 8
    }

    /**
     * Exact, case-sensitive comparison. A null mime type matches none of the eight types and
     * returns false.
     */
    override fun supportsMimeType(format: androidx.media3.common.b): Boolean {
        val mimeType = format.m
        return mimeType == "text/x-ssa" ||
               mimeType == "text/vtt" ||
               mimeType == "application/x-mp4-vtt" ||
               mimeType == "application/x-subrip" ||
               mimeType == "application/x-quicktime-tx3g" ||
               mimeType == "application/pgs" ||
               mimeType == "application/dvbsubs" ||
               mimeType == "application/ttml+xml"
    }

    override fun createSegmentId(id: String): Any? {
        return IdEntry(id.toLong())
    }

    /**
     * Removes from map, in place, every purchase whose purchaseTime is at or before the last
     * logged time for its kind, and moves that stored time forward to the newest purchaseTime
     * seen. For example, with a stored time of 100 and entries at 90 and 150, the 90 entry is
     * removed, 150 is kept, and 150 is saved. Entries lacking purchaseToken or purchaseTime, or
     * whose JSON throws, are kept and do not affect the newest time.
     */
    fun filterNewPurchases(
        map: MutableMap<String, JSONObject>,
        isSubscription: Boolean
    ): HashMap<String, JSONObject>? {
        if (zt0.a.contains(this)) return null
        try {
            var maxPurchaseTime = 0L

            val context = com.facebook.y.a()
            val sharedPreferences = context.getSharedPreferences(
                "com.facebook.internal.iap.IAP_CACHE_GPBLV2V7",
                Context.MODE_PRIVATE
            )

            // When nothing is stored yet, the fixed default acts as the cutoff, so purchases at or
            // before it are dropped.
            val lastLoggedTimeMs = if (isSubscription) {
                sharedPreferences.getLong(
                    "TIME_OF_LAST_LOGGED_SUBSCRIPTION",
                    1736528400000L
                )
            } else {
                sharedPreferences.getLong(
                    "TIME_OF_LAST_LOGGED_PURCHASE",
                    1736528400000L
                )
            }

            // Iterating over a copy lets entries be removed from map inside the loop without
            // disturbing the iteration.
            val it = map.toMap().iterator()
            while (it.hasNext()) {
                val (purchaseToken, purchaseDetails) = it.next()

                try {
                    if (purchaseDetails.has("purchaseToken") && purchaseDetails.has("purchaseTime")) {
                        val purchaseTimeMs = purchaseDetails.getLong("purchaseTime")
                        if (purchaseTimeMs <= lastLoggedTimeMs) {
                            map.remove(purchaseToken)
                        }

                        // Removed entries still count toward the newest time, so the stored cutoff
                        // never falls below a purchase that was seen.
                        maxPurchaseTime = max(maxPurchaseTime, purchaseTimeMs)
                    }
                } catch (ignored: Exception) {}
            }

            // With no timed entries, maxPurchaseTime stays 0 and nothing is written. Because an
            // equal time is also written, a repeat run leaves the value unchanged.
            if (maxPurchaseTime >= lastLoggedTimeMs) {
                if (isSubscription) {
                    sharedPreferences.edit()
                        .putLong(
                            "TIME_OF_LAST_LOGGED_SUBSCRIPTION",
                            maxPurchaseTime
                        )
                        .apply()
                } else {
                    sharedPreferences.edit()
                        .putLong(
                            "TIME_OF_LAST_LOGGED_PURCHASE",
                            maxPurchaseTime
                        )
                        .apply()
                }
            }

            // Returns a copy, so later changes to map do not reach the caller's result.
            return HashMap(map)
        } catch (e: Throwable) {
            // On any failure the caller receives null. buildPurchaseMap then fails on purchases!!
            // and also returns null.
            zt0.a(this, e)
            return null
        }
    }

    /**
     * The whole handling runs under this object's monitor. The time stamp is added to the bundle
     * before any check, so even payloads that are rejected are modified. Payloads that
     * getNotificationInfo does not mark as fromCleverTap return false. Otherwise the result is
     * true, whether the push is rendered or, with no instance for the account id, only logged.
     */
    fun handlePushNotification(context: Context?, pushType: String, bundle: Bundle): Boolean {
        synchronized(this) {
            bundle.putLong("omr_invoke_time_in_millis", System.currentTimeMillis())
            // A missing wzrk_acct_id falls back to the empty string, which is passed to forAccount
            // as it is.
            val accountId = bundle.getString("wzrk_acct_id", "")
            val cleverTap = CleverTapInstance.forAccount(context, accountId)

            val bundleProps = CleverTapInstance.getNotificationInfo(bundle)
            if (!bundleProps.fromCleverTap) {
                return false
            }

            if (cleverTap != null) {
                cleverTap.config.logger.verbose("PushProvider", "${pushType}received notification from CleverTap: $bundle")
                val isPtPush = hasValidPtId(bundle)
                val isZrSignedCallDebugPush = "signedcall" == bundle.getString("source")

                cleverTap.renderPush(GradientTypedHolder(1), context, bundle)
            } else {
                Logger2.debug("PushProvider", "${pushType}received notification from CleverTap: $bundle")
                Logger2.debug("PushProvider", "$pushType not renderning since cleverTapAPI is null")
            }
        }
        return true
    }

    /**
     * Double-checked creation: the check is repeated inside the lock, so two threads that both saw
     * null outside the lock still create only one SharedRegistry.
     */
    fun getInstance(): SharedRegistry {
        SharedRegistry.instance?.let { return it }
        synchronized(this) {
            SharedRegistry.instance?.let { return it }
            val instance = SharedRegistry()
            SharedRegistry.instance = instance
            return instance
        }
    }

    /**
     * A node whose k() is null counts as visible. Only an exclusive value of exactly true hides
     * it.
     */
    override fun isNodeVisible(node: androidx.compose.ui.node.a): Boolean {
        val config = node.k()
        return !(config?.exclusive == true)
    }

    /**
     * Converts a count of seconds from 1 to 1200 into milliseconds; for example, 30 gives 30000. A
     * missing field, 0, a negative value or 1201 gives 0.
     */
    override fun parseInactionDuration(json: JSONObject): Long {
        var inactionDuration = json.optInt("inactionDuration", 0)
        return if (inactionDuration in 1..1200) {
            inactionDuration.seconds.inWholeMilliseconds
        } else 0L
    }

    override fun get(): Any {
        return SessionTimeSource.a
    }

    override fun applyLayoutProperties(
        node: androidx.compose.ui.node.a,
        position: Long,
        results: HitCollector,
        isTouchEvent: Boolean,
        isInLayer: Boolean
    ) {
        val nodes = node.x
        // The position is first mapped into the coordinator's local space, and the hit test runs
        // with that local position.
        val localPosition = (nodes.coordinator as Throwable2).toLocalPosition(position)
        (nodes.coordinator as Throwable2).hitTest(
            Throwable2.replaceUntil,
            localPosition,
            results,
            true,
            isInLayer
        )
    }

    /**
     * Pairs each purchase with the details stored under the same token, as JSON text. The map key
     * is the purchase JSON and the value is the details JSON. Each purchase object gains a
     * packageName field, and this changes the caller's JSONObject. Purchases without matching
     * details are dropped. Insertion order follows the iteration order of purchases. A null
     * purchases map throws inside the try, so the result is null.
     */
    fun buildPurchaseMap(
        packageName: String,
        purchases: HashMap<String, JSONObject>?,
        skuDetails: Map<String, JSONObject>
    ): LinkedHashMap<String, String>? {
        if (zt0.a.contains(this)) return null
        try {
            val merged: LinkedHashMap<String, String> = LinkedHashMap()

            for ((key, value) in purchases!!.entries) {
                val token = key
                val purchaseObject = value
                val purchaseObject2 = skuDetails[token]
                try {
                    // Add the package name and pair the purchase with its details
                    purchaseObject.put("packageName", packageName)
                    if (purchaseObject2 != null) {
                        // Because the key is the whole purchase JSON text, two purchases with
                        // identical text end up as a single entry.
                        merged[purchaseObject.toString()] = purchaseObject2.toString()
                    }
                } catch (e: Exception) {
                    // A purchase whose JSON update throws is skipped, and the remaining purchases
                    // are still processed.
                    continue
                }
            }

            return merged
        } catch (e: Throwable) {
            zt0.a(this, e)
            return null
        }
    }

    companion object {
        @JvmField
        val instance = ResourceHolder()

        @JvmField
        val secondaryInstance = ResourceHolder()

        @JvmField
        val BOTTOM_LEFT: mz = mz(-1.0f, -1.0f)

        @JvmField
        val BOTTOM_CENTER: mz = mz(0.0f, -1.0f)

        @JvmField
        val BOTTOM_RIGHT: mz = mz(1.0f, -1.0f)

        @JvmField
        val CENTER_LEFT: mz = mz(-1.0f, 0.0f)

        @JvmField
        val CENTER: mz = mz(0.0f, 0.0f)

        @JvmField
        val CENTER_RIGHT: mz = mz(1.0f, 0.0f)

        @JvmField
        val TOP_LEFT: mz = mz(-1.0f, 1.0f)

        @JvmField
        val TOP_CENTER: mz = mz(0.0f, 1.0f)

        @JvmField
        val TOP_RIGHT: mz = mz(1.0f, 1.0f)

        @JvmField
        val tertiaryInstance = ResourceHolder()

        @JvmField
        val HORIZONTAL_START: lz = lz(-1.0f)

        @JvmField
        val HORIZONTAL_CENTER: lz = lz(0.0f)

        @JvmField
        val VERTICAL_START: kz = kz(-1.0f)

        @JvmField
        val VERTICAL_CENTER: kz = kz(0.0f)

        /**
         * purchasesITM also serves as filterNewPurchases' subscription flag, so it selects which
         * stored timestamp is read and advanced. A skuDetailITM of 0 throws at once; the exception
         * is caught and reported, and nothing is logged or filtered. A null result from either
         * step makes purchaseStrMap!! throw, and that is reported through zt0.a(instance, e).
         */
        @JvmStatic
        fun logPurchaseDetails(
            purchaseMap: ConcurrentHashMap<String, JSONObject>,
            subScriptionSkuDetailMap: ConcurrentHashMap<String, JSONObject>,
            purchasesITM: Boolean,
            marketApp: String,
            skuDetailITM: Int,
            addAutoLoggedPurchase: Boolean
        ) {
            if (zt0.a.contains(ResourceHolder::class.java)) return
            try {
                if (skuDetailITM == 0) throw NullPointerException()
                // Filtering runs before pair building, and it advances the stored cutoff even if
                // the logging loop below fails part way.
                val purchaseDetailsToSend = instance.filterNewPurchases(
                    purchaseMap, purchasesITM
                )
                var purchaseStrMap = instance.buildPurchaseMap(
                    marketApp, purchaseDetailsToSend, subScriptionSkuDetailMap
                )

                if (zt0.a.contains(instance)) return
                try {
                    for (esd in purchaseStrMap!!.entries) {
                        val purchaseDataStr = esd.key
                        val skuDetailStr = esd.value
                        PurchaseLogger.logPurchase(
                            purchaseDataStr,
                            skuDetailStr,
                            purchasesITM,
                            skuDetailITM,
                            addAutoLoggedPurchase
                        )
                    }
                } catch (e: Throwable) {
                    zt0.a(instance, e)
                }
            } catch (e: Throwable) {
                zt0.a(ResourceHolder::class.java, e)
            }
        }

        @JvmStatic
        fun clearFacebookPrefs(): Unit {
            if (zt0.a.contains(ResourceHolder::class.java)) return
            try {
                val skuDetailsPref = com.facebook.y.a().getSharedPreferences(
                        "com.facebook.internal.SKU_DETAILS",
                        Context.MODE_PRIVATE
                    )
                val purchasePref = com.facebook.y.a().getSharedPreferences(
                        "com.facebook.internal.PURCHASE",
                        Context.MODE_PRIVATE
                    )
                skuDetailsPref.edit().clear().apply()
                purchasePref.edit().clear().apply()
                com.facebook.y.a().getSharedPreferences(
                        "com.facebook.internal.iap.PRODUCT_DETAILS",
                        Context.MODE_PRIVATE
                    )
                    .edit()
                    .clear()
                    .apply()
            } catch (e: Throwable) {
                zt0.a(ResourceHolder::class.java, e)
            }
        }

        @JvmStatic
        fun markAppLaunched() {
            if (zt0.a.contains(ResourceHolder::class.java)) return
            try {
                val context = com.facebook.y.a()
                val prefs = context.getSharedPreferences(
                    "com.facebook.internal.iap.IAP_CACHE_GPBLV2V7",
                    Context.MODE_PRIVATE
                )
                try {
                    prefs.edit()
                        .putBoolean("APP_HAS_BEEN_LAUNCHED_KEY", true)
                        .apply()
                } catch (ignored: Exception) {
                }
            } catch (e: Throwable) {
                zt0.a(ResourceHolder::class.java, e)
            }
        }

        @JvmStatic
        fun recordLaunchTime() {
            if (zt0.a.contains(ResourceHolder::class.java)) return
            try {
                markAppLaunched()

                try {
                    val context = com.facebook.y.a()
                    val prefs = context.getSharedPreferences(
                        "com.facebook.internal.iap.IAP_CACHE_GPBLV2V7",
                        Context.MODE_PRIVATE
                    )
                    val currentTimeMs = System.currentTimeMillis()
                    prefs.edit()
                        .putLong("TIME_OF_LAST_LOGGED_SUBSCRIPTION", currentTimeMs)
                        .apply()
                    prefs.edit()
                        .putLong("TIME_OF_LAST_LOGGED_PURCHASE", currentTimeMs)
                        .apply()
                } catch (ignored: Exception) {
                }

            } catch (e: Throwable) {
                zt0.a(ResourceHolder::class.java, e)
            }
        }

        @JvmStatic
        fun updateLastLoggedTime() {
            if (zt0.a.contains(ResourceHolder::class.java)) return
            try {
                val context = com.facebook.y.a()
                val prefs = context.getSharedPreferences(
                    "com.facebook.internal.iap.IAP_CACHE_GPBLV2V7",
                    Context.MODE_PRIVATE
                )
                var mostRecentTimePurchaseMs =
                    prefs.getLong("TIME_OF_LAST_LOGGED_PURCHASE", 0)
                mostRecentTimePurchaseMs = max(
                    mostRecentTimePurchaseMs,
                    prefs.getLong("TIME_OF_LAST_LOGGED_SUBSCRIPTION", 0)
                )

                // This is the same floor that filterNewPurchases uses as its default cutoff.
                val minTimestamp = 1736528400000L
                mostRecentTimePurchaseMs = max(mostRecentTimePurchaseMs, minTimestamp)

                // Take the most recent purchase time from the stored purchases
                val allPurchases: MutableSet<String> = CopyOnWriteArraySet()
                val purchaseDetailsPref = com.facebook.y.a().getSharedPreferences(
                    "com.facebook.internal.iap.PRODUCT_DETAILS",
                    Context.MODE_PRIVATE
                )
                if (purchaseDetailsPref.contains("PURCHASE_DETAILS_SET")) {
                    allPurchases.addAll(
                        purchaseDetailsPref.getStringSet(
                            "PURCHASE_DETAILS_SET",
                            HashSet<String>()
                        ) ?: HashSet<String>()
                    )
                    for (e in allPurchases) {
                        try {
                            // With limit 2, everything after the first ';' becomes the second
                            // part. An entry "a;123;b" yields "123;b", toLong throws, and the
                            // entry is skipped. An entry with no ';' fails at purchase[1] and is
                            // skipped as well.
                            val purchase = e.split(";".toRegex(), limit = 2).toTypedArray()
                            val purchaseTimeStr = purchase[1]
                            var purchaseTimeMs = purchaseTimeStr.toLong() * 1000L
                            // log10(1000.0) is 3, so only millisecond values of 11 to 15 digits
                            // are kept. A 10-digit seconds value becomes 13 digits and is kept. A
                            // 13-digit value that already holds milliseconds becomes 16 digits and
                            // is skipped.
                            if (abs(purchaseTimeMs.toString().length - 13).toDouble() >= log10(1000.0)) {
                                // Skip timestamps with an implausible number of digits
                                continue
                            }
                            mostRecentTimePurchaseMs = max(mostRecentTimePurchaseMs, purchaseTimeMs)
                        } catch (ignored: Exception) {
                        }
                    }
                }

                // Both keys get the same value, so later runs of filterNewPurchases apply the same
                // cutoff to subscriptions and purchases.
                prefs.edit()
                    .putLong(
                        "TIME_OF_LAST_LOGGED_SUBSCRIPTION",
                        mostRecentTimePurchaseMs
                    )
                    .apply()
                prefs.edit()
                    .putLong(
                        "TIME_OF_LAST_LOGGED_PURCHASE",
                        mostRecentTimePurchaseMs
                    )
                    .apply()

                // Clearing has to follow the read of PURCHASE_DETAILS_SET above; otherwise the set
                // would already be gone.
                clearFacebookPrefs()
            } catch (e: Throwable) {
                zt0.a(ResourceHolder::class.java, e)
            }
        }

        @JvmStatic
        fun createDataStore(
            serializer: StoreSerializer,
            client: l54,
            scope: ContextScope,
            produceFile: Function0<*>
        ): SharedDataStore {
            val list = emptyList<Any?>()
            try {
                System.loadLibrary("datastore_shared_counter")
                val updateFactory = MultiCaseLambda(scope, 17)
                return SharedDataStore(
                    CounterStorage(serializer, updateFactory, produceFile),
                    listOf(ContinuationRunner(list, null, 4)),
                    client,
                    scope
                )
            } catch (e: UnsatisfiedLinkError) {
                val corruptionHandler = CounterStorage(serializer, FallbackProducers.PROCESS_LOCAL, produceFile)
                return SharedDataStore(corruptionHandler, listOf(ContinuationRunner(list, null, 4)), client, scope)
            } catch (e: SecurityException) {
                val corruptionHandler2 = CounterStorage(serializer, FallbackProducers.PROCESS_LOCAL, produceFile)
                return SharedDataStore(corruptionHandler2, listOf(ContinuationRunner(list, null, 4)), client, scope)
            }
        }

        @JvmStatic
        fun ensureParentDirectory(file: File) {
            val parent = file.parentFile ?: return
            
            if (parent.exists() && !parent.isDirectory) {
                // If it's a file named "firebaseSessions", delete it to allow directory creation
                if (parent.name == "firebaseSessions") {
                    if (!parent.delete()) {
                        throw IOException("Failed to delete conflicting file: ${parent.path}")
                    }
                }
            }
            
            if (!parent.isDirectory) {
                // On API 26 and above, any exception from rq1.w is wrapped in an IOException that
                // names the path.
                if (Build.VERSION.SDK_INT >= 26) {
                    try {
                        rq1.w(parent.toPath())
                    } catch (e: Exception) {
                        throw IOException("Failed to create directory: ${parent.path}", e)
                    }
                } else {
                    // mkdirs returns false when the directory already exists. The second
                    // isDirectory check therefore accepts a directory created by someone else in
                    // the meantime.
                    if (!parent.mkdirs() && !parent.isDirectory) {
                        throw IOException("Failed to create directory: ${parent.path}")
                    }
                }
            }
        }
        
        /**
         * Checks if a push notification payload contains a pt_id
         *
         * @param bundle - push notification payload
         * @return true/false depending upon presence of a pt_id or not
         */
        @JvmStatic
        fun hasValidPtId(bundle: Bundle): Boolean {
            // A pt_id of "0" or an empty string counts as absent, the same as a missing key.
            val ptId = bundle.getString("pt_id")
            return ptId != null && ptId != "0" && ptId.isNotEmpty()
        }
        
        /**
         * A packed text unit (font size, letter spacing, line height) is unspecified when its type
         * bits, the byte above the low 32 value bits, are 0.
         */
        @JvmStatic
        fun isUnspecified(value: Long): Boolean = (value and 0xFF00000000L) == 0L

        /** A new empty file in the app's cache folder, or null when none can be made there. */
        @JvmStatic
        fun getTempFile(context: Context): File? = androidx.core.graphics.TypefaceCompatUtil.getTempFile(context)

        /** Copies the raw resource id into file; false when the copy fails with an I/O error (a missing id throws). */
        @JvmStatic
        fun copyToFile(file: File, resources: android.content.res.Resources, id: Int): Boolean =
            androidx.core.graphics.TypefaceCompatUtil.copyToFile(file, resources, id)

        @JvmStatic
        fun toInAppType(value: String?): InAppKind {
            when (value) {
                "coverHtml" -> return InAppKind.CTInAppTypeCoverHTML
                "cover" -> return InAppKind.CTInAppTypeCover
                "cover-image" -> return InAppKind.CTInAppTypeCoverImageOnly
                "alert-template" -> return InAppKind.CTInAppTypeAlert
                "footer-template" -> return InAppKind.CTInAppTypeFooter
                "header-template" -> return InAppKind.CTInAppTypeHeader
                "interstitial" -> return InAppKind.CTInAppTypeInterstitial
                "interstitial-image" -> return InAppKind.CTInAppTypeInterstitialImageOnly
                "interstitialHtml" -> return InAppKind.CTInAppTypeInterstitialHTML
                "half-interstitial" -> return InAppKind.CTInAppTypeHalfInterstitial
                "half-interstitial-image" -> return InAppKind.CTInAppTypeHalfInterstitialImageOnly
                "html" -> return InAppKind.CTInAppTypeHTML
                "footerHtml" -> return InAppKind.CTInAppTypeFooterHTML
                "headerHtml" -> return InAppKind.CTInAppTypeHeaderHTML
                "halfInterstitialHtml" -> return InAppKind.CTInAppTypeHalfInterstitialHTML
                "custom-code" -> return InAppKind.CTInAppTypeCustomCodeTemplate
                else -> {
                    return InAppKind.UNKNOWN
                }
            }
        }
    }
}
