/*
 * One class plays many unrelated roles. Each constructor sets kind and stores two collaborators in
 * primary and secondary. Each interface method casts those fields to the types its own role needs.
 * The roles include a program-stream seek, a program-table parse, forwarding of media load events,
 * two serializer caches, window insets and matrix math, a pointer hit tree, action-mode wrapping
 * and trimming of an event table. Only get() reads kind. Every other method relies on the instance
 * having been built by the matching constructor, and a mismatch throws on the cast.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package unnamed

import android.animation.Animator
import android.content.Context
import android.media.MediaCodec
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.util.Pair
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.view.WindowInsetsCompat
import androidx.media3.datasource.DataSource
import androidx.work.impl.WorkDatabase_Impl
import com.facebook.share.model.ShareContent
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.FirebaseMessaging
import java.io.IOException
import java.lang.ref.SoftReference
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.coroutines.channels.BufferedChannel
import kotlinx.serialization.KSerializer

class MultiRoleDelegate : OperationBuffers, ActionModeCallback, DrmEventListener, InsetsApplier, InstanceFactory, DataSource.Factory, ParametrizedSerializerStore, OnSuccessListener<Any?>, MediaEventListener, CancelListener, PageItemSource, TimestampSearcher, SerializerStore, WindowMatrixCalculator, com.facebook.internal.m, SectionPayloadConsumer, DelegateContract {

    /**
     * Role code set by the constructor. Only get() branches on it (19, 20, anything else); other
     * methods ignore it.
     */
    var kind: Int = 0
    /**
     * Collaborators whose types depend on the constructor used. Methods cast them without
     * checking.
     */
    @JvmField var primary: Any? = null
    @JvmField var secondary: Any? = null
    /** As a renderer's format holder: the format that the last read gave. */
    @JvmField var format: Any? = null

    /**
     * Installs a change watcher on the field and points the field at a shared editable factory.
     * The factory is created once per process with double-checked locking: the second null test
     * under the lock keeps two racing threads from both creating one.
     */
    constructor(editText: EditText) {
        this.kind = 10
        this.primary = editText
        val watcher = EditTextWatcher(editText)
        this.secondary = watcher
        editText.addTextChangedListener(watcher)

        if (SpanEditableFactory.instance == null) {
            synchronized(SpanEditableFactory.lock) {
                if (SpanEditableFactory.instance == null) {
                    val factory = SpanEditableFactory()
                    try {
                        // Loads the class by name without initializing it. If loading fails, the
                        // error is swallowed, watcherClass keeps its old value, and the factory is
                        // still published.
                        SpanEditableFactory.watcherClass = Class.forName("android.text.DynamicLayout\$ChangeWatcher", false, SpanEditableFactory::class.java.classLoader)
                    } catch (e: Throwable) {}
                    SpanEditableFactory.instance = factory
                }
            }
        }
        editText.setEditableFactory(SpanEditableFactory.instance)
    }

    /**
     * Generic form for roles without a dedicated constructor. Note that secondary comes before
     * primary in the argument order.
     */
    constructor(kind: Int, secondary: Any?, primary: Any?) {
        this.kind = kind
        this.secondary = secondary
        this.primary = primary
    }

    /**
     * Generic form with primary first and kind last.
     */
    constructor(primary: Any?, flag: Boolean, secondary: Any?, kind: Int) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Role for cleanupExtraEvents: primary is the database helper and secondary receives debug and
     * error messages.
     */
    constructor(helper: EventsDbHelper, logger: SdkLogger) {
        this.kind = 25
        this.primary = helper
        this.secondary = logger
    }

    /**
     * The key prefix is built once here; for example, suffix "abc" gives secondary "inApp:abc".
     */
    constructor(store: KeyValueStore, suffix: String) {
        this.kind = 14
        this.primary = store
        this.secondary = "inApp:" + suffix
    }

    constructor(database: WorkDatabase_Impl) {
        this.kind = 0
        this.primary = database
        this.secondary = DatabaseAccessor(database, 3)
    }

    constructor(coordinates: LayoutCoords) {
        this.kind = 13
        this.primary = coordinates
        // Root of the hit tree that applyTimestamps grows and dispatchToListeners walks. primary
        // supplies the layout coordinates passed to buildCache.
        this.secondary = HitNodeParent(1)
    }

    /**
     * Role for serializer(kc): secondary keeps one soft-referenced serializer per Java class.
     */
    constructor(factory: (KClass<Any>) -> KSerializer<Any?>?) {
        this.kind = 4
        this.primary = factory
        this.secondary = SerializerClassValue()
    }

    /**
     * Role for seekPosition and flush: the same buffer is reused across seeks.
     */
    constructor(adjuster: TimeAdjuster) {
        this.kind = 18
        this.primary = adjuster
        this.secondary = ParsableBuffer()
    }

    /**
     * Only 27 keeps the kind that was passed in; any other value becomes the kind 8 data-source
     * role.
     */
    constructor(context: Context, kind: Int) {
        this.kind = kind
        when (kind) {
            27 -> {
                primary = context.getSharedPreferences("odt_storage", 0)
                secondary = StorageCache(8)
            }
            else -> {
                // Same as the (Context, UpstreamFactory) constructor with a default factory
                this.kind = 8
                primary = context.applicationContext
                secondary = UpstreamFactory(1)
            }
        }
    }

    /**
     * Role for createDataSource. The application context is stored instead of the given one, so a
     * passed Activity is not retained.
     */
    constructor(context: Context, factory: UpstreamFactory) {
        this.kind = 8
        this.primary = context.applicationContext
        this.secondary = factory
    }

    constructor(names: Array<String>, channel: BufferedChannel<*>) {
        this.kind = 6
        this.secondary = channel
        this.primary = names
    }

    /**
     * Role for serializerFor: secondary maps each Java class to a cache keyed by lists of type
     * arguments.
     */
    constructor(factory: (KClass<Any>, List<KType>) -> KSerializer<Any?>?) {
        this.kind = 5
        this.primary = factory
        this.secondary = ConcurrentHashMap<Any, Any>()
    }

    /**
     * Pairs the CryptoInfo with an empty pattern of 0 encrypted and 0 skipped blocks.
     */
    constructor(cryptoInfo: MediaCodec.CryptoInfo) {
        this.kind = 7
        this.primary = cryptoInfo
        this.secondary = MediaCodec.CryptoInfo.Pattern(0, 0)
    }

    /**
     * Both fields stay null until assigned directly; postCompletion accepts a null primary and
     * then posts nothing.
     */
    constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * Role for parseProgramMap: the 4-byte BitReader holds one table entry at a time.
     */
    constructor(parser: TsStreamParser) {
        this.kind = 24
        this.secondary = parser
        this.primary = BitReader(ByteArray(4), 4, 3, 0.toByte())
    }

    /**
     * Role for computeMatrixToRoot: primary is the scratch matrix and secondary receives the x and
     * y from getLocationInWindow.
     */
    constructor(scratch: FloatArray) {
        this.kind = 3
        this.primary = scratch
        this.secondary = IntArray(2)
    }

    /**
     * Points the buffer at a shared empty array, so no bytes from an earlier seek remain.
     */
    override fun flush() {
        val buffer = secondary as ParsableBuffer
        val empty = MediaUtil.EMPTY_BYTES
        buffer.reset(empty, empty.size)
    }

    // Scans the pack headers after the current position for the last clock reference not past the target
    override fun seekPosition(input: ExtractorSource, targetTimestamp: Long): SearchResult {
        // position is absolute in the input; every returned position is this value plus an offset
        // into the peeked window.
        val position = input.position
        // At most 20000 bytes are read, and fewer near the end of the input; for example, 5000
        // bytes left gives a 5000-byte window.
        val length = Math.min(20000L, input.length - position).toInt()

        val buffer = secondary as ParsableBuffer
        buffer.reset(length)
        input.peekFully(buffer.data, 0, length)
        // lastEnd is the offset just past the last pack that was skipped. lastScrPosition is the
        // offset right after the last clock reference, and lastScr is that reference's adjusted
        // value. The large negative constant means "none yet".
        var lastEnd = -1
        var lastScrPosition = -1
        var lastScr = -9223372036854775807L

        // Slides forward one byte at a time until a 4-byte value of 442 starts a pack, then reads
        // the clock reference that follows it.
        while (buffer.bytesLeft() >= 4) {
            if (ByteFormats.peekInt(buffer.position, buffer.data) != 442) {
                buffer.skipBytes(1)
                continue
            }

            buffer.skipBytes(4)
            val scr = PackHeaderReader.readScr(buffer)

            // A pack whose reference reads as the sentinel is not used as a candidate, but it is
            // still skipped below.
            if (scr != -9223372036854775807L) {
                val adjusted = (primary as TimeAdjuster).adjustTimestamp(scr)
                // This is the first pack past the target. If nothing earlier was seen, the result
                // is type -1 with this timestamp and the window start. Otherwise the previous
                // reference's position is returned.
                if (adjusted > targetTimestamp) {
                    return if (lastScr == -9223372036854775807L) {
                        SearchResult(-1, adjusted, position)
                    } else {
                        SearchResult(0, -9223372036854775807L, position + lastScrPosition)
                    }
                }
                lastScr = adjusted
                lastScrPosition = buffer.position
                // A reference less than 100000 below the target is close enough: for example, with
                // target 500000, a reference of 420000 returns its position without scanning
                // further.
                if (100000L + lastScr > targetTimestamp) {
                    return SearchResult(0, -9223372036854775807L, position + lastScrPosition)
                }
            }

            // Skips the rest of this pack so the scan resumes at the next one. Every truncated
            // case jumps to the limit, which ends the outer loop.
            val limit = buffer.limit
            run skipPack@{
                if (buffer.bytesLeft() < 10) {
                    buffer.setPosition(limit)
                    return@skipPack
                }

                // Skips 9 bytes, then uses the low 3 bits of the next byte as a stuffing count
                // from 0 to 7.
                buffer.skipBytes(9)
                val stuffingLength = buffer.readUnsignedByte() and 7

                if (buffer.bytesLeft() < stuffingLength) {
                    buffer.setPosition(limit)
                    return@skipPack
                }

                buffer.skipBytes(stuffingLength)

                if (buffer.bytesLeft() < 4) {
                    buffer.setPosition(limit)
                    return@skipPack
                }

                // An optional header that starts with 443 carries a 16-bit length, and the whole
                // header is skipped.
                if (ByteFormats.peekInt(buffer.position, buffer.data) == 443) {
                    buffer.skipBytes(4)
                    val headerLength = buffer.readUnsignedShort()
                    if (buffer.bytesLeft() < headerLength) {
                        buffer.setPosition(limit)
                        return@skipPack
                    }
                    buffer.skipBytes(headerLength)
                }

                // Skips the packets that follow. Each is a 4-byte code whose top three bytes are
                // 00 00 01, then a 16-bit length. The loop stops at 442 (the next pack), at 441,
                // or at any value not of that form.
                while (buffer.bytesLeft() >= 4) {
                    val startCode = ByteFormats.peekInt(buffer.position, buffer.data)
                    if (startCode == 442 || startCode == 441 || (startCode ushr 8) != 1) {
                        break
                    }
                    buffer.skipBytes(4)
                    if (buffer.bytesLeft() < 2) {
                        buffer.setPosition(limit)
                        break
                    }
                    val packetLength = buffer.readUnsignedShort()
                    // Clamped to the limit, so a length that runs past the window ends the scan
                    // instead of reading past the buffer.
                    buffer.setPosition(Math.min(buffer.limit, buffer.position + packetLength))
                }
            }

            // Recorded after every pack, including packs with no usable reference.
            lastEnd = buffer.position
        }

        // Every reference in the window was below the target. The result is type -2 with the last
        // reference and the offset where scanning stopped; with no reference at all, it is
        // NOT_FOUND.
        return if (lastScr != -9223372036854775807L) {
            SearchResult(-2, lastScr, position + lastEnd)
        } else {
            SearchResult.NOT_FOUND
        }
    }

    /**
     * Forwards the child's load error to the composite source's handler with the window and period
     * remapped. Events for periods the child does not hold are dropped.
     */
    override fun onLoadError(windowIndex: Int, periodId: MediaPeriodKey?, loadInfo: LoadInfo?, mediaData: MediaLoadInfo?, error: IOException?, wasCanceled: Boolean) {
        val pair = resolveWindowPeriod(windowIndex, periodId)
        if (pair != null) {
            val source = secondary as CompositeSource
            val handler = source.eventHandler as Handler
            handler.post(LoadErrorTask(this, pair, loadInfo, mediaData, error, wasCanceled, 2))
        }
    }

    /**
     * Each call builds a new upstream from the factory and wraps it with the stored application
     * context.
     */
    override fun createDataSource(): StreamingSource {
        val context = primary as Context
        val factory = secondary as UpstreamFactory
        val upstream = factory.createDataSource()
        return ContextDataSource(context, upstream)
    }

    /**
     * Accepts the table only if its first byte is 0 and the next byte has its top bit set. It then
     * registers a section reader for each program-map PID the table lists.
     */
    override fun parseProgramMap(data: ParsableBuffer) {
        val parser = secondary as TsStreamParser
        val primedArray = parser.readers
        val bits = primary as BitReader

        if (data.readUnsignedByte() != 0) return
        if ((data.readUnsignedByte() and 0x80) == 0) return

        // Skips the rest of the header. Every following 4 bytes form one entry, and a remainder
        // under 4 bytes is ignored; for example, 14 bytes give 3 entries.
        data.skipBytes(6)
        val entrySize = 4
        val itemCount = data.bytesLeft() / entrySize

        for (index in 0 until itemCount) {
            data.readBytes(bits.data, 0, entrySize)
            bits.setPosition(0)
            // Entry layout: a 16-bit program number, 3 skipped bits, then a 13-bit PID.
            val programNumber = bits.readBits(16)
            bits.skipBits(3)

            // Program number 0 registers nothing; its 13 PID bits are just skipped.
            if (programNumber == 0) {
                bits.skipBits(13)
            } else {
                val pid = bits.readBits(13)
                // A PID that already has a reader keeps it, so a repeated table does not count
                // pendingProgramMaps twice.
                if (primedArray.get(pid) == null) {
                    primedArray.put(pid, SectionReader(ProgramMapReader(parser, pid)))
                    parser.pendingProgramMaps++
                }
            }
        }

        // Removes whatever reader sits at PID 0, so later sections on that PID reach no reader.
        primedArray.remove(0)
    }

    /**
     * Two-level cache: the Java class maps to a per-class entry, and within it a list of type keys
     * maps to the factory's outcome.
     */
    override fun serializerFor(kc: KClass<Any>, list: ArrayList<KType>): Any? {
        @Suppress("UNCHECKED_CAST")
        val entries = secondary as ConcurrentHashMap<Any, Any>
        val javaClass = ClassMapping.javaClassOf(kc)

        var entry = entries[javaClass]
        if (entry == null) {
            entry = ParametrizedCacheEntry()
            // putIfAbsent settles a race: if another thread stored an entry first, that entry is
            // used and the new one is discarded.
            val previous = entries.putIfAbsent(javaClass, entry)
            if (previous != null) {
                entry = previous
            }
        }

        val cacheEntry = entry as ParametrizedCacheEntry
        // The key is an ArrayList of TypeKey wrappers. ArrayList equality goes element by element,
        // so equal argument lists hit the same slot.
        val keys = ArrayList<TypeKey>(CollectionSizes.collectionSizeOrDefault(list, 10))
        for (type in list) {
            keys.add(TypeKey(type))
        }

        @Suppress("UNCHECKED_CAST")
        val serializers = cacheEntry.serializers as ConcurrentHashMap<Any, Any>
        var outcome = serializers[keys]
        if (outcome == null) {
            @Suppress("UNCHECKED_CAST")
            val factory = primary as (KClass<Any>, List<KType>) -> Any?
            val result: Any? = try {
                factory(kc, list) as KSerializer<*>?
            } catch (ex: Throwable) {
                CapturedFailure(ex)
            }

            val newOutcome = Outcome(result)
            // If two threads compute at once, the first Outcome stored wins and both threads
            // return it.
            outcome = serializers.putIfAbsent(keys, newOutcome)
            if (outcome == null) outcome = newOutcome
        }

        // The value may be a serializer, null or a CapturedFailure; the caller must tell them
        // apart.
        return (outcome as Outcome).value
    }

    override fun initExtractor(adjuster: TimeAdjuster, output: OutputSink, idGenerator: TrackIdSource) {}

    /**
     * Prepends the items at the table's current parent group to the wrapped source's items. With a
     * negative current parent, the wrapped items are returned unchanged. The wrapped source is
     * always asked with a null page size.
     */
    override fun getPageItems(pageSize: Int?): List<Any?> {
        val list = (primary as PageItemSource).getPageItems(null)
        val table = secondary as ItemsSource
        val parent = table.currentParent
        if (parent < 0) {
            return list
        }
        return MediaUtils.collectItemsAt(table, pageSize, parent, table.parentOf(parent, table.groups)) + list
    }

    /**
     * Builds a new object on every call: kind 19 gives a ScopedService, 20 an Uploader, and any
     * other kind a StoreService.
     */
    override fun get(): Any? {
        return when (kind) {
            19 -> {
                val client = (primary as InstanceFactory).get() as ApiClient
                val context = (secondary as ContextHolder).context as CoroutineContext
                ScopedService(client, context)
            }
            20 -> {
                val options = RequestOptions()
                val parser = ResponseParser()
                // For kind 20 the primary supplier is read now, while the secondary supplier is
                // passed on without being read.
                val o = (primary as ValueSupplier).get()
                val supplier = secondary as ValueSupplier
                val transport = o as Transport
                val scheduling = Scheduling.DEFAULT
                Uploader(options, parser, scheduling, transport, supplier)
            }
            else -> {
                val store = (primary as InstanceFactory).get() as LocalStore
                val timeSource = (secondary as InstanceFactory).get() as TimeSource
                StoreService(store, timeSource)
            }
        }
    }

    /**
     * Both share builders read the same two fields: the result of primary's a() and the share
     * content in secondary.
     */
    override fun getParameters(): Bundle? {
        return ShareParameterBuilder.shareParameters((primary as com.facebook.internal.a).a(), secondary as ShareContent<*, *>)
    }

    override fun h(): Bundle? {
        return MediaUtils.buildShareBundle((primary as com.facebook.internal.a).a(), secondary as ShareContent<*, *>)
    }

    /**
     * Forwards discarded upstream data the same way as the load callbacks, and drops it when the
     * period cannot be resolved.
     */
    override fun onUpstreamDiscarded(windowIndex: Int, periodId: MediaPeriodKey, mediaData: MediaLoadInfo) {
        val pair = resolveWindowPeriod(windowIndex, periodId)
        if (pair != null) {
            ((secondary as CompositeSource).eventHandler as Handler).post(MediaDataTask(this, pair, mediaData, 1))
        }
    }

    /**
     * Padding is recomputed from the snapshot taken before any insets, not from the view's current
     * padding, so repeated inset passes do not add up. Example, left to right: start 16, end 8,
     * left inset 24 gives left padding 16 + 24 = 40. Right to left, it gives 8 + 24 = 32.
     */
    override fun onApplyWindowInsets(view: View, compat: WindowInsetsCompat): WindowInsetsCompat {
        val handler = primary as SheetInsetsHandler
        val padding = secondary as PaddingSnapshot

        val initialPaddingStart = padding.start
        val initialPaddingEnd = padding.end
        val initialPaddingBottom = padding.bottom

        val insets = compat.getInsets(WindowInsetsCompat.Type.systemBars())
        val gestureInsets = compat.getInsets(WindowInsetsCompat.Type.mandatorySystemGestures())

        val behavior = handler.behavior
        // The top system-bar inset is recorded on the behavior whatever flags are set.
        behavior.w = insets.top

        val isRtl = ViewHelpers.isRtl(view)

        var paddingBottom = view.paddingBottom
        var paddingLeft = view.paddingLeft
        var paddingRight = view.paddingRight

        val applyBottom = behavior.o
        if (applyBottom) {
            // The raw bottom inset is stored on the behavior first; the padding is then that inset
            // plus the original bottom padding.
            paddingBottom = compat.systemWindowInsetBottom
            behavior.v = paddingBottom
            paddingBottom += initialPaddingBottom
        }

        if (behavior.p) {
            paddingLeft = (if (isRtl) initialPaddingEnd else initialPaddingStart) + insets.left
        }

        if (behavior.q) {
            paddingRight = (if (!isRtl) initialPaddingEnd else initialPaddingStart) + insets.right
        }

        // Requires margin layout params. Each margin flag copies the matching inset only when it
        // differs from the current margin.
        val lp = view.layoutParams as ViewGroup.MarginLayoutParams
        var mChanged = false

        if (behavior.s) {
            val leftMargin = lp.leftMargin
            val insetsLeft = insets.left
            if (leftMargin != insetsLeft) {
                lp.leftMargin = insetsLeft
                mChanged = true
            }
        }

        if (behavior.t) {
            val rightMargin = lp.rightMargin
            val insetsRight = insets.right
            if (rightMargin != insetsRight) {
                lp.rightMargin = insetsRight
                mChanged = true
            }
        }

        if (behavior.u) {
            val topMargin = lp.topMargin
            val insetsTop = insets.top
            if (topMargin != insetsTop) {
                lp.topMargin = insetsTop
                mChanged = true
            }
        }

        // Params are reassigned only on a change, because setting layout params requests a new
        // layout.
        if (mChanged) {
            view.layoutParams = lp
        }

        val topPadding = view.paddingTop
        view.setPadding(paddingLeft, topPadding, paddingRight, paddingBottom)

        val applyGestureInsets = handler.gestureInsetsEnabled
        if (applyGestureInsets) {
            behavior.m = gestureInsets.bottom
        }

        // The behavior is told to update only when the bottom or gesture insets were applied.
        if (applyBottom || applyGestureInsets) {
            behavior.I()
        }

        // Returns the insets unconsumed, so child views still receive them.
        return compat
    }

    /**
     * Per-class cache held behind a SoftReference: the serializer can be reclaimed under memory
     * pressure and is then rebuilt. The check is repeated under the holder's lock so only one
     * thread builds it. A null factory result is wrapped as well, so a missing serializer is
     * cached too.
     */
    override fun serializer(kc: KClass<Any>): KSerializer<Any?>? {
        val classValue = secondary as SerializerClassValue
        val holder = classValue.get(ClassMapping.javaClassOf(kc)) as SoftRefHolder

        var cached = holder.reference.get()
        if (cached == null) {
            synchronized(holder) {
                cached = holder.reference.get()
                if (cached == null) {
                    @Suppress("UNCHECKED_CAST")
                    val factory = primary as (KClass<Any>) -> Any?
                    cached = CachedSerializer(factory(kc) as KSerializer<*>?)
                    holder.reference = SoftReference(cached)
                }
            }
        }

        return (cached as CachedSerializer).serializer
    }

    override fun onMenuItemSelected(mode: ActionModeHandle, item: MenuItem): Boolean {
        return (primary as ActionModeCallback).onMenuItemSelected(mode, item)
    }

    /**
     * Posts a load task with code 1 here; the started and canceled callbacks use codes 0 and 2.
     * All three drop events whose period cannot be resolved.
     */
    override fun onLoadCompleted(windowIndex: Int, periodId: MediaPeriodKey, loadInfo: LoadInfo, mediaData: MediaLoadInfo) {
        val pair = resolveWindowPeriod(windowIndex, periodId)
        if (pair != null) {
            ((secondary as CompositeSource).eventHandler as Handler).post(LoadEventTask(this, pair, loadInfo, mediaData, 1))
        }
    }

    override fun onLoadStarted(windowIndex: Int, periodId: MediaPeriodKey, loadInfo: LoadInfo, mediaData: MediaLoadInfo) {
        val pair = resolveWindowPeriod(windowIndex, periodId)
        if (pair != null) {
            ((secondary as CompositeSource).eventHandler as Handler).post(LoadEventTask(this, pair, loadInfo, mediaData, 0))
        }
    }

    /**
     * The steps run in order. The wrapped callback finishes first, then any pending popup show is
     * removed and the content view fades out. The app callback is told while the mode is still
     * set, and only then is the mode cleared and insets re-requested.
     */
    override fun onActionModeFinish(mode: ActionModeHandle) {
        (primary as ActionModeCallback).onActionModeFinish(mode)

        val delegate = secondary as PopupLayout

        if (delegate.actionModePopup != null) {
            delegate.window.decorView.removeCallbacks(delegate.showPopupRunnable)
        }

        if (delegate.contentView != null) {
            // Any running fade is cancelled before a new one starts, so two animators never drive
            // alpha at once.
            val previous = delegate.animator
            if (previous != null) {
                previous.cancel()
            }
            val animator = ViewCompatHelper.animate(delegate.contentView)
            animator.alpha(0.0f)
            delegate.animator = animator
            animator.setListener(ActionModeFadeListener(this, 2))
        }

        val appCallback = delegate.appCallback
        val supportActionMode = delegate.actionMode
        appCallback.onSupportActionModeFinished(supportActionMode)

        delegate.actionMode = null

        val root = delegate.subDecor
        InsetsCompat.requestApplyInsets(root)

        delegate.onActionModeEnded()
    }

    /**
     * end() jumps the animator to its final values at once, before the cancellation is logged.
     */
    override fun onCancel() {
        (primary as Animator).end()
        if (androidx.fragment.app.s.G(2)) {
            Log.v("FragmentManager", "Animator from operation " + (secondary as androidx.fragment.app.w) + " has been canceled.")
        }
    }

    /**
     * Notifies every token listener when no token is stored or the new one differs, including when
     * the stored token is null. An unchanged token notifies no one.
     */
    override fun onSuccess(o: Any?) {
        val instanceId = primary as FirebaseInstanceId
        val stored = secondary as StoredToken?

        val token = (o as InstanceIdResult).token
        if (stored == null || !token.equals(stored.token as String?)) {
            @Suppress("UNCHECKED_CAST")
            val listeners = instanceId.h as ArrayList<TokenListener>
            for (listener in listeners) {
                FirebaseMessaging.c(listener.target, token)
            }
        }
    }

    override fun onLoadCanceled(windowIndex: Int, periodId: MediaPeriodKey, loadInfo: LoadInfo, mediaData: MediaLoadInfo) {
        val pair = resolveWindowPeriod(windowIndex, periodId)
        if (pair != null) {
            ((secondary as CompositeSource).eventHandler as Handler).post(LoadEventTask(this, pair, loadInfo, mediaData, 2))
        }
    }

    override fun onCreateActionMode(mode: ActionModeHandle, menu: Menu): Boolean {
        return (primary as ActionModeCallback).onCreateActionMode(mode, menu)
    }

    /**
     * Starts from identity and then folds in every ancestor's transform down to this view.
     */
    override fun calculateMatrixToWindow(view: View, target: FloatArray) {
        MatrixOps.resetToIdentity(target)
        computeMatrixToRoot(view, target)
    }

    /**
     * Recurses to the top first, so ancestors are applied before this view. The recursive call
     * finishes before this level touches scratch, so one scratch array serves every level.
     */
    fun computeMatrixToRoot(view: View, target: FloatArray) {
        val scratch = primary as FloatArray
        val parent = view.parent

        if (parent is View) {
            computeMatrixToRoot(parent, target)

            // Scroll is negated: content scrolled by 10 pixels shifts 10 pixels up or left.
            val scrollX = -view.scrollX.toFloat()
            val scrollY = -view.scrollY.toFloat()

            MatrixOps.resetToIdentity(scratch)
            MatrixOps.translate(scratch, scrollX, scrollY)
            MatrixMath.preTransform(target, scratch)

            MatrixOps.resetToIdentity(scratch)
            MatrixOps.translate(scratch, view.left.toFloat(), view.top.toFloat())
            MatrixMath.preTransform(target, scratch)
        } else {
            // The topmost view is placed by its window location instead of left and top; secondary
            // holds x at index 0 and y at index 1.
            val location = secondary as IntArray
            view.getLocationInWindow(location)

            val scrollX = -view.scrollX.toFloat()
            val scrollY = -view.scrollY.toFloat()

            MatrixOps.resetToIdentity(scratch)
            MatrixOps.translate(scratch, scrollX, scrollY)
            MatrixMath.preTransform(target, scratch)

            MatrixOps.resetToIdentity(scratch)
            MatrixOps.translate(scratch, location[0].toFloat(), location[1].toFloat())
            MatrixMath.preTransform(target, scratch)
        }

        // A non-identity view matrix is applied last, after position and scroll.
        val matrix = view.matrix
        if (!matrix.isIdentity) {
            MatrixConversions.setFrom(scratch, matrix)
            MatrixMath.preTransform(target, scratch)
        }
    }

    /**
     * Insets are re-requested on the sub-decor before the wrapped callback prepares the menu.
     */
    override fun onPrepareActionMode(mode: ActionModeHandle, menu: Menu): Boolean {
        val delegate = secondary as PopupLayout
        val root = delegate.subDecor
        InsetsCompat.requestApplyInsets(root)

        return (primary as ActionModeCallback).onPrepareActionMode(mode, menu)
    }

    /**
     * Adds one pointer's hit path to the tree under secondary. While the path still matches, an
     * existing child with the same node is reused, marked matched and given the pointer id. From
     * the first miss on, i is 0 and each remaining node becomes a new child in a chain. Example:
     * tree A→B with list [A, C, D] reuses A, adds C under A and adds D under C.
     */
    fun applyTimestamps(pointerId: Long, list: List<PointerInputNode>) {
        var parent = secondary as HitNodeParent

        var i = 1
        val listSize = list.size

        for (idx in 0 until listSize) {
            val node = list[idx]
            if (i != 0) {
                val children = parent.children
                val childCount = children.size

                // Reuse the existing child for this node while the path still matches
                var found: HitNode? = null
                var childIndex = 0
                while (childIndex < childCount) {
                    val child = children.content[childIndex] as HitNode
                    if (child.modifierNode == node) {
                        found = child
                        break
                    }
                    childIndex++
                }

                if (found != null) {
                    found.isMatched = true
                    found.pointerIds.add(pointerId)
                    parent = found
                    continue
                }
                i = 0
            }
            val candidate = HitNode(node)
            candidate.pointerIds.add(pointerId)
            parent.children.add(candidate)
            parent = candidate
        }
    }

    /**
     * Trims userEventLogs once it grows past 11520 rows. The subquery takes the COUNT(*) − 9216
     * rows with the oldest lastTs; for example, 12000 rows give 2784. The delete then removes
     * every row whose (normalizedEventName, deviceID) pair appears among them. At 11520 rows or
     * fewer the limit is 0 and nothing is deleted. Failures are logged, not thrown.
     */
    fun cleanupExtraEvents() {
        val logger = secondary as SdkLogger

        try {
            val deleteSql = TextFormat.unindent(
                "\n            DELETE FROM userEventLogs\n            WHERE (normalizedEventName, deviceID) IN (\n                SELECT normalizedEventName, deviceID\n                FROM userEventLogs\n                ORDER BY lastTs ASC \n                LIMIT (\n                SELECT CASE \n                    WHEN COUNT(*) > ? THEN COUNT(*) - ?\n                    ELSE 0\n                END \n                FROM userEventLogs\n                )\n            );\n        "
            )
            val dbHelper = primary as EventsDbHelper

            dbHelper
                .writableDatabase
                .execSQL(deleteSql, arrayOf<Any?>(11520, 9216))

            val sb = StringBuilder()
            sb.append("If row count is above 11520 then only keep ")
            sb.append(9216)
            sb.append(" rows in userEventLogs")

            logger.debug(sb.toString())
        } catch (e: Exception) {
            logger.error("Error cleaning up extra events in userEventLogs.", e)
        }
    }

    /**
     * After this, any method that casts primary or secondary fails.
     */
    fun clear() {
        // Dropping the references detaches this object from whatever it was serving.
        primary = null
        secondary = null
        format = null
    }

    /**
     * Posts the stats to primary's handler; with a null handler nothing is posted.
     */
    fun postCompletion(stats: DecoderStats) {
        // Empty lock acquisition publishes the latest counter values before posting
        synchronized(stats) {}
        val handler = primary as Handler?
        if (handler != null) {
            handler.post(StatsDispatch(this, stats, 1))
        }
    }

    /**
     * Returns false without dispatching when buildCache reports no change. Otherwise every child
     * gets the main pass, then every child gets the final pass, and hits are cleaned up. The
     * result is true if any pass of any child reported a dispatch.
     */
    fun dispatchToListeners(event: PointerEventBatch, isInBounds: Boolean): Boolean {
        val root = secondary as HitNodeParent

        val changed = root.buildCache(event.changes as PointerChangeMap, primary as LayoutCoords, event, isInBounds)

        val children = root.children
        if (changed) {
            var mainDispatched = false
            val count = children.size
            var cursor = 0
            // Neither loop stops early, so a child that dispatches does not keep later siblings
            // from their pass.
            while (cursor < count) {
                val entry = children.content[cursor] as HitNode
                if (entry.dispatchMainPass(event, isInBounds)) mainDispatched = true
                cursor++
            }

            var finalDispatched = false
            val finalCount = children.size
            cursor = 0
            while (cursor < finalCount) {
                val entry = children.content[cursor] as HitNode
                if (entry.dispatchFinalPass(event)) finalDispatched = true
                cursor++
            }

            root.cleanUpHits(event)
            if (finalDispatched || mainDispatched) {
                return true
            }
        }
        return false
    }

    /**
     * Returns the window index shifted by the child's offset together with the period id mapped into
     * the child's uid space, or null if the period id is not one of the child's active periods.
     */
    fun resolveWindowPeriod(windowIndex: Int, periodId: MediaPeriodKey?): Pair<*, *>? {
        val holder = primary as ChildSourceHolder
        var updated: MediaPeriodKey? = null

        // A null periodId skips the lookup and yields a pair with a null period.
        if (periodId != null) {
            val list = holder.periodIds
            var index = 0
            // Matching uses only the sequence number. The first match is rewritten with a period
            // uid that pairs the child's uid with the original uid.
            while (index < list.size) {
                if ((list[index] as MediaPeriodKey).sequenceNumber == periodId.sequenceNumber) {
                    updated = periodId.withPeriodUid(Pair.create(holder.uid, periodId.periodUid))
                    break
                }
                index++
            }

            if (updated == null) return null
        }

        // Example: window 2 with a windowOffset of 3 gives window 5.
        return Pair.create(windowIndex + holder.windowOffset, updated)
    }
}
