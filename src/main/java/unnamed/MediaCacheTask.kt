/*
 * Runs one of five suspending jobs, chosen by the constructor used: decoding a fetched image,
 * finishing an image request and storing its bitmap in the memory cache, turning state reads into
 * a flow of changed values, emitting the animator duration scale whenever a change arrives, and
 * starting or joining a media file download. Each constructor sets kind and only the fields its
 * job reads, and invoke dispatches on kind, so no job reads a lateinit field that belongs to
 * another. The collecting job records which states its producer reads and recomputes only when a
 * delivered change set touches one of them. The streaming job holds a per-path mutex while it
 * decides whether to return a finished file, an in-progress state or a newly launched download.
 */
package unnamed

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.provider.Settings

import coil.memory.MemoryCache

import com.facebook.appevents.o
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.x
import com.moloco.sdk.internal.y
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.g
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.j
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.b
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.c
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.d
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.e
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.h

import java.io.File
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

/**
 * Implements a suspend function type so an instance can be passed wherever a one-argument
 * suspending block is expected; only kinds 2 and 3 use the argument, as their flow collector.
 */
class MediaCacheTask : suspend (Any?) -> Any? {

    // Selects which of the merged coroutine bodies this instance runs.
    private val kind: Int

    /**
     * engine, request, mappedData and eventListener are shared by kinds 0 and 1; the three holder
     * fields are read only by kind 0, which takes the source, components and options out of them
     * when it runs.
     */
    private lateinit var engine: ImageEngine
    private lateinit var fetchedSourceRef: ValueHolder
    private lateinit var componentsRef: ValueHolder
    private lateinit var optionsRef: ValueHolder
    private lateinit var request: ImageLoadRequest
    private var mappedData: Any? = null
    /**
     * options, cacheKey and chain are set only by the kind 1 constructor; cacheKey and chain may
     * be null and are checked before use.
     */
    private lateinit var options: ImageOptions
    private lateinit var eventListener: LoadEventListener
    private var cacheKey: MemoryCache.Key? = null
    private var chain: InterceptorChain? = null
    /**
     * Set only by kind 2; called for the first value and again after each change set that touches
     * a state it read.
     */
    private lateinit var valueProducer: () -> Any?
    private lateinit var contentResolver: ContentResolver
    /**
     * With contentResolver above, these fields are set only by the kind 3 constructor.
     */
    private lateinit var uri: Uri
    private lateinit var observer: SettingsChangeObserver
    private lateinit var changes: Channel<*>
    private lateinit var context: Context
    /**
     * Kind 4 fields: the path keys the mutex map, the download set and the state map, and is
     * passed to o.w to name the file; downloadArgument is only forwarded to the download task.
     */
    private lateinit var memoryCacheDirectoryPath: String
    private lateinit var repository: j
    private var downloadArgument: String? = null

    constructor(
        engine: ImageEngine,
        request: ImageLoadRequest,
        mappedData: Any?,
        options: ImageOptions,
        eventListener: LoadEventListener,
        cacheKey: MemoryCache.Key?,
        chain: InterceptorChain?
    ) {
        kind = 1
        this.engine = engine
        this.request = request
        this.mappedData = mappedData
        this.options = options
        this.eventListener = eventListener
        this.cacheKey = cacheKey
        this.chain = chain
    }

    constructor(
        engine: ImageEngine,
        fetchedSourceRef: ValueHolder,
        componentsRef: ValueHolder,
        request: ImageLoadRequest,
        mappedData: Any?,
        optionsRef: ValueHolder,
        eventListener: LoadEventListener
    ) {
        kind = 0
        this.engine = engine
        this.fetchedSourceRef = fetchedSourceRef
        this.componentsRef = componentsRef
        this.request = request
        this.mappedData = mappedData
        this.optionsRef = optionsRef
        this.eventListener = eventListener
    }

    constructor(
        contentResolver: ContentResolver,
        uri: Uri,
        observer: SettingsChangeObserver,
        changes: Channel<*>,
        context: Context
    ) {
        kind = 3
        this.contentResolver = contentResolver
        this.uri = uri
        this.observer = observer
        this.changes = changes
        this.context = context
    }

    /**
     * Kind 4 has no case of its own in invoke and is run through its else branch.
     */
    constructor(memoryCacheDirectoryPath: String, repository: j, downloadArgument: String?) {
        kind = 4
        this.memoryCacheDirectoryPath = memoryCacheDirectoryPath
        this.repository = repository
        this.downloadArgument = downloadArgument
    }

    constructor(valueProducer: () -> Any?) {
        kind = 2
        this.valueProducer = valueProducer
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(receiver: Any?): Any? {
        // A receiver that is not a FlowCollector makes the cast for kinds 2 and 3 fail before any
        // work starts.
        return when (kind) {
            0 -> runOwnerTask()
            1 -> runRequestTask()
            2 -> runCollectTask(receiver as FlowCollector<Any?>)
            3 -> runObserverTask(receiver as FlowCollector<Any?>)
            else -> runStreamTask()
        }
    }

    private suspend fun runOwnerTask(): Any? {
        // The holders are read only now, at run time, so the values they hold when invoke is
        // called are the ones decoded.
        return ImageEngine.decode(
            engine,
            fetchedSourceRef.value as FetchedSource,
            componentsRef.value as ImageComponents,
            request,
            mappedData,
            optionsRef.value as ImageOptions,
            eventListener
        )
    }

    private suspend fun runRequestTask(): Any? {
        // The cast assumes execute yields a DecodeOutcome; its drawable, dataSource, diskCacheKey
        // and isSampled feed both the cache write and the returned result.
        val executeResult = ImageEngine.execute(engine, request, mappedData, options, eventListener) as DecodeOutcome

        // Registers the memory pressure callbacks, or shuts them down once the loader is gone.
        val systemCallbacks: LoaderSystemCallbacks = engine.systemCallbacks
        synchronized(systemCallbacks) {
            val imageLoader = systemCallbacks.imageLoaderRef.get() as DefaultImageLoader?
            if (imageLoader != null) {
                // The null check makes registration happen once: later requests find application
                // set and skip it, and the lock keeps two concurrent requests from both
                // registering.
                if (systemCallbacks.application == null) {
                    val loaderContext = imageLoader.context
                    systemCallbacks.application = loaderContext
                    loaderContext.registerComponentCallbacks(systemCallbacks)
                }
            } else {
                systemCallbacks.shutdown()
            }
        }

        val memoryCacheService: MemoryCacheService = engine.memoryCacheService
        val key: MemoryCache.Key? = cacheKey
        var isPlaceholderMemoryCacheKeyPresent = false
        // The bitmap is cached only when writes are allowed, a memory cache exists, a key was
        // supplied and the drawable is a BitmapDrawable holding a bitmap; every other case leaves
        // the flag false.
        if (request.memoryCachePolicy.writeEnabled) {
            val memoryCache =
                (memoryCacheService.imageLoader as DefaultImageLoader).memoryCacheLazy.value as ImageMemoryCache?
            if (memoryCache != null && key != null) {
                val drawable: Drawable = executeResult.drawable
                if (drawable is BitmapDrawable) {
                    val bitmap: Bitmap? = drawable.bitmap
                    if (bitmap != null) {
                        // The sampled flag is always stored; the disk cache key is added only when
                        // present, so a result without one yields a single extra entry.
                        val extras = LinkedHashMap<String, Any>()
                        extras["coil#is_sampled"] = executeResult.isSampled
                        val diskCacheKey: String? = executeResult.diskCacheKey
                        if (diskCacheKey != null) {
                            extras["coil#disk_cache_key"] = diskCacheKey
                        }
                        memoryCache.strongCache.set(
                            MemoryCache.Key(key.key, MapUtils.toImmutableMap(key.extras)),
                            bitmap,
                            MapUtils.toImmutableMap(extras)
                        )
                        isPlaceholderMemoryCacheKeyPresent = true
                    }
                }
            }
        }
        val currentChain = chain
        // The result carries the memory cache key only when the bitmap was written, and reports
        // the placeholder as cached only when a chain was given and says so.
        return ImageSuccessResult(
            executeResult.drawable,
            request,
            executeResult.dataSource,
            if (isPlaceholderMemoryCacheKeyPresent) key else null,
            executeResult.diskCacheKey,
            executeResult.isSampled,
            currentChain != null && currentChain.isPlaceholderCached
        )
    }

    /**
     * Returns Nothing: the loop never ends normally, so the flow stops only when emit, receive or
     * a read throws, as on cancellation, and the finally block then disposes the registration.
     */
    private suspend fun runCollectTask(collector: FlowCollector<Any?>): Nothing {
        val readSet = ReadSet()
        val collectingMessages: (Any?) -> Unit = RecordingFunction(readSet, 25)
        val channel = Channel<Set<Any?>>(Channel.UNLIMITED)
        val applyObserver = ChannelForwarder(channel, 10)
        // The global snapshot is advanced before the observer is added; afterwards the unlimited
        // channel buffers every change set until this loop receives it.
        SnapshotRegistry.advanceGlobalSnapshot(SnapshotRegistry.emptyAction)
        synchronized(SnapshotRegistry.lock) {
            SnapshotRegistry.applyObservers = SnapshotRegistry.applyObservers + applyObserver
        }
        val registration = ObserverRegistration(applyObserver)
        try {
            var lastValue = readValue(collectingMessages)
            collector.emit(lastValue)
            while (true) {
                var changedStates: Set<Any?> = channel.receive()
                var readStateChanged = false
                // Drains every pending change set before reading the value again.
                while (true) {
                    if (!readStateChanged) {
                        // Once a match is found the remaining sets are still drained but no longer
                        // checked; three pending sets where the first matches cause one re-read,
                        // not three.
                        readStateChanged = readSetIntersects(readSet, changedStates)
                    }
                    changedStates = channel.tryReceive().getOrNull() ?: break
                }
                if (readStateChanged) {
                    // Clearing first makes the read set hold only states read by the latest run,
                    // so a state the producer stopped reading no longer triggers work.
                    readSet.clear()
                    val value = readValue(collectingMessages)
                    // Compared with equals, so a recomputed value equal to the last one is not
                    // emitted again.
                    if (value != lastValue) {
                        collector.emit(value)
                        lastValue = value
                    }
                }
            }
        } finally {
            registration.dispose()
        }
    }

    // Produces the value inside a read-only snapshot so that every state it reads is recorded.
    private fun readValue(readObserver: (Any?) -> Unit): Any? {
        // The previous snapshot is restored before this one is disposed, so the caller's current
        // snapshot is back in place even when the producer throws.
        val snapshot = SnapshotRegistry.currentSnapshot().takeReadOnly(readObserver)
        try {
            val previous = snapshot.makeCurrent()
            try {
                return valueProducer()
            } finally {
                StateSnapshot.restoreCurrent(previous)
            }
        } finally {
            snapshot.dispose()
        }
    }

    // Walks the occupied slots of the read set and checks whether any of them was changed.
    private fun readSetIntersects(readSet: ReadSet, changedStates: Set<Any?>): Boolean {
        val elements = readSet.elements
        val metadata = readSet.metadata
        // Each metadata long packs eight one-byte slots, matched to entries of elements at index
        // shl 3 plus offset.
        val lastIndex = metadata.size - 2
        if (lastIndex >= 0) {
            var index = 0
            while (true) {
                var slot = metadata[index]
                // The mask test on the whole long decides whether its bytes are scanned; inside, a
                // byte below 128 marks a slot whose element is looked up in the change set.
                if ((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                    // Below lastIndex, index minus lastIndex is negative, its inverse non-negative
                    // and the shift gives 0, so count is 8; at lastIndex the inverse of 0 is -1,
                    // the shift gives 1, count is 7, and the loop then breaks.
                    val count = 8 - ((index - lastIndex).inv() ushr 31)
                    for (offset in 0 until count) {
                        if ((slot and 0xFFL) < 128L && changedStates.contains(elements[(index shl 3) + offset])) {
                            return true
                        }
                        // Shifting moves the next slot's byte into the low eight bits.
                        slot = slot shr 8
                    }
                    if (count != 8) {
                        break
                    }
                }
                if (index == lastIndex) {
                    break
                }
                index++
            }
        }
        return false
    }

    private suspend fun runObserverTask(collector: FlowCollector<Any?>): Any? {
        // notifyForDescendants is false, so only changes to this exact uri are observed; nothing
        // is emitted until the first element arrives from changes.
        contentResolver.registerContentObserver(uri, false, observer)
        try {
            val iterator = changes.iterator()
            // The loop runs until changes is closed, then returns Unit; each element is ignored
            // and the setting is read fresh, with 1.0 when it is absent.
            while (iterator.hasNext()) {
                iterator.next()
                val transitionDuration: Float =
                    Settings.Global.getFloat(context.contentResolver, "animator_duration_scale", 1.0f)
                collector.emit(transitionDuration)
            }
        } finally {
            // Runs on cancellation or a failed emit too, so the observer does not stay registered
            // after this task ends.
            contentResolver.unregisterContentObserver(observer)
        }
        return Unit
    }

    private suspend fun runStreamTask(): Any? {
        // Taken before any check, but used only when a new in-progress e is built.
        val initialProgress = h.a
        MolocoLogger.info("MediaCacheRepository", "Streaming media for: $memoryCacheDirectoryPath")
        // An empty path returns d(g.k) at once, without taking a mutex or touching the repository.
        if (memoryCacheDirectoryPath.isEmpty()) {
            return d(g.k)
        }
        // One mutex per path serialises callers for the same path, so the check of downloadingUrls
        // and the add below are not interleaved with another caller for that path; different paths
        // proceed in parallel.
        val mipMutex: Mutex = repository.e.getOrPut(memoryCacheDirectoryPath) { Mutex() }
        mipMutex.lock(null)
        try {
            val cacheDirResult = repository.b()
            val downloadingUrls: HashSet<String> = repository.f
            val filesBeingDownload: ConcurrentHashMap<String, b> = repository.g_3
            // The when covers x and y; an x result is returned as its a field with no download
            // started.
            return when (cacheDirResult) {
                is x -> cacheDirResult.a
                is y -> {
                    val cacheDir: File = cacheDirResult.a as File
                    val file = File(cacheDir, o.w(memoryCacheDirectoryPath))
                    MolocoLogger.info(
                        "MediaCacheRepository",
                        "Going to download the media file to location: " + file.absolutePath
                    )
                    val currentState: b? = filesBeingDownload[memoryCacheDirectoryPath]
                    if (downloadingUrls.contains(memoryCacheDirectoryPath)) {
                        MolocoLogger.info(
                            "MediaCacheRepository",
                            "Media file is already being downloaded, so returning in progress status for url: $memoryCacheDirectoryPath"
                        )
                        // A running download returns its current a; if the set holds the path but
                        // the map has no entry, a fresh e at initialProgress is returned.
                        return if (currentState != null) currentState.a else e(file, initialProgress)
                    }
                    // A file already complete on disk returns c(file) without marking the path or
                    // launching anything.
                    if (MediaFileUtils.isDownloaded(file)) {
                        return c(file)
                    }
                    MolocoLogger.info(
                        "MediaCacheRepository",
                        "Media file needs to be downloaded: $memoryCacheDirectoryPath"
                    )
                    downloadingUrls.add(memoryCacheDirectoryPath)
                    // getOrPut keeps an existing entry for the path, so the returned a comes from
                    // whichever state the map holds.
                    val downloadInProgressState: b = filesBeingDownload.getOrPut(memoryCacheDirectoryPath) {
                        b(e(file, initialProgress))
                    }
                    // The download is launched on repository.d and not awaited, so this call
                    // returns the in-progress a at once and the mutex is released before the
                    // download finishes.
                    repository.d.launch(
                        block = MediaDownloadTask(
                            repository,
                            memoryCacheDirectoryPath,
                            file,
                            downloadArgument,
                            downloadInProgressState,
                            null,
                            5
                        )
                    )
                    downloadInProgressState.a
                }
            }
        } finally {
            // Unlocking in finally releases the path even when b() or launch throws.
            mipMutex.unlock(null)
        }
    }
}
