/*
 * Holds one of several unrelated kinds of state, picked by the type code that each constructor
 * fixes, and keeps it in three loose slots: count, data and extra. Each instance method casts data
 * or extra to the type its own kind expects, so a method works only on a holder built by the
 * matching constructor. The kinds are a timestamp seeker over fixed-size packets, a cursor over a
 * SparseArray, a path builder over descriptors, an HTTP status line, a persisted failure counter,
 * a layout phase tracker and a complex color. The companion object inflates complex colors from
 * XML resources, saves a downloaded GIF and builds notification action intents.
 */
package unnamed

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.LinearGradient
import android.graphics.RadialGradient
import android.graphics.Shader
import android.graphics.SweepGradient
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.AttributeSet
import android.util.SparseArray
import android.util.Xml
import androidx.core.content.FileProvider
import com.clevertap.android.sdk.CleverTapInstanceConfig
import com.clevertap.android.sdk.pushnotification.CTNotificationIntentService
import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.Collections
import java.util.Locale
import java.util.Random
import kotlin.io.path.writeBytes
import kotlinx.serialization.descriptors.SerialDescriptor
import org.json.JSONArray
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

class GradientTypedHolder : Seeker {

    /**
     * Set once by the constructor and never changed; toString and getEntry branch on it.
     */
    @JvmField
    val type: Int
    /**
     * Meaning depends on the kind: stream id, cursor index, phase, HTTP code, failure count, path
     * depth or color.
     */
    @JvmField
    var count: Int = 0
    @JvmField
    var data: Any? = null
    @JvmField
    var extra: Any? = null

    /**
     * Puts the SeekBuffer held in extra back on the shared initial data, so the next search starts
     * from a clean buffer.
     */
    override fun reset() {
        val lineBuffer = extra as SeekBuffer
        val initialData = BufferDefaults.INITIAL_DATA
        lineBuffer.resetData(initialData, initialData.size)
    }

    /**
     * Peeks ahead from the input's current position without consuming anything, then reads packets
     * in order and maps each packet timestamp through the TimeMapper in data. The result kind is
     * -1 when the first timestamp found is already past the target, 0 with an exact byte position
     * when a close enough packet is found, -2 when every timestamp seen is still below the target,
     * and NOT_FOUND when no packet carries a timestamp.
     */
    override fun findSeekPosition(input: ReadableInput, targetTimestamp: Long): Producer {
        val position = input.position
        // Caps the peek at SEARCH_LENGTH (112800 bytes); for example, with only 50000 bytes left
        // in the input, just 50000 bytes are peeked.
        val nextSyncPosition =
            Math.min(SEARCH_LENGTH.toLong(), input.length - position).toInt()

        val lineBuffer = extra as SeekBuffer
        lineBuffer.resetLimit(nextSyncPosition)
        input.peekFully(lineBuffer.data, 0, nextSyncPosition)
        val limit = lineBuffer.limit

        // Holds byte offsets relative to position; the caller gets them back as absolute offsets
        // once position is added.
        var bestStartOfNextSyncWordBeforeTarget: Long = -1

        var bestStartOfNextSyncWordAfterTarget: Long = -1
        var bestTimeUs = TIME_UNSET

        // Walks the peeked bytes packet by packet (188 bytes, sync byte 71).
        while (lineBuffer.bytesLeft() >= 188) {
            val bytes = lineBuffer.data
            var startOfSyncWord = lineBuffer.position
            // Skips bytes until the sync value; if none is left, startOfSyncWord reaches limit and
            // the check below ends the scan.
            while (startOfSyncWord < limit && bytes[startOfSyncWord].toInt() != 71) {
                startOfSyncWord++
            }

            val nextPacketPosition = startOfSyncWord + 188
            // A packet that would run past the peeked bytes is never read, so the scan stops at
            // the last full packet.
            if (nextPacketPosition > limit) {
                break
            }

            // The stream id kept in count selects which packets the timestamp is read from.
            val timeUs = SyncAlignmentHelper.readTimestamp(
                lineBuffer,
                startOfSyncWord,
                this.count
            )

            if (timeUs != TIME_UNSET) {

                val timeMapper = data as TimeMapper
                val mappedTimeUs = timeMapper.mapTime(timeUs)

                // Example with target 5,000,000 us: if the first timestamp is 5,200,000, the
                // caller gets -1 with that time; if 4,700,000 was seen before it, the caller gets
                // the offset of the 4,700,000 packet.
                if (mappedTimeUs > targetTimestamp) {
                    if (bestTimeUs == TIME_UNSET) {
                        return Producer(-1, mappedTimeUs, position)
                    } else {
                        return Producer(0, TIME_UNSET, position + bestStartOfNextSyncWordBeforeTarget)
                    }
                } else if (mappedTimeUs + BG_MIN_SYNC_TARGET_THRESHOLD_US > targetTimestamp) {
                    return Producer(0, TIME_UNSET, position + startOfSyncWord)
                }

                // Remembers the latest packet that is still too early, as the fallback for a later
                // overshoot.
                bestTimeUs = mappedTimeUs
                bestStartOfNextSyncWordBeforeTarget = startOfSyncWord.toLong()
            }

            lineBuffer.setPosition(nextPacketPosition)
            // Tracks the end of the last full packet scanned, which the -2 result reports as the
            // point to resume from.
            bestStartOfNextSyncWordAfterTarget = nextPacketPosition.toLong()
        }

        // Every timestamp found was more than the threshold below the target, so the result
        // carries the last time seen and the end of the scanned bytes.
        if (bestTimeUs != TIME_UNSET) {
            return Producer(
                -2,
                bestTimeUs,
                position + bestStartOfNextSyncWordAfterTarget
            )
        }
        return Producer.NOT_FOUND
    }

    /**
     * Builds the seeker (type 9): count keeps the stream id, data the time mapper, and extra a
     * fresh buffer for peeked bytes.
     */
    constructor(streamId: Int, timeMapper: TimeMapper) {
        type = 9
        count = streamId
        data = timeMapper
        extra = SeekBuffer()
    }

    /**
     * Works as a phase machine in count, which starts at 1 from the tracker constructor. The first
     * already-handled change ends the pass: in phase 2 it first dispatches with a
     * TrackerEventCallback and the true flag, and then the phase becomes 3 whatever it was before.
     * With no handled change, it dispatches through an ActionCallback; in phase 2 it also marks
     * every change handled and sets the owner active unless the tracker disallows it. The
     * LayoutCoordinatesHolder in data must be set; without it an error is reported and nothing is
     * dispatched.
     */
    fun updateLayoutState(source: ListSource) {
        val state = extra as LayoutTracker
        val items = source.changes

        val size = items.size
        for (i in 0 until size) {
            val layoutItem = items[i]

            if (layoutItem.isHandled()) {
                if (count == 2) {
                    val coordinateProvider = data as LayoutCoordinatesHolder?
                    if (coordinateProvider == null) {
                        ErrorReporter.reportError("layoutCoordinates not set")
                        return
                    }
                    EncoderUtils.dispatchEvent(
                        source, coordinateProvider.toWindowOffset(Size.ZERO),
                        TrackerEventCallback(state, 0), true
                    )
                }

                // Any handled change moves the phase to 3, so later passes no longer take the
                // phase 2 branches.
                count = 3
                return
            }
        }

        // Reached only when no change in the list is already handled.
        val coordinateProvider = data as LayoutCoordinatesHolder?
        if (coordinateProvider != null) {
            val coordinateToItemCallback = ActionCallback(10, this, state)
            EncoderUtils.dispatchEvent(
                source, coordinateProvider.toWindowOffset(Size.ZERO), coordinateToItemCallback, false
            )
            if (count == 2) {
                for (i in 0 until items.size) {
                    val listItem = items[i]

                    // Marks each change handled, so a later pass over the same list takes the
                    // early branch above.
                    listItem.markHandled()
                }

                val focusedItem = source.owner
                if (focusedItem != null) focusedItem.isActive = !state.isDisallowed
            }
            return
        }
        ErrorReporter.reportError("layoutCoordinates not set")
    }

    // Moves the cursor to the entry whose key is the greatest one not above the given key.
    fun getEntry(key: Int): Any? {
        // Types 6 and 7 walk the cursor the same way. A count of -1 means the cursor is not set
        // yet, so it starts at 0. The cursor steps back while its key is above the given key, then
        // forward while the next key is not above it. Example with keys 0, 10, 20, cursor 2 and
        // key 15: keyAt(2)=20 is above 15, so the cursor moves to 1; keyAt(1)=10 stops it,
        // keyAt(2)=20 blocks the forward step, and the value at key 10 is returned. A key below
        // every key leaves the cursor at 0. The array needs at least one entry.
        return when (type) {
            6 -> {
                val entries = data as SparseArray<*>
                if (count == -1) {
                    count = 0
                }
                while (true) {
                    val current = count
                    if (current <= 0 || key >= entries.keyAt(current)) {
                        break
                    }
                    count--
                }
                while (count < entries.size() - 1 && key >= entries.keyAt(count + 1)) {
                    count++
                }
                entries.valueAt(count)
            }

            else -> {
                val entries = data as SparseArray<*>
                if (count == -1) {
                    count = 0
                }
                while (true) {
                    val current = count
                    if (current <= 0 || key >= entries.keyAt(current)) {
                        break
                    }
                    count--
                }
                while (count < entries.size() - 1 && key >= entries.keyAt(count + 1)) {
                    count++
                }
                entries.valueAt(count)
            }
        }
    }

    /**
     * Builds a path that starts with "$" from the first count+1 elements of the array in data,
     * with extra holding one index per level. List descriptors add "[index]" unless the index is
     * -1, other descriptors add ".name" for a non-negative index, and any other element except the
     * placeholder marker is added as ['element']. Example: a class descriptor with index 1 naming
     * "items", then a list descriptor with index 3, gives "$.items[3]".
     */
    fun getPath(): String {
        val builder = StringBuilder("\$")
        val depth = count + 1
        for (i in 0 until depth) {
            val element = (data as Array<*>)[i]
            if (element is SerialDescriptor) {
                val indices = extra as IntArray
                if (element.kind == SerialKinds.LIST) {
                    if (indices[i] != -1) {
                        builder.append("[")
                        builder.append(indices[i])
                        builder.append("]")
                    }
                } else {
                    val elementIndex = indices[i]
                    if (elementIndex >= 0) {
                        builder.append(".")
                        builder.append(element.getElementName(elementIndex))
                    }
                }
            } else if (element !== PathMarkers.PLACEHOLDER) {
                builder.append("['")
                builder.append(element)
                builder.append("']")
            }
        }
        return builder.toString()
    }

    fun getFlags(): Int = when (count) {
        2 -> 2048
        3 -> 512
        else -> 0
    }

    fun isStateful(): Boolean {
        // A gradient holder has a shader and no ColorStateList, so only selector-based holders can
        // report true.
        if ((data as Shader?) == null) {
            val colors = extra as ColorStateList?
            if (colors != null && colors.isStateful) {
                return true
            }
        }
        return false
    }

    /**
     * A success resets the in-memory count to 0 and a failure adds one; the new value is saved
     * each time through AppUtils, in storage named by extra under
     * "encryptionMigrationFailureCount". Example: failure, failure, success gives 1, 2, 0. The
     * count starts at 0 from the constructor and is not loaded from storage here.
     */
    fun updateMigrationFailureCount(succeeded: Boolean) {
        val storageName = extra as String
        count = if (succeeded) 0 else count + 1
        Logger2.logTagged(storageName, "Updating migrationFailureCount to $count")
        AppUtils.putInt(data as Context, storageName, "encryptionMigrationFailureCount", count)
    }

    /**
     * Type 3 gives the path from getPath. Type 8 gives a status line such as "HTTP/1.1 404 Not
     * Found", where any protocol other than HTTP_1_0 is written as 1.1. Other types use the
     * default toString.
     */
    override fun toString(): String {
        return when (type) {
            3 -> getPath()
            8 -> {
                val builder = StringBuilder()
                if ((data as HttpProtocol) == HttpProtocol.HTTP_1_0) {
                    builder.append("HTTP/1.0")
                } else {
                    builder.append("HTTP/1.1")
                }
                builder.append(' ').append(count).append(' ').append(extra as String).toString()
            }

            else -> super.toString()
        }
    }

    /**
     * Builds a type 10 holder: count keeps the error index, data holds a read-only view of the
     * errors (the empty list when null), and extra holds the raw payload.
     */
    constructor(type: Int, rootErrorsKey: String?, indexError: Int, errors: ArrayList<*>?, rawPayload: ByteArray?) {
        this.type = 10
        this.count = indexError
        this.data = if (errors == null) Collections.EMPTY_LIST else Collections.unmodifiableList(errors)
        this.extra = rawPayload
    }

    /**
     * Builds the HTTP status holder (type 8) that toString formats.
     */
    constructor(protocol: HttpProtocol, code: Int, message: String) {
        this.type = 8
        this.data = protocol
        this.count = code
        this.extra = message
    }

    /**
     * Builds the migration counter (type 2); count starts at 0.
     */
    constructor(context: Context, storageName: String) {
        this.type = 2
        this.data = context
        this.extra = storageName
    }

    /**
     * Builds the layout tracker holder (type 4) in phase 1; data gets its coordinates holder
     * later.
     */
    constructor(tracker: LayoutTracker) {
        this.type = 4
        this.extra = tracker
        this.count = 1
    }

    /**
     * Builds the cursor holder (type 6) with an empty SparseArray; -1 marks that the cursor is not
     * yet placed.
     */
    constructor(listener: EntryListener) {
        this.type = 6
        this.data = SparseArray<Any>()
        this.extra = listener
        this.count = -1
    }

    /**
     * The marker byte only tells this overload apart; it builds a type 7 cursor holder, otherwise
     * set up like type 6.
     */
    constructor(listener: EntryListener, marker: Byte) {
        this.type = 7
        this.data = SparseArray<Any>()
        this.extra = listener
        this.count = -1
    }

    /**
     * Builds a complex color (type 0): gradients pass a shader, and selectors pass a
     * ColorStateList with its default color.
     */
    constructor(shader: Shader?, colorStateList: ColorStateList?, color: Int) {
        this.type = 0
        this.data = shader
        this.extra = colorStateList
        this.count = color
    }

    constructor(type: Int) {
        this.type = type
    }

    companion object {
        private const val ANDROID_NAMESPACE = "http://schemas.android.com/apk/res/android"

        /**
         * Sentinel for an unknown time, equal to Long.MIN_VALUE + 1.
         */
        private const val TIME_UNSET = -9223372036854775807L

        @JvmStatic
        @Throws(XmlPullParserException::class, IOException::class)
        fun loadFromXml(
            res: Resources,
            value: Int,
            theme: Resources.Theme?,
        ): GradientTypedHolder {
            // Skips anything before the first start tag, then picks the parser from the root tag
            // name. A document with no start tag throws, and any root other than "gradient" or
            // "selector" throws too.
            val parser = res.getXml(value)
            val attrs = Xml.asAttributeSet(parser)

            var next: Int
            do {
                next = parser.next()
            } while (next != XmlPullParser.START_TAG && next != XmlPullParser.END_DOCUMENT)

            if (next != XmlPullParser.START_TAG) {
                throw XmlPullParserException("No start tag found")
            }
            return when (parser.name) {
                "gradient" -> inflateGradientFromXml(
                    res,
                    parser,
                    attrs,
                    theme
                )

                "selector" -> inflateSelectorFromXml(
                    res,
                    parser,
                    attrs,
                    theme
                )

                else -> throw XmlPullParserException(
                    parser.positionDescription + ": unsupported complex color tag " + parser.name
                )
            }
        }

        @Throws(
            XmlPullParserException::class,
            IOException::class
        )
        /**
         * Reads each gradient attribute only when the tag sets it in the android namespace, and
         * uses the default otherwise. It then collects <item> children one level down into color
         * stops, picks the tile mode and builds a sweep, radial or linear shader from the type
         * attribute.
         */
        private fun inflateGradientFromXml(
            res: Resources,
            parser: XmlPullParser,
            attrs: AttributeSet,
            theme: Resources.Theme?,
        ): GradientTypedHolder {
            val name = parser.name
            if (name != "gradient") {
                throw XmlPullParserException(
                    parser.positionDescription + ": invalid gradient color tag " + name
                )
            }
            val a = ThemeUtils.obtainAttributes(res, theme, attrs, StyleableIds.GradientColor)

            val startX: Float = getFloat(
                a, parser, StyleableIds.GradientColor_android_startX, "startX", 0f
            )
            val startY: Float = getFloat(
                a, parser, StyleableIds.GradientColor_android_startY, "startY", 0f
            )
            val endX: Float = getFloat(
                a, parser, StyleableIds.GradientColor_android_endX, "endX", 0f
            )
            val endY: Float = getFloat(
                a, parser, StyleableIds.GradientColor_android_endY, "endY", 0f
            )
            val centerX: Float = getFloat(
                a, parser, StyleableIds.GradientColor_android_centerX, "centerX", 0f
            )
            val centerY: Float = getFloat(
                a, parser, StyleableIds.GradientColor_android_centerY, "centerY", 0f
            )
            val type: Int = getInt(
                a, parser, StyleableIds.GradientColor_android_type, "type", 0
            )
            val startColor: Int = getColor(
                a, parser, StyleableIds.GradientColor_android_startColor, "startColor", 0
            )
            // The center color is used only when the attribute is present, since 0 is also a valid
            // color value.
            val hasCenterColor: Boolean = hasAttribute(parser, "centerColor")
            val centerColor: Int = getColor(
                a, parser, StyleableIds.GradientColor_android_centerColor, "centerColor", 0
            )
            val endColor: Int = getColor(
                a, parser, StyleableIds.GradientColor_android_endColor, "endColor", 0
            )
            val tileMode: Int = getInt(
                a, parser, StyleableIds.GradientColor_android_tileMode, "tileMode", 0
            )
            val gradientRadius: Float = getFloat(
                a, parser, StyleableIds.GradientColor_android_gradientRadius, "gradientRadius", 0f
            )
            // Recycled before the child loop, because every value has been copied out and the loop
            // obtains new arrays.
            a.recycle()
            val innerDepth: Int = parser.depth + 1
            val offsetList: MutableList<Float> = ArrayList<Float>(20)
            val colorList: MutableList<Int> = ArrayList<Int>(20)
            while (true) {
                val next = parser.next()
                if (next == XmlPullParser.END_DOCUMENT) {
                    break
                }
                val depth = parser.depth
                // Stops at the end tag that closes the gradient element itself.
                if (depth < innerDepth && next == XmlPullParser.END_TAG) {
                    break
                }
                // Skips text, end tags, deeper nested elements and any tag other than item.
                if (next != XmlPullParser.START_TAG || depth > innerDepth || parser.name != "item") {
                    continue
                }
                // attrs is bound to the same parser, so these attributes come from the current
                // item tag.
                val aa = ThemeUtils.obtainAttributes(
                    res,
                    theme,
                    attrs,
                    StyleableIds.GradientColorItem
                )
                val hasColor: Boolean =
                    aa.hasValue(StyleableIds.GradientColorItem_android_color)
                val hasOffset: Boolean =
                    aa.hasValue(StyleableIds.GradientColorItem_android_offset)
                if (hasColor && hasOffset) {
                    val itemColor: Int =
                        aa.getColor(StyleableIds.GradientColorItem_android_color, 0)
                    val itemOffset: Float =
                        aa.getFloat(StyleableIds.GradientColorItem_android_offset, 0f)
                    aa.recycle()
                    colorList.add(itemColor)
                    offsetList.add(itemOffset)
                } else {
                    // An item missing either attribute aborts the whole inflation.
                    throw XmlPullParserException(
                        parser.positionDescription + ": <item> tag requires a 'color' attribute and a 'offset' attribute!"
                    )
                }
            }
            // Explicit items take priority. Example: three items give three stops with their
            // offsets, while no items fall back to start and end colors, plus the center color
            // when present.
            var colors: GradientColors? = if (colorList.isNotEmpty()) {
                GradientColors(colorList, offsetList)
            } else {
                null
            }
            if (colors == null) {
                if (hasCenterColor) {
                    colors = GradientColors(startColor, centerColor, endColor)
                } else {
                    colors = GradientColors(startColor, endColor)
                }
            }

            // Tile mode 1 is REPEAT, 2 is MIRROR, and any other value, including the default 0, is
            // CLAMP; the sweep shader does not use it.
            val tileModeShader: Shader.TileMode = when (tileMode) {
                1 -> Shader.TileMode.REPEAT
                2 -> Shader.TileMode.MIRROR
                else -> Shader.TileMode.CLAMP
            }

            val shader: Shader = when (type) {
                2 -> SweepGradient(
                    centerX, centerY, colors.colors as IntArray, colors.offsets as FloatArray?
                )

                1 -> {
                    // A radial gradient with a radius of 0 or less is rejected, not built.
                    if (gradientRadius > 0) {
                        RadialGradient(
                            centerX, centerY, gradientRadius,
                            colors.colors as IntArray, colors.offsets as FloatArray?, tileModeShader
                        )
                    } else {
                        throw XmlPullParserException("<gradient> tag requires 'gradientRadius' attribute with radial type")
                    }
                }

                else -> LinearGradient(
                    startX, startY, endX, endY,
                    colors.colors as IntArray, colors.offsets as FloatArray?, tileModeShader
                )
            }
            // The result has no ColorStateList and color 0, so isStateful is false for it.
            return GradientTypedHolder(shader, null, 0)
        }

        // Attribute readers that fall back to the default when the android: attribute is absent.
        private fun hasAttribute(parser: XmlPullParser, attrName: String): Boolean =
            parser.getAttributeValue(ANDROID_NAMESPACE, attrName) != null

        private fun getFloat(
            a: TypedArray, parser: XmlPullParser, index: Int, attrName: String, defaultValue: Float,
        ): Float = if (hasAttribute(parser, attrName)) a.getFloat(index, defaultValue) else defaultValue

        private fun getInt(
            a: TypedArray, parser: XmlPullParser, index: Int, attrName: String, defaultValue: Int,
        ): Int = if (hasAttribute(parser, attrName)) a.getInt(index, defaultValue) else defaultValue

        private fun getColor(
            a: TypedArray, parser: XmlPullParser, index: Int, attrName: String, defaultValue: Int,
        ): Int = if (hasAttribute(parser, attrName)) a.getColor(index, defaultValue) else defaultValue

        /**
         * Downloads only links that end in ".gif", checked case-insensitively in the default
         * locale, with a 5000 ms limit. The bytes are written to a private app directory under a
         * name taken from the current time in milliseconds, and a FileProvider content URI for
         * that file is returned. Any failed, thrown or rejected step is logged and gives null.
         */
        @JvmStatic
        fun downloadGifUri(
            s: String,
            context: Context,
            config: CleverTapInstanceConfig,
        ): Uri? {
            var gifUri: Uri? = null

            var gcResult: ImageResult? = null
            try {
                if (s.lowercase(Locale.getDefault()).endsWith(".gif")) {
                    val task = GifDownloadTask(s, false, context, config, 5000L)
                    gcResult = Downloads.download(DownloadMode.DOWNLOAD_BYTES_WITH_TIME_LIMIT, task)
                    Logger2.logFor(config.b, "Downloaded GIF in : ${gcResult.downloadTime}")
                    if (gcResult.status == ResultType.SUCCESS && gcResult.bytes != null) {
                        // proceed to write this to the file system
                    } else {
                        Logger2.logFor(
                            config.b, "Failed to download gif ${gcResult.status.description}"
                        )
                        // Clearing the result marks the failure, so the write step below is
                        // skipped.
                        gcResult = null
                    }
                }
            } catch (e: Exception) {
                Logger2.logErrorFor(
                    config.b, "Couldn't download gif for notification: ", e
                )
                gcResult = null
            }

            if (gcResult != null) {
                val byteArray: ByteArray? = gcResult.bytes
                try {
                    val dir = context.getDir("CleverTap.Push", Context.MODE_PRIVATE)
                    if (dir == null) {
                        Logger2.logFor(config.b, "CleverTap.Push dir not available for gif")
                        return null
                    }
                    val fileName =
                        "${System.currentTimeMillis()}.gif"
                    val gifFile = File(dir, fileName)
                    gifFile.toPath().writeBytes(byteArray!!)
                    // The authority is the package name plus a fixed suffix, so a matching
                    // provider has to be declared under that name.
                    gifUri = FileProvider.getUriForFile(
                        context,
                        "${context.packageName}.clevertap.fileprovider",
                        gifFile
                    )
                } catch (e: Exception) {
                    Logger2.logFor(config.b, "Failed to write gif to file or create URI: $e")
                }

            }
            return gifUri
        }

        /**
         * Picks the intent service (the configured class name, else the default), checks that the
         * app's package declares it, then turns each JSON action into a PendingIntent passed to
         * target. Each action is wrapped in its own catch, so one bad action is logged and skipped
         * while the rest are still added.
         */
        @JvmStatic
        fun addNotificationActions(
            context: Context, extras: Bundle, notificationId: Int, target: PendingActionSink, actions: JSONArray,
        ) {
            val config = SheetComponents2.forContext(context)
            val intentServiceName = config.intentServiceName

            var intentService: Class<*>? = CTNotificationIntentService::class.java
            if (intentServiceName != null) {
                try {
                    // A configured name that cannot be loaded falls back to the default class, and
                    // the service is cleared only when the default is also unavailable.
                    intentService = Class.forName(intentServiceName)
                } catch (e: ClassNotFoundException) {
                    // falls back to the default service, which must be on the classpath
                    try {
                        CTNotificationIntentService.MAIN_ACTION
                    } catch (e1: ClassNotFoundException) {
                        Logger2.log("No Intent Service found")
                        intentService = null
                    }
                }
            } else {
                try {
                    CTNotificationIntentService.MAIN_ACTION
                } catch (e: ClassNotFoundException) {
                    Logger2.log("No Intent Service found")
                    intentService = null
                }
            }

            var foundService = false
            if (intentService != null) {
                val packageManager = context.packageManager
                val packageName = context.packageName
                try {
                    // foundService becomes true only when a declared service matches the class
                    // name; a missing package info leaves it false.
                    for (info in packageManager.getPackageInfo(packageName, PackageManager.GET_SERVICES).services!!) {
                        if (info.name == intentService.name) {
                            Logger2.logTagged("Utils", "Service " + info.name + " found")
                            foundService = true
                            break
                        }
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    Logger2.logTaggedError("Utils", "Intent Service name not found exception - ", e)
                }
            }

            if (actions.length() > 0) {
                val NUM_ACTIONS = actions.length()
                for (i in 0 until NUM_ACTIONS) {
                    try {
                        val action = actions.getJSONObject(i)
                        val actionLabel = action.optString("l")
                        val actionDeepLink = action.optString("dl")
                        val actionIcon = action.optString("ico")
                        val actionId = action.optString("id")
                        val autoCancel =
                            action.optBoolean("ac", true)
                        // Actions without a label ("l") or id ("id") are skipped.
                        if (actionLabel.isEmpty() || actionId.isEmpty()) {
                            Logger2.log("not adding push notification action: action label or id missing")
                            continue
                        }

                        var actionIconId = 0
                        if (!actionIcon.isEmpty()) {
                            try {
                                // getIdentifier returns 0 when no drawable has that name, so a
                                // missing icon just leaves the action without one.
                                actionIconId = context.resources
                                    .getIdentifier(actionIcon, "drawable", context.packageName)
                            } catch (t: Throwable) {
                                Logger2.log("unable to add notification action icon: " + t.localizedMessage)
                                actionIconId = 0
                            }
                        }

                        // By default the service runs only below Android S with auto-cancel and a
                        // declared service. For template bundles, the checks below can also turn
                        // it on, even on S and later, when "pt_dismiss_on_click" is "true" in any
                        // case.
                        var runService =
                            !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) && autoCancel && foundService
                        val pIdFromPTDismissOnClick =
                            extras.getString("pt_dismiss_on_click")
                        if (!runService && TemplateBundles.isTemplate(extras)) {
                            val isActionButtonClick =
                                actionId.contains("remind") && pIdFromPTDismissOnClick != null && pIdFromPTDismissOnClick.equals(
                                    "true",
                                    ignoreCase = true
                                )
                            if (autoCancel && foundService && isActionButtonClick) {
                                runService = true
                            }
                        }
                        if (!runService && TemplateBundles.isTemplate(extras)) {
                            val isActionButtonClick =
                                pIdFromPTDismissOnClick != null && pIdFromPTDismissOnClick.equals(
                                    "true",
                                    ignoreCase = true
                                )
                            if (autoCancel && foundService && isActionButtonClick) {
                                runService = true
                            }
                        }
                        // There are three targets: the service intent with the push event action,
                        // limited to this package; a view intent for the deep link; or the app's
                        // launch intent, which can be null.
                        var actionIntent: Intent? = null
                        if (runService) {
                            actionIntent = Intent("com.clevertap.PUSH_EVENT")
                            actionIntent.setPackage(context.packageName)
                            actionIntent.putExtra("ct_type", "com.clevertap.ACTION_BUTTON_CLICK")

                            if (!actionDeepLink.isEmpty()) {
                                actionIntent.putExtra("dl", actionDeepLink)
                            }
                        } else if (!actionDeepLink.isEmpty()) {
                            actionIntent = Intent(Intent.ACTION_VIEW, Uri.parse(actionDeepLink))
                            DeepLinkHelper.prepareViewIntent(context, actionIntent)
                        } else {
                            val launchIntent = context.packageManager
                                .getLaunchIntentForPackage(context.packageName)
                            actionIntent = launchIntent
                        }

                        if (actionIntent != null) {
                            // Copies every notification extra except the action list, then adds
                            // the fields that identify the clicked action and notification.
                            actionIntent.putExtras(extras)
                            actionIntent.removeExtra("wzrk_acts")
                            actionIntent.putExtra("actionId", actionId)
                            actionIntent.putExtra("autoCancel", autoCancel)
                            actionIntent.putExtra("wzrk_c2a", actionId)
                            actionIntent.putExtra("notificationId", notificationId)
                            actionIntent.flags =
                                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                        }

                        val random = Random()
                        // A random request code keeps each action's PendingIntent separate, so
                        // FLAG_UPDATE_CURRENT does not overwrite another action's extras.
                        val reqCode = random.nextInt()
                        val actionPendingIntent: PendingIntent?
                        if (runService) {
                            actionPendingIntent = PendingIntent.getService(
                                context,
                                reqCode,
                                actionIntent!!,
                                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                            )
                        } else {
                            // When no intent could be built, the non-null assertion throws and the
                            // catch below skips this action.
                            actionPendingIntent = PendingIntent.getActivity(
                                context,
                                reqCode,
                                actionIntent!!,
                                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                                null
                            )
                        }

                        target.addAction(actionIconId, actionLabel, actionPendingIntent)
                    } catch (t: Throwable) {
                        Logger2.log("error adding notification action : " + t.localizedMessage)
                    }
                }
            }
        }

        private fun inflateSelectorFromXml(
            res: Resources,
            parser: XmlPullParser,
            attrs: AttributeSet,
            theme: Resources.Theme?,
        ): GradientTypedHolder {
            // Keeps the default color in count, next to the list in extra.
            val colorStateList = ColorStateListInflater.inflate(res, parser, attrs, theme)
            return GradientTypedHolder(
                null,
                colorStateList,
                colorStateList.defaultColor
            )
        }

        /**
         * Search window of 600 packets of 188 bytes, or 112800 bytes.
         */
        private val SEARCH_LENGTH = 188 * 600

        /**
         * A packet at most this many microseconds (0.1 s) below the target counts as a hit in
         * findSeekPosition.
         */
        private const val BG_MIN_SYNC_TARGET_THRESHOLD_US: Long = 100000L

    }
}
