/*
 * Holds four untyped fields whose meaning depends on the constructor used, so each method only
 * works on an instance built by the constructor that stores the types it casts to. The metadata
 * constructor walks a buffer-backed entry list and fills a char array and a codepoint trie. The
 * settings constructor keeps a string map of fetch limits, seeded with defaults, merged from JSON
 * or a file and saved after changes. The mode-3 constructor keeps ready and running call deques
 * that finish() and promoteCalls() move calls between. Other methods cache permission checks,
 * schedule delayed removals, build or reuse keyed models, and run a fetch once behind a mutex.
 */
package unnamed

import android.content.Context
import android.content.IntentFilter
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import com.clevertap.android.sdk.CleverTapInstanceConfig
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.json.JSONException
import org.json.JSONObject
import java.io.InterruptedIOException
import java.nio.ByteBuffer
import java.util.ArrayDeque
import java.util.LinkedHashMap
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.reflect.KClass

/**
 * A method called on an instance from the wrong constructor fails with a ClassCastException or
 * NullPointerException at its first cast.
 */
class RemoteConfigManager {

    companion object {

        @JvmField
        var instance: RemoteConfigManager? = null

        /**
         * Creates the shared instance lazily under the companion's lock, using mode 0, which sets
         * only store to an empty ArrayDeque.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): RemoteConfigManager {
            if (instance == null) {
                instance = RemoteConfigManager(0)
            }

            return instance!!
        }
    }
    /**
     * store, config, owner and cache hold different types for each constructor, and methods cast
     * them on every use.
     */
    @JvmField var store: Any? = null
    @JvmField var config: Any? = null
    @JvmField var owner: Any? = null
    @JvmField var cache: Any? = null

    /**
     * Builds a codepoint lookup from a metadata list: one slot pair per entry in the char array
     * and one trie insertion per entry.
     */
    constructor(typeface: Typeface, metadataList: Mp4Metadata) {
        store = typeface
        owner = metadataList
        cache = CodepointTrieNode(1024)

        // The vector length is read by following the relative offset stored at the field, then
        // reading the int at that target; a missing field gives 0 entries.
        var fieldStart: Int = metadataList.fieldOffset(6)
        val count =
            if (fieldStart != 0) {
                val offset: Int = fieldStart + metadataList.position
                (metadataList.buffer as ByteBuffer).getInt(offset + (metadataList.buffer as ByteBuffer).getInt(offset))
            } else {
                0
            }
        // Two chars per entry because Character.toChars may write a surrogate pair; e.g. 3 entries
        // give 6 chars, and entry 1 writes at index 2.
        config = CharArray(count * 2)

        fieldStart = metadataList.fieldOffset(6)
        val entryCount: Int =
            if (fieldStart != 0) {
                val offset: Int = fieldStart + metadataList.position
                (metadataList.buffer as ByteBuffer).getInt(offset + (metadataList.buffer as ByteBuffer).getInt(offset))
            } else {
                0
            }
        for (idx in 0 until entryCount) {
            val mapping = EmojiMetadata(this, idx)

            // Field 4 of the entry is read as an int, or 0 when the field is absent.
            val glyphId: Int = mapping.item().let { item ->
                val o = item.fieldOffset(4)
                if (o != 0) (item.buffer as ByteBuffer).getInt(o + item.position) else 0
            }
            Character.toChars(
                glyphId, config as CharArray, idx * 2)

            // length of the codepoint vector of this entry
            val codepointCount: Int = mapping.item().let { item ->
                val o = item.fieldOffset(16)
                if (o != 0) {
                    val start = o + item.position
                    (item.buffer as ByteBuffer).getInt(start + (item.buffer as ByteBuffer).getInt(start))
                } else {
                    0
                }
            }
            // Every entry needs at least one codepoint before it goes into the trie.
            ArgumentChecks.checkArgument(
                "invalid metadata codepoint length", 0 < codepointCount)
            val cache = cache as CodepointTrieNode

            // The last index of the codepoint vector; e.g. a vector of 3 codepoints gives 2, so
            // put receives the range 0 to 2.
            val endCodepoint: Int = mapping.item().let { item ->
                val o = item.fieldOffset(16)
                if (o != 0) {
                    val start = o + item.position
                    (item.buffer as ByteBuffer).getInt(start + (item.buffer as ByteBuffer).getInt(start))
                } else {
                    0
                }
            } - 1
            cache.put(mapping, 0, endCodepoint)
        }
    }

    /**
     * store gets a fresh LockObject that getOrCreateInstance synchronizes on for every lookup and
     * insert.
     */
    constructor(modelStore: ModelStore, factory: ModelFactory?, extras: Extras) {
        owner = modelStore
        config = factory
        cache = extras
        store = LockObject()
    }
    /**
     * config and store must be set before setDefaultValues runs, because it casts both.
     */
    constructor(appName: String, config: CleverTapInstanceConfig, fileUtils: FileHelper) {
        this.store = MapUtils.newMap()
        this.owner = appName
        this.config = config
        this.cache = fileUtils
        setDefaultValues()
    }

    /**
     * Mode 3 creates three deques: promoteCalls treats store as ready calls, config as running
     * calls, and only reads the size of cache.
     */
    constructor(mode: Int) {
        when (mode) {
            3 -> {
                this.store = ArrayDeque<Any>()
                this.config = ArrayDeque<Any>()
                this.cache = ArrayDeque<Any>()
            }
            else -> {
                this.owner = null
                this.config = null
                this.cache = null
                this.store = ArrayDeque<Any>()
            }
        }
    }

    /**
     * Leaves every field null.
     */
    constructor()

    /**
     * Registers the receiver at most once, using its registered flag; nothing happens when the
     * context or receiver is null.
     */
    fun start() {
        HandlerHelper.log("%s : start", "OneDTPropertyWatchdog")
        val context = config as Context?
        if (context != null) {
            val receiver = owner as PropertyChangeReceiver?
            if (receiver != null && !receiver.registered) {
                val filter = IntentFilter("com.dt.ignite.service.action.PROPERTY_CHANGED")
                // API 33 and above register through ReceiverCompat, older versions through
                // Context.registerReceiver directly.
                if (Build.VERSION.SDK_INT >= 33) {
                    ReceiverCompat.register(context, receiver, filter)
                } else {
                    context.registerReceiver(receiver, filter)
                }
                (owner as PropertyChangeReceiver).registered = true
            }
        }
    }

    /**
     * Hands the pending list to the call together with store, then clears owner, so a second flush
     * does nothing until a new list is set.
     */
    fun flush() {
        val list = owner as List<*>?
        if (list != null) {
            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.a0.g(
                store as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.p1,
                list, null, 14)
            owner = null
        }
    }

    /**
     * Writes the settings on an IO task; runs under the instance lock so it cannot interleave with
     * the synchronized setters and getters.
     */
    @Synchronized
    fun persistConfig() {
        val task = TaskExecutors.forConfig(config as CleverTapInstanceConfig).ioTask()
        task.addOnSuccessListener(SuccessCallback(this, 27))
        task.execute("ProductConfigSettings#updateConfigToFile", ConfigTaskCallable(this, 4))
    }

    /**
     * Values are parsed as doubles and truncated, so "90.7" gives 90; empty, missing or
     * non-numeric values give 720.
     */
    fun getMinFetchIntervalInSeconds(): Long {
        var minIntervalSeconds = 720L
        val interval = (store as Map<*, *>)["fetch_min_interval_seconds"] as String?
        try {
            minIntervalSeconds =
                if (!TextUtils.isEmpty(interval)) {
                    (java.lang.Double.valueOf(interval!!).toLong())
                } else {
                    720L
                }
        } catch (e: Exception) {
            ConfigLogger.warn(CommonUtils.logTag(config as CleverTapInstanceConfig), "GetMinFetchIntervalInSeconds failed", e)
            minIntervalSeconds = 720L
        }
        return minIntervalSeconds
    }

    /**
     * Reads "rc_w" as minutes; a missing or empty value keeps 60, and an unparsable one is logged
     * and also yields 60.
     */
    @Synchronized
    fun getWindowIntervalInMinutes(): Int {
        var windowIntervalInMinutes = 60
        val interval = (store as Map<*, *>)["rc_w"] as String?
        try {
            if (!TextUtils.isEmpty(interval)) {
                windowIntervalInMinutes = (java.lang.Double.valueOf(interval!!).toInt())
            }
        } catch (e: Exception) {
            ConfigLogger.warn(CommonUtils.logTag(config as CleverTapInstanceConfig), "GetWindowIntervalInMinutes failed", e)
        }

        return windowIntervalInMinutes

    }

    /**
     * Reads "rc_n" truncated to an int, e.g. "3.9" gives 3; the default is 5.
     */
    @Synchronized
    fun getNoOfCallsInAllowedWindow(): Int {
        var noOfCallsAllowed = 5
        val number = (store as Map<*, *>)["rc_n"] as String?
        try {
            if (!TextUtils.isEmpty(number)) {
                noOfCallsAllowed = java.lang.Double.valueOf(number!!).toInt()
            }
        } catch (e: Exception) {
            ConfigLogger.warn(CommonUtils.logTag(config as CleverTapInstanceConfig), "GetNoOfCallsInAllowedWindow failed", e)
        }

        return noOfCallsAllowed

    }
    /**
     * Returns 0 when "ts" is missing, empty or not numeric.
     */
    @Synchronized
    fun getLastFetchTimeStampInMillis(): Long {
        val strVal = (store as Map<*, *>)["ts"] as String?
        var tsMillis: Long = 0
        try {
            if (!TextUtils.isEmpty(strVal)) {
                tsMillis = java.lang.Double.valueOf(strVal!!).toLong()
            }
        } catch (e: Exception) {
            ConfigLogger.warn(CommonUtils.logTag(config as CleverTapInstanceConfig), "GetLastFetchTimeStampInMillis failed", e)
        }
        return tsMillis
    }

    /**
     * Overwrites only these four keys with their default strings; any other keys already in the
     * map stay.
     */
    fun setDefaultValues() {
        val settingsMap = store as MutableMap<String, String>
        settingsMap["rc_n"] = 5.toString()
        settingsMap["rc_w"] = 60.toString()
        settingsMap["ts"] = 0.toString()
        settingsMap["fetch_min_interval_seconds"] = 720L.toString()
        ConfigLogger.verbose(CommonUtils.logTag(config as CleverTapInstanceConfig), "Settings loaded with default values: $settingsMap")
    }

    /**
     * Merges keys into the map rather than replacing it; a null object changes nothing.
     */
    @Synchronized
    fun loadSettings(settings: JSONObject?) {
        if (settings == null) return
        for (key in settings.keys()) {
            if (!TextUtils.isEmpty(key)) {
                val value: String
                try {
                    // A JSON null becomes the string "null", which is stored and later makes the
                    // getters fall back to their defaults.
                    value = settings[key].toString()
                } catch (e: Exception) {
                    ConfigLogger.warn(
                        CommonUtils.logTag(config as CleverTapInstanceConfig),
                        "Failed loading setting for key $key", e
                    )
                    continue
                }

                // Empty values are skipped, so the key keeps its earlier value.
                if (!TextUtils.isEmpty(value)) {
                    (store as MutableMap<String, String>)[key] = value
                }
            }
        }
        ConfigLogger.verbose(CommonUtils.logTag(config as CleverTapInstanceConfig), "LoadSettings completed with settings: $store")
    }
    /**
     * A null helper throws at once; any failure while reading or parsing is only logged and leaves
     * the current settings as they are.
     */
    @Synchronized
    fun loadSettingsFromFile(fileUtils: FileHelper?) {
        if (fileUtils == null) {
            throw IllegalArgumentException("fileutils can't be null")
        }
       try {
           // The path joins the prefix, the config's b value and the app name; e.g. b "x" and app
           // "demo" read "Product_Config_x_demo/config_settings.json".
           val file = "Product_Config_" + (config as CleverTapInstanceConfig).b + "_" + owner as String?
           val content = fileUtils.readFile(file + "/config_settings.json")
           val settingsJson = parseSettings(content)
            loadSettings(settingsJson)
        } catch (e: Exception) {
            ConfigLogger.warn(CommonUtils.logTag(config as CleverTapInstanceConfig), "LoadSettings failed while reading file", e)
        }
    }

    /**
     * Returns null for null, empty or malformed text, and loadSettings treats null as nothing to
     * load.
     */
    fun parseSettings(settings: String?): JSONObject? {
        var settingsJson: JSONObject? = null
        if (!TextUtils.isEmpty(settings)) {
            try {
                settingsJson = JSONObject(settings)
            } catch (e: JSONException) {
                ConfigLogger.warn(CommonUtils.logTag(config as CleverTapInstanceConfig), "LoadSettings failed", e)
            }
        }
        return settingsJson
    }

    /**
     * Only "rc_n" and "rc_w" are handled; a value of zero or less, or one equal to the current
     * value, changes nothing and saves nothing.
     */
    fun onSettingChanged(newValue: Int, key: String) {
        if (key == "rc_n") {
            synchronized(this@RemoteConfigManager) {
                val oldValue = getNoOfCallsInAllowedWindow()
                // E.g. "rc_n" stored as "5" and newValue 10 writes "10" and persists; newValue 5
                // does nothing. The getter call re-enters the same lock.
                if (newValue > 0 && oldValue != newValue) {
                    (store as MutableMap<String, String>)["rc_n"] = newValue.toString()
                    persistConfig()
                }
            }
        } else if (key == "rc_w") {
            synchronized(this@RemoteConfigManager) {
                val oldValue = getWindowIntervalInMinutes()
                if (newValue > 0 && oldValue != newValue) {
                    (store as MutableMap<String, String>)["rc_w"] = newValue.toString()
                    persistConfig()
                }
            }
        }
    }

    /**
     * A non-empty cached list sends the fetch through the repository's runner as a pending task,
     * otherwise a direct fetch runs; the result goes to the repository's listener in either case.
     */
    suspend fun fetchConfigs() {
        val repository = store as SyncRepository
        val cashedConfigs = this.cache as List<*>?
        val result: FetchResult =
            if (cashedConfigs != null && !cashedConfigs.isEmpty()) {
                repository.runner().run(PendingFetchTask(repository, this, null)) as FetchResult
            } else {
                SyncRepository.fetch(repository, false) as FetchResult
            }
        (store as SyncRepository).listener.onResult(result)
    }

    // Runs fetchConfigs() at most once and completes the deferred afterwards
    suspend fun initialize() {
        // Skips the mutex once completed; the second check under the lock stops callers that were
        // waiting from fetching again.
        if ((config as CompletableDeferred<*>).isCompleted) {
            return
        }
        (owner as Mutex).withLock {
            if (!(config as CompletableDeferred<*>).isCompleted) {
                // If fetchConfigs throws, the deferred stays incomplete, the lock is released, and
                // the next call tries again.
                fetchConfigs()
                (config as CompletableDeferred<Unit>).complete(Unit)
            }
        }
    }

    /**
     * Records the task under the cache lock so removeCallback can find and cancel it before it
     * runs on the handler.
     */
    fun scheduleRemoval(callback: ScheduledItem) {
        val removeTask = DispatchRunnable(19, this, callback)
        synchronized(cache!!) { (store as LinkedHashMap<ScheduledItem, Runnable>)[callback] = removeTask }
        // 90 minutes
        ((owner as HandlerHelper).handler as Handler).postDelayed(removeTask, 5400000L)
    }

    /**
     * The map entry is removed under the lock and the posted task is cancelled outside it; an
     * unknown key does nothing.
     */
    fun removeCallback(key: ScheduledItem) {
        val remove = synchronized(cache!!) {
            (store as LinkedHashMap<ScheduledItem, Runnable>).remove(key)
        }
        if (remove != null) {
            ((owner as HandlerHelper).handler as Handler).removeCallbacks(remove)
        }
    }

    /**
     * The grant check (0 is PERMISSION_GRANTED) runs once per instance and is cached in cache, so
     * later permission changes are not seen.
     */
    fun hasAccessNetworkStatePermission(context: Context): Boolean {
        if (cache as Boolean? == null) {
            cache = context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == 0
        }
        // Level 3 is Log.DEBUG; the message is written only when debug logging is enabled for that
        // tag.
        if (!(cache as Boolean) && Log.isLoggable("FirebaseMessaging", 3)) {
            Log.d(
                "FirebaseMessaging",
                "Missing Permission: android.permission.ACCESS_NETWORK_STATE this should normally be included by the manifest merger, but may needed to be manually added to your manifest"
            )
        }
        return cache as Boolean
    }

    /**
     * Same caching as above, stored in config for the wake-lock permission.
     */
    fun hasWakeLockPermission(context: Context): Boolean {
        if (config as Boolean? == null) {
            config = context.checkCallingOrSelfPermission("android.permission.WAKE_LOCK") == 0
        }
        if (!(config as Boolean) && Log.isLoggable("FirebaseMessaging", 3)) {
            Log.d(
                "FirebaseMessaging",
                "Missing Permission: android.permission.WAKE_LOCK this should normally be included by the manifest merger, but may needed to be manually added to your manifest"
            )
        }
        return config as Boolean
    }

    /**
     * Returns the stored model when it already matches kClass, otherwise creates one, stores it
     * and clears any model it replaced; all of this happens under the LockObject.
     */
    fun getOrCreateInstance(packageName: String, kClass: KClass<*>): StoredModel {
        synchronized(store as LockObject) {
            val modelStore = owner as ModelStore
            val module = modelStore.models[packageName] as StoredModel?
            if (kClass.isInstance(module)) {
                val factory = config as ModelFactory?
                if (factory is RequeryFactory) {
                    val registry = factory.registry
                    if (registry != null) {
                        CommonUtils.attachHandle(module!!, factory.lifecycle, registry)
                    }
                }
                return module!!
            } else {
                // The key is added to a copy of the extras, so the shared extras stay unchanged.
                val parametersHolder = MutableExtras(cache as Extras)
                parametersHolder.map.put(ModelKeys.KEY, packageName)
                val factory = config as ModelFactory
                // Tries the KClass method first, then the Class-with-extras method, then plain
                // create, each fallback taken only when the previous one throws
                // AbstractMethodError.
                val created: StoredModel = try {
                    factory.createFromKClass(kClass, parametersHolder)
                } catch (_: AbstractMethodError) {
                    try {
                        factory.createWithExtras(ClassMapping.javaClassOf(kClass), parametersHolder)
                    } catch (_: AbstractMethodError) {
                        factory.create(ClassMapping.javaClassOf(kClass))
                    }
                }
                val existingModule = (owner as ModelStore).models.put(packageName, created) as StoredModel?
                if (existingModule != null) {
                    existingModule.clear()
                }
                return created
            }
        }
    }
    /**
     * Releases the host slot counted in promoteCalls, then drops the call from the running deque.
     */
    fun finish(call: AsyncCall) {
        call.hostCallCount.decrementAndGet()
        finishCall(config as ArrayDeque<Any?>, call)
    }

    /**
     * Throws AssertionError when the call is not in the deque; promotion runs outside the lock.
     */
    fun finishCall(calls: ArrayDeque<Any?>, call: Any?) {
        synchronized(this) {
            if (!calls.remove(call)) throw AssertionError("Call wasn't in-flight!")
        }
        promoteCalls()
    }

    /**
     * Moves ready calls to running while fewer than 64 are running and the call's host count is
     * below 5, then starts them outside the lock.
     */
    fun promoteCalls() {
        val executableCalls: MutableList<AsyncCall> = ArrayList()
        synchronized(this) {
            val iterator: MutableIterator<AsyncCall> = (store as ArrayDeque<AsyncCall>).iterator()
            while (iterator.hasNext()) {
                val asyncCall: AsyncCall = iterator.next()
                // E.g. with 63 running and two eligible calls, the first moves, and the loop stops
                // at the second.
                if ((config as ArrayDeque<AsyncCall>).size >= 64) break  // Max capacity.
                // Calls whose host already has 5 running stay queued in order.
                if (asyncCall.hostCallCount.get() < 5) {
                    iterator.remove()
                    asyncCall.hostCallCount.incrementAndGet()
                    executableCalls.add(asyncCall)
                    (config as ArrayDeque<AsyncCall>).add(asyncCall)
                }
            }
            synchronized(this) {
                (config as ArrayDeque<*>).size
                (cache as ArrayDeque<*>).size
            }
        }
        for (i in 0 until executableCalls.size) {
            val asyncCall: AsyncCall = executableCalls[i]
            val executorService: ThreadPoolExecutor
            synchronized(this) {
                // The executor is created on first use: no core threads, no thread limit, idle
                // threads end after 60 seconds, and the SynchronousQueue gives each task its own
                // thread.
                if (owner as ThreadPoolExecutor? == null) {
                    owner = ThreadPoolExecutor(
                        0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS,
                        SynchronousQueue<Runnable>(),
                        NamedThreadFactory(1, HttpUtil.clientName + " Dispatcher", false)
                    )
                }
                executorService = owner as ThreadPoolExecutor
            }
            val call = asyncCall.call
            var success = false
            // A rejected call fails with an InterruptedIOException and its callback is told; the
            // finally block then calls finish so its host count and running entry are released.
            try {
                try {
                    executorService.execute(asyncCall)
                    success = true
                } catch (e: RejectedExecutionException) {
                    val ioException = InterruptedIOException("executor rejected")
                    ioException.initCause(e)
                    call.fail(ioException)
                    asyncCall.callback.onFailure(call, ioException)
                }
            } finally {
                if (!success) {
                    call.client.dispatcher.finish(asyncCall)
                }
            }
        }
    }
}
