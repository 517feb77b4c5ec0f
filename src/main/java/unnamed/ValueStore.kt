package unnamed

import android.os.Bundle
import kotlinx.coroutines.CoroutineScope
import java.util.Collections

/**
 * Holds one backing object picked by the constructor, and each method casts it to the type it
 * needs; calling a method whose cast does not fit that object throws ClassCastException.
 */
open class ValueStore : StoreReader, Observable {
    @JvmField
    val store: Any

    /** What record collected, in order. */
    @JvmField
    val items = ArrayList<Any?>()

    constructor(i: Int) {
        // For example, 4 gives an empty Bundle, 5 gives a StringHolder, and any other value, such
        // as 0, gives an empty ArrayList.
        store = when (i) {
            4 -> Bundle()
            5 -> StringHolder()
            else -> ArrayList<Any>()
        }
    }

    constructor(o1: Any) {
        store = o1
    }

    constructor(z: Boolean, sf: Transformer) {
        // Both arguments go into one ContentState, and drawContent later reads its bounded flag
        // and alpha.
        store = ContentState(z, sf)
    }

    override fun entries(): Set<Map.Entry<*, *>> {
        val set = (store as Map<*, *>).entries
        // The view is backed by the live map, so callers see later changes but cannot remove
        // entries through it.
        return Collections.unmodifiableSet(set)
    }

    override fun isAvailable(): Boolean {
        return true
    }

    override fun clear() {
        (store as MutableMap<*, *>).clear()
    }

    override fun contains(key: String): Boolean {
        return (store as Map<*, *>).containsKey(key)
    }

    override fun putAll(key: String, values: Iterable<String>) {
        // The list is created and the key registered first, then every value is checked before any
        // is added, so a throwing checkValue adds none of the batch but leaves the key's list in
        // place.
        val list = getOrCreateValues(key)
        for (value in values) {
            checkValue(value)
        }
        list.addAll(values)
    }

    override fun isEmpty(): Boolean {
        return (store as Map<*, *>).isEmpty()
    }

    override fun getValues(key: String): List<String>? {
        // Returns null for an absent key, and getFirstValue depends on that.
        return (store as Map<String, List<String>>)[key]
    }

    open fun addValue(key: String, value: String) {
        checkValue(value)
        // The value is checked before the list is fetched, so a rejected value never creates a new
        // key.
        getOrCreateValues(key).add(value)
    }

    open fun observe(listener: Listener) {
        // This store is wrapped as the per-entry callback, and the listener drives the iteration.
        listener.forEachEntry(ListenerAdapter(this, 12) as (String, List<String>) -> Unit)
    }

    open fun drawContent(drawScope: DrawScope, f: Float, l: Long) {
        val drawContext = drawScope.drawContext
        val contentState = store as ContentState
        val enabled = contentState.bounded
        val offset: Float
        if (f.isNaN()) {
            // A NaN f means no radius was given, so one is derived from the draw size and the
            // bounded flag.
            offset = RadiusCalculator.defaultRadius(drawScope, enabled, drawContext.size())
        } else {
            offset = drawScope.toPx(f)
        }
        val floatValue = ((contentState.alpha as ValueProvider).value as Number).toFloat()
        // An alpha of zero or below draws nothing at all.
        if (floatValue > 0.0f) {
            val scaledL = ColorUtils.withAlpha(l, floatValue)
            if (enabled) {
                // Clip to the content bounds while drawing, then restore the previous state
                val width = Sizes.width(drawContext.size())
                val height = Sizes.height(drawContext.size())
                val canvas = drawContext.canvas
                // The canvas state is captured before saving, so both the clip and the state are
                // undone once the circle is drawn.
                val saved = canvas.state()
                canvas.target().save()
                ((canvas.holder as CanvasHolder).delegate as Canvas2).target().clipRect(0.0f, 0.0f, width, height, 1)
                CircleDrawer.drawCircle(drawScope, scaledL, offset, 0L, 124)
                canvas.target().restore()
                canvas.setState(saved)
                return
            }
            CircleDrawer.drawCircle(drawScope, scaledL, offset, 0L, 124)
        }
    }

    override fun names(): Set<String> {
        return (store as Map<String, *>).keys
    }

    open fun getOrCreateValues(key: String): MutableList<String> {
        val map = store as MutableMap<String, MutableList<String>>
        var list = map[key]
        // checkKey runs only when a key is first created, so adding to an existing key skips it.
        if (list == null) {
            list = ArrayList()
            checkKey(key)
            map[key] = list
        }
        return list
    }

    // Searches the source tree recursively; a source without children matches anything
    open fun hasMatchingSource(source: SourceInfo, o1: Any?): Boolean {
        val children = source.children ?: return true
        val size = children.size
        for (i in 0 until size) {
            val o2 = children[i]
            if (o2 is SourceValue) {
                // A SourceValue child matches only when it equals o1, and a nested SourceInfo
                // matches when any of its descendants does.
                if (o2 != o1) {
                    continue
                }
            } else {
                if (o2 !is SourceInfo) {
                    // Any other child type fails and ends the whole search with false.
                    Assertions2.fail(Messages.withValue(o2, "Unexpected child source info "))
                    return false
                }
                if (!hasMatchingSource(o2, o1)) {
                    continue
                }
            }
            return true
        }
        // An empty children list also reaches this line, so it gives false, while null gives true.
        return false
    }

    open fun getFirstValue(key: String): String? {
        // Null both when the key is absent and when its list is empty.
        return getValues(key)?.firstOrNull()
    }

    /**
     * Nothing happens when store is null.
     */
    open fun notifyCancel(adUnit: com.facebook.internal.a) {
        (store as com.facebook.o?)?.onCancel()
    }

    open fun notifyError(adUnit: com.facebook.internal.a, error: com.facebook.r) {
        (store as com.facebook.o?)?.onError(error)
    }

    open fun attach(owner: Owner, scope: CoroutineScope) {}

    open fun detach(owner: Owner) {}

    open fun onRestore(adUnit: com.facebook.internal.a, bundle: Bundle) {}

    // A group's key with its mark (a data offset or the anchor of the child below it), as one item.
    open fun record(key: Int, mark: Any?) {
        // Each item is stored as a Pair, so every key stays beside its mark in the order the calls
        // were made.
        items.add(Pair(key, mark))
    }

    open fun visitSource(source: SourceInfo, o1: Any?) {}

    /**
     * These hooks accept everything by default, and getOrCreateValues, addValue and putAll call
     * them.
     */
    open fun checkKey(key: String) {}

    open fun checkValue(value: String) {}
}
