/*
 * Adapts one wrapped object to many provider and callback interfaces, and holds static helpers
 * that match conditions and test distances. Each instance method casts target to the type it needs
 * and forwards to it: a window manager, a WebView provider factory, a file, a barcode writer, a
 * swipe-dismiss behavior, a toolbar or window-callback holder, or an ad object. Only the methods
 * that fit the wrapped type can be called. In the companion, evaluateOperator picks a comparison
 * by the operator's ordinal and runs compareNumbers, valuesEqual, matchesStrings or an inline
 * range check; valuesEqual falls back to containsValue when a scalar meets a list.
 * isWithinDistance is a separate great-circle test.
 */
package unnamed

import android.location.Location
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.behavior.SwipeDismissBehavior
import com.vungle.ads.nativead.NativeVideoListener
import java.io.File
import java.nio.channels.FileChannel
import java.util.EnumMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt
import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface

/**
 * Every cast on target is unchecked with as, so a method called on a delegate that wraps another
 * type throws ClassCastException. The tag only changes behavior in dispatchPanel, where 3 selects
 * the toolbar path.
 */
class CompatDelegate(val target: Any, val tag: Int) :
    DisplayProvider, ViewProvider, FeatureProvider, FactoryProvider, ViewFilter,
    zi5,
    NativeVideoListener,
    mp5 {

    override fun applyDefaultDisplay(displayTarget: DisplayTarget) {
        val windowManager = target as WindowManager
        @Suppress("DEPRECATION")
        val defaultDisplay = windowManager.defaultDisplay
        displayTarget.setDisplay(defaultDisplay)
    }

    override fun listFeatures(): Array<String> = (target as WebViewProviderFactoryBoundaryInterface).supportedFeatures

    override fun reset() {}

    /**
     * The WebView, profile store, statics and converter getters share one pattern: they take the
     * factory's raw object and pass it with the boundary interface class to
     * ProxyFactory.createProxy, then cast the result to that interface.
     */
    override fun createWebView(view: WebView): WebViewProviderBoundaryInterface {
        val delegate = target as WebViewProviderFactoryBoundaryInterface
        val wv = delegate.createWebView(view)
        return ProxyFactory.createProxy(WebViewProviderBoundaryInterface::class.java, wv) as WebViewProviderBoundaryInterface
    }

    /**
     * Zero core threads, no upper limit and a SynchronousQueue hand each task straight to a
     * thread, making a new one when none is idle. Idle threads end after 60 seconds.
     */
    constructor(vf: WorkerThreadFactory) : this(
        ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue<Runnable>(), vf),
        2
    )

    /**
     * A new input stream is opened on every call and is not kept, so closing the returned channel
     * is the only way the file is released.
     */
    override fun openChannel(): FileChannel {
        val fis = (target as File).inputStream()
        return fis.channel
    }

    constructor() : this(BarcodeWriter(0), 6)

    override fun encodeBarcode(s1: String, i: Int, map: EnumMap<*, *>): EncodedMatrix? {
        // Only format 15 is accepted. It is passed to the wrapped writer as format 8, so
        // "036000291452" is encoded as "0036000291452". Any other format is reported and gives
        // null.
        if (i == 15) {
            // Delegates to the wrapped writer with a leading zero
            val ean = "0$s1"
            return (target as BarcodeWriter).encodeBarcode(ean, 8, map)
        } else {
            ErrorReporter.reportError("Can only encode UPC-A, but got ${VisibilityCodes.nameOf(i)}")
            return null
        }
    }

    override fun dismissView(view: View): Boolean {
        val behavior = target as SwipeDismissBehavior<*>
        // When the check fails the view is left as it is. Otherwise it is shifted by its full
        // width and made fully transparent.
        return if (behavior.r(view)) {
            val isRtl = view.layoutDirection == 1
            val direction = behavior.d
            // Direction 0 under right-to-left layout, or 1 under left-to-right, shifts the view
            // left. Every other combination, including any other direction value, shifts it right.
            val dismissToRight = (direction == 0 && isRtl) || (direction == 1 && !isRtl)
            view.offsetLeftAndRight(if (dismissToRight) -view.width else view.width)
            view.alpha = 0f
            true
        } else false
    }

    override fun get(i: Int): StoredItem = target as StoredItem

    override fun getProfileStore(): ProfileStoreBoundaryInterface {
        val factory = target as WebViewProviderFactoryBoundaryInterface
        return ProxyFactory.createProxy(ProfileStoreBoundaryInterface::class.java, factory.profileStore) as ProfileStoreBoundaryInterface
    }

    override fun getStatics(): StaticsBoundaryInterface {
        val factory = target as WebViewProviderFactoryBoundaryInterface
        return ProxyFactory.createProxy(StaticsBoundaryInterface::class.java, factory.statics) as StaticsBoundaryInterface
    }

    override fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface {
        val factory = target as WebViewProviderFactoryBoundaryInterface
        return ProxyFactory.createProxy(WebkitToCompatConverterBoundaryInterface::class.java, factory.webkitToCompatConverter) as WebkitToCompatConverterBoundaryInterface
    }

    override fun dispatchPanel(menu: y73) {
        when (tag) {
            3 -> {
                val toolbar = target as Toolbar
                val actionMenuPresenter = toolbar.b_3.u
                // Menu preparation is skipped only when a presenter exists and its k() check
                // returns true. Forwarding to P happens in both cases.
                if (actionMenuPresenter == null || !actionMenuPresenter.k()) {
                    @Suppress("UNCHECKED_CAST")
                    val sharedBindings = toolbar.H.b as CopyOnWriteArrayList<SharedBinder>
                    for (binding in sharedBindings) {
                        (binding as ActivityHostBinding).host.prepareMenu(menu)
                    }
                }
                if (toolbar.P != null) {
                    toolbar.P.dispatchPanel(menu)
                }
            }
            else -> {
                val callerHolder = target as WindowCallbackHolder
                // A menu that is already showing is closed. Otherwise it opens only if
                // onPreparePanel accepts it.
                if (callerHolder.decor.toolbar.isMenuShowing()) {
                    callerHolder.windowCallback.onPanelClosed(108, menu)
                } else if (callerHolder.windowCallback.onPreparePanel(0, null, menu)) {
                    callerHolder.windowCallback.onMenuOpened(108, menu)
                }
            }
        }
    }

    override fun handleMenuItem(menu: y73, item: MenuItem): Boolean = when (tag) {
        3 -> false
        else -> false
    }

    fun matcherIterator(ur: RegexSplitter, sequence: CharSequence): Iterator<Any?> = SplitIterator(this, ur, sequence)

    /**
     * Each video callback forwards to the listener held in the target's c field; end of video is
     * reported as onVideoComplete.
     */
    override fun onVideoEnd() {
        val adsListener = (target as ao5).c
        adsListener.onVideoComplete()
    }

    override fun onVideoMute() {
        val adsListener = (target as ao5).c
        adsListener.onVideoMute()
    }

    override fun onVideoPause() {
        val adsListener = (target as ao5).c
        adsListener.onVideoPause()
    }

    override fun onVideoPlay() {
        val adsListener = (target as ao5).c
        adsListener.onVideoPlay()
    }

    override fun onVideoUnmute() {
        val adsListener = (target as ao5).c
        adsListener.onVideoUnmute()
    }

    companion object {
        fun matchesStrings(b1: Condition, b2: Condition): Boolean {
            val d1 = b1.normalizedValue
            val c1 = b1.stringValue
            val c2 = b2.stringValue
            val e2 = b2.items
            val d2 = b2.normalizedValue

            // When both sides are plain strings, the test is whether b2's normalized value
            // contains b1's normalized value.
            if (c2 != null && c1 != null) {
                return d2!!.contains(d1!!)
            }

            if (b1.isList()) {
                if (c2 != null) {
                    // Raw string items of b1, not normalized, are checked for containment in b2's
                    // normalized value.
                    val b1StringsIt = b1.items.asSequence().filterNotNull().filter { it is String }.iterator()
                    while (b1StringsIt.hasNext()) {
                        val s1 = b1StringsIt.next() as String
                        if (d2!!.contains(s1)) {
                            return true
                        }
                    }
                    return false
                }
                if (b2.isList()) {
                    val b2Strings = e2.filterIsInstance<String>().toSet()
                    return b1.items.filterIsInstance<String>().any { b2Strings.contains(it) }
                }
                return false
            }

            // A scalar b1 matches only if its normalized value equals one of b2's string items
            // exactly.
            if (b2.isList() && c1 != null) {
                val b2StringsIt = e2.filterIsInstance<String>().toSet()
                return b2StringsIt.contains(d1)
            }

            return false
        }

        fun containsValue(o: Any?, list: ArrayList<*>): Boolean {
            return when (o) {
                is String -> {
                    // The probe is trimmed and lowercased, but list strings are compared as
                    // stored. If no string matches, the probe is parsed, so "3.0" matches the
                    // number 3.
                    if (list.asSequence().filter { it is String }.any { (it as String) == o.trim().lowercase() }) return true
                    list.asSequence().filter { it is Number }.any { (it as Number).toDouble() == o.trim().lowercase().toDoubleOrNull() }
                }
                is Number -> {
                    val doubleValue = o.toDouble()
                    if (list.asSequence().filter { it is Number }.any { (it as Number).toDouble() == doubleValue }) return true
                    // Here the list strings are trimmed, lowercased and parsed, so the number 5
                    // matches " 5 ".
                    list.asSequence().filter { it is String }.any { (it as String).trim().lowercase().toDoubleOrNull() == doubleValue }
                }
                is Boolean -> {
                    // Booleans match only the string items "true" or "false", never a Boolean
                    // item. Null and other types give false.
                    list.asSequence().filter { it is String }.any { it == o.toString() }
                }
                else -> false
            }
        }

        fun evaluateOperator(operator: Operator, b1: Condition, b2: Condition): Boolean {
            // A missing b2 value gives true only for Operator.NotSet, whatever the ordinal cases
            // below would return.
            if (b2.value == null) {
                return operator == Operator.NotSet
            }

            return when (operator.ordinal) {
                // b2 greater than b1
                0 -> compareNumbers(b1, b2, false)
                1 -> valuesEqual(b1, b2)
                // b2 less than b1
                2 -> compareNumbers(b1, b2, true)
                3 -> matchesStrings(b1, b2)
                // b2 within the first two entries of b1's list, inclusive
                4 -> {
                    // Entries after the second are ignored. The first entry acts as the lower
                    // bound and the second as the upper, so a descending pair matches nothing. For
                    // example, ["10", 20] with b2 "15" gives 10.0 ≤ 15.0 ≤ 20.0, which is true.
                    val values = b1.listValue?.takeIf { it.size >= 2 }?.take(2)?.map {
                        when (it) {
                            is String -> it.toDoubleOrNull()
                            is Number -> it.toDouble()
                            else -> null
                        }
                    } ?: return false
                    if (values.contains(null)) return false
                    val targetValue = b2.numberValue?.toDouble() ?: b2.stringValue?.toDoubleOrNull() ?: return false
                    val minValue = values[0]!!
                    val maxValue = values[1]!!
                    targetValue <= maxValue && minValue <= targetValue
                }
                5 -> !valuesEqual(b1, b2)
                6 -> true
                7 -> false
                8 -> !matchesStrings(b1, b2)
                else -> {
                    ErrorReporter.reportUnreachable()
                    false
                }
            }
        }

        fun isWithinDistance(d: Double, location: Location, location2: Location): Boolean {
            // Degrees are converted to radians. Example: two points one degree of latitude apart
            // on the same meridian give aHaversine ≈ 7.615e-5 and c ≈ 0.0087266, so the distance
            // is about 111.32 and the result is true only when d is at least that.
            val radLat1 = location.latitude * (Math.PI / 180.0)
            val radLat2 = location2.latitude * (Math.PI / 180.0)
            val deltaLat = (location2.latitude - location.latitude) * (Math.PI / 180.0)
            val deltaLong = (location2.longitude - location.longitude) * (Math.PI / 180.0)

            val sinDeltaLat = sin(deltaLat / 2)
            val sinDeltaLong = sin(deltaLong / 2)

            val aHaversine = sinDeltaLat * sinDeltaLat +
                    cos(radLat1) * cos(radLat2) * sinDeltaLong * sinDeltaLong

            // Haversine distance; 12756.4 is twice the sphere radius
            val c = atan2(sqrt(aHaversine), sqrt(1 - aHaversine))

            return 12756.4 * c <= d
        }

        fun valuesEqual(b1: Condition, b2: Condition): Boolean {
            val e2 = b2.items
            // Two scalars are compared numerically when either side holds a number, parsing the
            // other side's normalized string. So 5 equals "5.0", and an unparsable string gives
            // false.
            if (!b1.isList()) {
                if (!b2.isList()) {
                    val f1 = b1.numberValue
                    val d1 = b1.normalizedValue
                    val f2 = b2.numberValue
                    val d2 = b2.normalizedValue

                    if (f1 != null) {
                        val targetValue = f2?.toDouble() ?: d2?.toDoubleOrNull()
                        if (targetValue == null || targetValue != f1.toDouble()) return false
                    } else {
                        if (f2 != null) {
                            val targetValue = d1?.toDoubleOrNull() ?: return false
                            if (targetValue != f2.toDouble()) return false
                        } else if (b2.stringValue != null) {
                            // Two strings must have equal normalized values. A scalar b2 with
                            // neither a number nor a string never matches.
                            if (d1 != d2) return false
                        } else return false
                    }
                    return true
                }
                return containsValue(b1.value, e2)
            }
            return if (b2.isList()) {
                // Two lists are equal as sets, so order and duplicates are ignored: [1, 2, 2]
                // equals [2, 1].
                b1.items.toHashSet() == e2.toHashSet()
            } else {
                containsValue(b2.value, b1.items)
            }
        }

        fun compareNumbers(b1: Condition, b2: Condition, z: Boolean): Boolean {
            // A b2 that is neither a number nor a numeric string fails every comparison.
            val target = b2.numberValue?.toDouble() ?: b2.stringValue?.toDoubleOrNull() ?: return false
            // When b1 is a list, only its first entry is used. For example, b1 [10, 50] with b2
            // "12" and z false gives 12 > 10, which is true.
            val left = b1.listValue?.firstOrNull()?.let {
                when (it) {
                    is String -> it.toDoubleOrNull()
                    is Number -> it.toDouble()
                    else -> null
                }
            }
            // If the first entry can't be parsed, b1's scalar number or string is tried next.
            if (left != null) {
                return if (z) target < left else target > left
            }
            val rightValue = b1.numberValue?.toDouble() ?: b1.stringValue?.toDoubleOrNull()
            return if (rightValue != null) {
                if (z) target < rightValue else target > rightValue
            } else {
                false
            }
        }
    }
}
