/*
 * Holds one untyped delegate and implements many unrelated callback and builder interfaces; each
 * method casts that delegate to the type it expects and forwards the work to it. Which constructor
 * ran, or what was later assigned to the delegate, decides which methods can run without a cast
 * failure. The larger pieces with their own logic are a bitmap downloader, media track label
 * builders, WebView message bridging, cascading-menu hover timing, window-inset handling for a
 * coordinator layout, and canvas inset, scale and translate helpers. The downloader normalizes the
 * URL and checks connectivity and size before reading. The label builders join localized
 * fragments.
 */
package unnamed

import android.content.ClipData
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.TrafficStats
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.ContentInfo
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.WindowInsetsCompat
import coil.memory.MemoryCache
import com.fyber.inneractive.sdk.ignite.k
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.crashlytics.internal.common.CrashlyticsController
import kotlinx.coroutines.flow.collect
import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface
import org.json.JSONException
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.net.URL
import java.util.Locale
import java.util.Objects
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

open class CanvasHolder : MenuPresenterCallback, WebMessageListenerBoundaryInterface, PageCallback, ContentInfoBuilder,
    ObjectFactory, DownloadRequestHandler, StrongCache, FeatureListener, InstanceSupplier,
    TypeInfo, MenuItemHoverListener, WindowInsetsHandler, SuccessContinuation<Any?, Any?>, FlowStateSource {
    companion object {
        /**
         * Fallback for the integer constructor when the descriptor-based factory cannot be
         * obtained.
         */
        @JvmField
        val defaultFactory = ProtoInfoFactory(1)

        /**
         * Shared holder built with the no-argument constructor, so its delegate stays null until
         * something assigns it. Both logging helpers read this holder.
         */
        @JvmField
        val instance = CanvasHolder()

        /**
         * Logs a debug message.
         * @param message the message to be logged.
         * @param args optional arguments to format the debug message.
         */
        @JvmStatic
        fun logDebug(message: String, vararg args: Any?) {
            // Logs nothing while the delegate is null. Any non-null delegate must be a k, or the
            // cast throws.
            val logger = instance.delegate as k?
            logger?.d(message, *args)
        }

        /**
         * Logs a warning message.
         * @param message the message to be logged.
         * @param args optional arguments to format the warning message.
         */
        @JvmStatic
        fun logWarning(message: String, vararg args: Any?) {
            val logger = instance.delegate as k?
            logger?.w(message, *args)
        }
    }

    /**
     * Single slot shared by every method. Each method casts it with as to its own expected type,
     * such as Constructor, ContentInfo.Builder, Resources, Canvas2 or BitmapDownloader. A method
     * called on a holder built for another purpose therefore fails its cast. The no-argument
     * constructor leaves it null.
     */
    @JvmField
    var delegate: Any? = null

    /**
     * The integer picks the delegate. Each of 6, 8, 10, 11, 23 and 29 creates one specific object,
     * and any other value builds a CompositeInfoFactory.
     */
    constructor(i: Int) {
        when (i) {
            6 -> delegate = AtomicInteger(0)
            8 -> delegate = CopyOnWriteArrayList<Any?>()
            10 -> delegate = Checks(16)
            11 -> {
                val store = IntKeyedStore(11)
                delegate = store
            }
            23 -> delegate = HandlerCompatUtil.createAsync(Looper.getMainLooper())
            29 -> delegate = ProviderRegistry()
            else -> {
                // Prefer the descriptor-based factory when it is on the classpath
                var factory: MessageInfoFactory
                // Any exception from the reflective lookup, the invoke or the cast falls back to
                // defaultFactory. One example is the class not being on the classpath.
                try {
                    factory = Class.forName("androidx.datastore.preferences.protobuf.DescriptorMessageInfoFactory")
                        .getDeclaredMethod("getInstance").invoke(null) as MessageInfoFactory
                } catch (e: Exception) {
                    factory = defaultFactory
                }
                // generatedInstance goes first in the array, ahead of the descriptor or fallback
                // factory, and CompositeInfoFactory receives the factories in this order.
                val factories = arrayOf(ProtoInfoFactory.generatedInstance, factory)
                val protoList = CompositeInfoFactory()
                protoList.factories = factories
                delegate = protoList
            }
        }
    }

    constructor(resources: Resources) {
        delegate = resources
    }

    constructor(delegate: Any?) {
        this.delegate = delegate
    }

    /**
     * Wraps a ContentInfo builder for the clip and type. setFlags, setLinkUri, setExtras and build
     * all require a holder made with this constructor, and android.view.ContentInfo exists only
     * from API 31.
     */
    constructor(data: ClipData, type: Int) {
        delegate = ContentInfoApi.createBuilder(data, type)
    }

    constructor()

    /**
     * Calls the no-argument constructor held in the delegate. An InstantiationException is
     * rethrown wrapped in a RuntimeException. For an InvocationTargetException, the constructor's
     * own exception is unwrapped and passed to ReflectionErrors.raise. An IllegalAccessException
     * goes to Checks.illegalAccess. After either of those two calls, null is returned if the call
     * returns.
     */
    override fun construct(): Any? {
        val constructor = delegate as Constructor<*>
        return try {
            constructor.newInstance()
        } catch (e: InstantiationException) {
            throw RuntimeException("Failed to invoke $constructor with no args", e)
        } catch (e: InvocationTargetException) {
            val cause = e.targetException
            ReflectionErrors.raise("Failed to invoke $constructor with no args", cause)
            null
        } catch (e: IllegalAccessException) {
            Checks.illegalAccess(e)
            null
        }
    }

    /**
     * Collects a StateFlowAdapter over the delegate's state inside a suspend lambda, started
     * without interception on the caller's continuation. The result is either the produced value
     * or the coroutine suspension marker, and the caller must pass that marker on.
     */
    override fun collectState(v: FlowContinuation): Any? {
        val state = (delegate as StateHolder).state
        return suspend { StateFlowAdapter(state, 0).collect() }.startCoroutineUninterceptedOrReturn(v)
    }

    fun onEvent(hd: MediaSourceEventDispatcher) {
    }

    fun onEventCleared(hd: MediaSourceEventDispatcher) {
    }

    fun dispatch(kz: EncryptionProvider) {
        // The delegate must be a ProviderRegistry. The value returned by register is handed to
        // Results.ensure.
        Results.ensure((delegate as ProviderRegistry).register(kz))
    }

    override fun onPageScrolled(i: Int, f: Float) {
    }

    override fun onScrollStateChanged(i: Int) {
    }

    override fun build(): ContentPayload {
        // Builds the platform ContentInfo, wraps it in ContentPayloadImpl, then wraps that in
        // ContentPayload.
        return ContentPayload(ContentPayloadImpl((delegate as ContentInfo.Builder).build()))
    }

    override fun setLinkUri(uri: Uri?) {
        ContentInfoApi.setLinkUri(delegate as ContentInfo.Builder, uri)
    }

    fun getStateFlow(): StateValue {
        val loader = EmojiLoader.instance()
        // When EmojiLoader reports load state 1, an immutable state holding true is returned at
        // once. Otherwise a mutable state starting at FALSE is returned, after a LoadStateCallback
        // built from that state and this holder is registered with the loader.
        if (loader.loadState() == 1) {
            return ImmutableState(true, 3)
        }
        val stateFlow: MutableStateValue = androidx.compose.runtime.d.g(java.lang.Boolean.FALSE)
        loader.registerInitCallback(LoadStateCallback(stateFlow, this))
        return stateFlow
    }

    override fun setFlags(i: Int) {
        ContentInfoApi.setFlags(delegate as ContentInfo.Builder, i)
    }

    override fun onPageSelected(i: Int) {
    }

    open fun onStateChanged(i: Int) {
    }

    open fun onScrollChanged(i: Int) {
    }

    override fun setExtras(bundle: Bundle?) {
        ContentInfoApi.setExtras(delegate as ContentInfo.Builder, bundle)
    }

    /**
     * Bridges one WebView message to the MessageListener held in the delegate. The raw handler is
     * cast to the message boundary interface and its payload is converted into a MessagePayload.
     * The reply proxy is turned into a ReplyProxy peer, and only then is the message forwarded.
     */
    @Throws(JSONException::class)
    override fun onPostMessage(
        view: WebView,
        handler: InvocationHandler,
        sourceOrigin: Uri,
        isMainFrame: Boolean,
        replyProxy: InvocationHandler
    ) {
        val wmbi = BoundaryInterfaces.castTo(WebMessageBoundaryInterface::class.java, handler) as WebMessageBoundaryInterface
        // set up ports
        val `in` = wmbi.ports
        val ports = arrayOfNulls<PortHolder>(`in`.size)
        // Each incoming port gets its own PortHolder, whose boundary is that port cast to the port
        // boundary interface. ports keeps the order and size of the incoming array.
        for (i in `in`.indices) {
            val port = PortHolder(24, false)
            port.boundary = BoundaryInterfaces.castTo(WebMessagePortBoundaryInterface::class.java, `in`[i]) as WebMessagePortBoundaryInterface
            ports[i] = port
        }

        // figure out if we are using string or ArrayBuffer and extract and convert message
        var message: MessagePayload? = null
        // With array-buffer support, the payload type decides the form: 0 gives a string message
        // and 1 an ArrayBuffer. Any other type leaves message null, and then nothing is forwarded.
        // Without that support, only the plain data string is read.
        if (WebViewFeatures.messageArrayBuffer.isSupportedByWebView()) {
            val wmpbi = BoundaryInterfaces.castTo(WebMessagePayloadBoundaryInterface::class.java,
                wmbi.messagePayload) as WebMessagePayloadBoundaryInterface
            when (wmpbi.type) {
                0 -> message = MessagePayload(wmpbi.asString)
                1 -> message = MessagePayload(wmpbi.asArrayBuffer)
            }
        } else {
            message = MessagePayload(wmbi.data)
        }
        if (message != null) {
            val messageReplyProxyBoundaryInterface: IsomorphicObjectBoundaryInterface = BoundaryInterfaces.castTo(
                JsReplyProxyBoundaryInterface::class.java, replyProxy) as JsReplyProxyBoundaryInterface
            // getOrCreatePeer receives a BackgroundTask built around the same boundary object as
            // the factory for the peer. The returned peer is then cast to ReplyProxy.
            val jsReplyProxy = messageReplyProxyBoundaryInterface.getOrCreatePeer(
                BackgroundTask(messageReplyProxyBoundaryInterface, 7)) as ReplyProxy
            (this.delegate as MessageListener).onPostMessage(view, message, sourceOrigin, isMainFrame, jsReplyProxy)
        }
    }

    /**
     * Schedules the submenu hover action for the hovered menu y. All pending callbacks are cleared
     * first, so only the latest hover can be pending. y must be one of the showing menus. The menu
     * shown right after y, or null if y is last, is passed to SubMenuHoverRunnable.
     */
    override fun onItemHoverEnter(y: MenuBuilder, f: MenuController) {
        val menuPopup = delegate as CascadingPopup
        val handler = menuPopup.subMenuHoverHandler
        handler.removeCallbacksAndMessages(null)
        val showingMenus = menuPopup.showingMenus
        val size = showingMenus.size

        var menuBuilderIndex = -1
        for (index in 0 until size) {
            if (y === (showingMenus[index] as ShowingMenuInfo).menu) {
                menuBuilderIndex = index
                break
            }
        }
        // A menu that is not currently showing schedules nothing, although earlier callbacks have
        // already been removed above.
        if (menuBuilderIndex == -1) {
            return
        }

        var nextMbi: ShowingMenuInfo? = null
        if (menuBuilderIndex + 1 < showingMenus.size) {
            nextMbi = showingMenus[menuBuilderIndex + 1] as ShowingMenuInfo
        }
        // y is the message token, and the action runs 200 ms after now on the uptime clock.
        // onItemHoverExit removes callbacks by that same token, so leaving the item within 200 ms
        // cancels the action.
        handler.postAtTime(
            SubMenuHoverRunnable(this, nextMbi, f, y), y,
            SystemClock.uptimeMillis() + 200L)
    }

    override fun onItemHoverExit(y: MenuBuilder, item: MenuItem) {
        (delegate as CascadingPopup).subMenuHoverHandler.removeCallbacksAndMessages(y)
    }

    /**
     * Each call returns a new ContextFactory with fresh wall and uptime clocks. The delegate must
     * be a ContextHolder whose context is a Context.
     */
    override fun get(): Any {
        val contextHolder = delegate as ContextHolder
        val context = contextHolder.context as Context
        val wallClock = WallClock()
        val uptimeClock = UptimeClock()
        return ContextFactory(context, wallClock, uptimeClock)
    }

    override fun getSupportedFeatures(): Array<String> {
        return arrayOf("WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER")
    }

    /**
     * Continuation run with the app settings. Null settings log a warning and skip the controller
     * calls. On both paths the returned task is already complete with a null result.
     */
    override fun then(o: Any?): Task<Any?> {
        val settings = o as AppSettings?
        val canvas2 = delegate as Canvas2
        if (settings == null) {
            Log.w(
                "FirebaseCrashlytics",
                "Received null app settings at app startup. Cannot send cached reports", null)
            return Tasks.forResult(null)
        }

        // The delegate must be a Canvas2 whose target is a CrashlyticsController. The three calls
        // below run in this order before the completed task is returned.
        val canvas = canvas2.target as CrashlyticsController
        CrashlyticsController.a(canvas)
        canvas.m.J(null, canvas.e.a)
        canvas.r.trySetResult(null)
        return Tasks.forResult(null)
    }

    /**
     * Closing a submenu also closes the whole tree from its parent's root menu, with false passed
     * to close. The close is then reported to the presenter's callback, if one is set.
     */
    override fun onCloseMenu(menu: MenuBuilder, allMenusAreClosing: Boolean) {
        if (menu is SubMenuImpl) {
            menu.parentMenu.rootMenu().close(false)
        }

        val presenter = delegate as ActionPresenter
        val callback: MenuPresenterCallback? = presenter.callback
        callback?.onCloseMenu(menu, allMenusAreClosing)
    }

    /**
     * Returns false without calling the callback when y is the presenter's own menu or when no
     * callback is set. Any other y is cast to SubMenuImpl and must have a non-null item, otherwise
     * the !! throws before anything is forwarded.
     */
    override fun onOpenSubMenu(y: MenuBuilder): Boolean {
        val presenter = delegate as ActionPresenter
        if (y !== presenter.menu) {
            (y as SubMenuImpl).item!!
            val callback: MenuPresenterCallback? = presenter.callback
            if (callback != null) {
                return callback.onOpenSubMenu(y)
            }
        }
        return false
    }

    override fun onTrim(i: Int) {
    }

    /**
     * Acts only when the insets differ from those stored on the layout, using a null-safe
     * comparison. It then stores them, records whether the top inset is positive, and requests
     * layout. The insets are returned unchanged in every case.
     */
    override fun onApplyWindowInsets(view: View, o: WindowInsetsCompat?): WindowInsetsCompat? {
        val layout = delegate as CoordinatorLayout
        if (!Objects.equals(layout.o, o)) {
            layout.o = o
            val hasTopInset = o != null && o.systemWindowInsetTop > 0
            layout.p = hasTopInset
            // Drawing is skipped only when there is neither a top inset nor a background. For
            // example, a top inset of 24 keeps drawing on even with no background.
            layout.setWillNotDraw(!hasTopInset && layout.background == null)
            if (!o!!.isConsumed) {
                val childCount = layout.childCount
                for (i in 0 until childCount) {
                    val childAt = layout.getChildAt(i)
                    if (childAt.fitsSystemWindows && (childAt.layoutParams as ChildLayoutParams).behavior != null && o.isConsumed) {
                        break
                    }
                }
            }
            layout.requestLayout()
        }
        return o
    }

    /**
     * Stores the bitmap in the WeakCache, using its allocation byte count as the entry size.
     */
    override fun store(key: MemoryCache.Key, bitmap: Bitmap, map: Map<*, *>) {
        (delegate as WeakCache).set(key, bitmap, map, BitmapSizes.allocationByteCount(bitmap))
    }

    /**
     * Returns null for every key, so lookups through this holder find nothing.
     */
    override fun lookup(key: MemoryCache.Key): CachedValue? {
        return null
    }

    /**
     * Downloads the requested bitmap through the BitmapDownloader held in the delegate. A null or
     * blank URL returns NO_IMAGE and missing connectivity returns NO_NETWORK. A non-200 status or
     * any Throwable returns DOWNLOAD_FAILED with a reason, and an oversized body returns
     * SIZE_LIMIT_EXCEEDED. Otherwise the downloader's reader builds the result from the stream.
     */
    override fun handleDownloadRequest(c1: DownloadRequest): ImageResult {
        Logger.verbose("handling bitmap download request in BitmapDownloadRequestHandler....")
        val url = c1.url
        val context: Context? = c1.context
        if (url == null || url.isBlank()) {
            return ImageResult(null, ResultType.NO_IMAGE, -1L, null, null)
        }
        val urlString = url
            .replace("///", "/", false)
            .replace("//", "/", false)
            .replace("http:/", "http://", false)
            .replace("https:/", "https://", false)
        // The connectivity check runs only when there is a context; without one the download goes
        // ahead. A missing ConnectivityManager or an exception during the check also counts as
        // connected.
        if (context != null) {
            // a missing service or a failing lookup does not stop the download
            val hasNetwork = try {
                val conMgr = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                if (conMgr == null) {
                    true
                } else {
                    val netInfo = conMgr.activeNetworkInfo
                    netInfo != null && netInfo.isConnected
                }
            } catch (e: Exception) {
                true
            }
            if (!hasNetwork) {
                Logger.verbose("Network connectivity unavailable. Not downloading bitmap. URL was: $urlString")
                return ImageResult(null, ResultType.NO_NETWORK, -1L, null, null)
            }
        }
        val downloader = delegate as BitmapDownloader
        Logger.info("BitmapDownloader", "Initiating bitmap download in BitmapDownloader...")
        downloader.downloadStartTime = System.currentTimeMillis()
        val rezImageResult = try {
            // Tags this thread's socket traffic for TrafficStats. The tag is cleared on both the
            // success path and the failure path below.
            TrafficStats.setThreadStatsTag(21)
            val connection = downloader.createConnection(URL(urlString))
            downloader.connection = connection
            connection.connect()
            // Any status other than 200 is a failure. For example, 404 gives the reason HTTP Error
            // : 404.
            if (connection.responseCode != 200) {
                val r = "HTTP Error : " + connection.responseCode
                Logger.debug("BitmapDownloader", "File not loaded completely. URL was: $urlString, Reason: $r")
                ImageResult(null, ResultType.DOWNLOAD_FAILED, -1L, null, r)
            } else {
                Logger.info("BitmapDownloader", "Downloading $urlString....")
                val contentLength = connection.contentLength
                val sizeLimit = downloader.sizeLimit
                // sizeLimit is read as a pair: the first component turns the limit on and the
                // second is the maximum size in bytes.
                val isMaxSizeEnabled = sizeLimit.component1() as Boolean
                val maxContentSize = (sizeLimit.component2() as Number).toInt()
                // contentLength is -1 when the server sends no length, so such responses are never
                // rejected here. Example: with the limit on at 1048576, a response of 2000000
                // bytes is cancelled.
                if (isMaxSizeEnabled && contentLength > maxContentSize) {
                    Logger.info("BitmapDownloader", "Image size is larger than $maxContentSize bytes. Cancelling download!")
                    ImageResult(null, ResultType.SIZE_LIMIT_EXCEEDED, -1L, null, null)
                } else {
                    downloader.reader.read(connection.inputStream, connection, downloader.downloadStartTime)
                }
            }
        } catch (t: Throwable) {
            // On failure, the finally block disconnects and clears the tag. Errors from that
            // cleanup are only logged, so the DOWNLOAD_FAILED result is still returned.
            try {
                val r = "Exception : " + t.javaClass.simpleName + " : " + t.message
                Logger.error("BitmapDownloader", "Couldn't download the notification media. URL was: $urlString, Reason: $r", t)
                return ImageResult(null, ResultType.DOWNLOAD_FAILED, -1L, null, r)
            } finally {
                try {
                    downloader.connection.disconnect()
                    TrafficStats.clearThreadStatsTag()
                } catch (e: Throwable) {
                    Logger.error("BitmapDownloader", "Couldn't close connection!", e)
                }
            }
        }
        // Reached only when nothing was thrown, because the catch block returns. The success path
        // does its own cleanup here.
        downloader.connection.disconnect()
        TrafficStats.clearThreadStatsTag()
        return rezImageResult
    }

    fun isFeatureEnabled(name: String): Boolean {
        return false
    }

    /**
     * Builds the role part of a track label from roleFlags, appending in a fixed order: bit 2
     * alternate, 4 supplementary, 8 commentary, and mask 0x440 closed captions. Example: roleFlags
     * 10 sets bits 2 and 8, giving the alternate and commentary strings joined by joinNonEmpty. No
     * matching bit gives an empty string.
     */
    fun buildRoleLabel(zx: DefaultMediaMetadata): String {
        val resources = delegate as Resources
        val flags = zx.roleFlags
        val flags1 = zx.roleFlags
        var roles = if ((flags and 2) != 0) {
            resources.getString(ExoStrings.exo_track_role_alternate)
        } else {
            ""
        }
        if ((flags1 and 4) != 0) {
            roles = joinNonEmpty(roles, resources.getString(ExoStrings.exo_track_role_supplementary))
        }
        if ((flags1 and 8) != 0) {
            roles = joinNonEmpty(roles, resources.getString(ExoStrings.exo_track_role_commentary))
        }
        if ((flags1 and 0x440) != 0) {
            return joinNonEmpty(roles, resources.getString(ExoStrings.exo_track_role_closed_captions))
        }
        return roles
    }

    /**
     * Picks a track type (2 video, 1 audio, anything else neither) and joins the matching
     * fragments. An empty result is replaced by the unknown-track string.
     */
    fun buildTrackLabel(zx: DefaultMediaMetadata): String {
        val resources = delegate as Resources
        val mimeType = zx.sampleMimeType
        val bitrate = zx.bitrate
        val channelCount = zx.channelCount
        val height = zx.height
        val width = zx.width
        val codecs = zx.codecs
        var trackType = MimeTypeUtils.getTrackType(mimeType)
        // When the MIME type gives no type, the first codec mapping to a video MIME type gives 2.
        // Failing that, the first audio codec gives 1. Failing that, a known width or height gives
        // 2, unknown channel count and sample rate together give -1, and anything else gives 1.
        if (trackType == -1) {
            // fall back to the codecs, then to the video or audio fields
            var videoMimeType: String? = null
            if (codecs != null) {
                val codecList = if (TextUtils.isEmpty(codecs)) {
                    emptyList()
                } else {
                    // Splits on commas with any surrounding whitespace, so "a , b" gives a and b.
                    codecs.trim().split(Regex("(\\s*,\\s*)"))
                }
                for (codec in codecList) {
                    val candidate = MimeTypeUtils.getMediaMimeType(codec)
                    if (candidate != null && MimeTypeUtils.isVideo(candidate)) {
                        videoMimeType = candidate
                        break
                    }
                }
            }
            if (videoMimeType == null) {
                var audioMimeType: String? = null
                if (codecs != null) {
                    val codecList = if (TextUtils.isEmpty(codecs)) {
                        emptyList()
                    } else {
                        codecs.trim().split(Regex("(\\s*,\\s*)"))
                    }
                    for (codec in codecList) {
                        val candidate = MimeTypeUtils.getMediaMimeType(codec)
                        if (candidate != null && MimeTypeUtils.isAudio(candidate)) {
                            audioMimeType = candidate
                            break
                        }
                    }
                }
                trackType = if (audioMimeType == null) {
                    if (width != -1 || height != -1) {
                        2
                    } else if (channelCount == -1 && zx.sampleRate == -1) {
                        -1
                    } else {
                        1
                    }
                } else {
                    1
                }
            } else {
                trackType = 2
            }
        }
        val label = when (trackType) {
            // Video label: roles, then the resolution when both dimensions are known, then the
            // bitrate divided by one million. For example, a bitrate of 2500000 is passed to the
            // string as 2.5.
            2 ->
                joinNonEmpty(
                    buildRoleLabel(zx),
                    if (width != -1 && height != -1) resources.getString(ExoStrings.exo_track_resolution, width, height) else "",
                    if (bitrate != -1) resources.getString(ExoStrings.exo_track_bitrate, bitrate / 1E06f) else "")
            // Audio label: the language label (which already includes the roles), then the channel
            // description, then the bitrate.
            1 ->
                joinNonEmpty(
                    buildLanguageLabel(zx),
                    when {
                        // Channel counts map as follows: 1 mono, 2 stereo, 6 or 7 to 5.1, 8 to
                        // 7.1. Other counts of 3 or more get the generic surround string, and
                        // unknown or below 1 add nothing.
                        channelCount == -1 || channelCount < 1 -> ""
                        channelCount == 1 -> resources.getString(ExoStrings.exo_track_mono)
                        channelCount == 2 -> resources.getString(ExoStrings.exo_track_stereo)
                        channelCount == 6 || channelCount == 7 -> resources.getString(ExoStrings.exo_track_surround_5_point_1)
                        channelCount == 8 -> resources.getString(ExoStrings.exo_track_surround_7_point_1)
                        else -> resources.getString(ExoStrings.exo_track_surround)
                    },
                    if (bitrate != -1) resources.getString(ExoStrings.exo_track_bitrate, bitrate / 1E06f) else "")
            else -> buildLanguageLabel(zx)
        }

        return if (label.length == 0) resources.getString(ExoStrings.exo_track_unknown) else label
    }

    /**
     * Builds a display name for the track language followed by the role label. When both are empty
     * it falls back to the track's own label, or to an empty string if that is empty too.
     */
    fun buildLanguageLabel(zx: DefaultMediaMetadata): String {
        val language = zx.language
        val trackLabel = zx.label
        var displayName: String
        // An empty language or the tag und contributes no name. From SDK 21 the language is parsed
        // as a BCP 47 tag, and from SDK 24 the DISPLAY category locale is used for the name.
        if (!TextUtils.isEmpty(language) && "und" != language) {
            val sdkInt = PlayerUtil.SDK_INT
            val locale = if (sdkInt >= 21) Locale.forLanguageTag(language) else Locale(language)
            val displayLocale = if (sdkInt >= 24) {
                Locale.getDefault(Locale.Category.DISPLAY)
            } else {
                Locale.getDefault()
            }
            displayName = locale.getDisplayName(displayLocale)
            if (!TextUtils.isEmpty(displayName)) {
                try {
                    // Uppercases only the first code point, so a surrogate pair stays whole and
                    // the rest of the name is unchanged. If the offset cannot be computed, the
                    // name is kept as it is.
                    val offset = displayName.offsetByCodePoints(0, 1)
                    displayName = displayName.substring(0, offset).uppercase(displayLocale) +
                        displayName.substring(offset)
                } catch (_: IndexOutOfBoundsException) {
                }
            } else {
                displayName = ""
            }
        } else {
            displayName = ""
        }
        // Roles follow the language name, so a track with no language can still get a label from
        // its roles alone.
        val label = joinNonEmpty(displayName, buildRoleLabel(zx))
        return if (TextUtils.isEmpty(label)) {
            if (TextUtils.isEmpty(trackLabel)) "" else trackLabel
        } else label
    }

    /**
     * Skips empty items. The first non-empty item becomes the label, and each later one is
     * combined with it through the exo_item_list string resource. Example: ("", "A", "B") yields
     * A, then the resource formatted with A and B.
     */
    fun joinNonEmpty(vararg items: String): String {
        var label = ""
        for (item in items) {
            if (item.length > 0) {
                label =
                    if (TextUtils.isEmpty(label)) item
                    else (delegate as Resources).getString(ExoStrings.exo_item_list, label, item)
            }
        }
        return label
    }

    /**
     * Shrinks the canvas by the insets and moves the origin to (left, top). Example: a 100 by 80
     * size inset by (10, 5, 10, 5) becomes 80 by 70 and is translated by (10, 5).
     */
    fun inset(left: Float, top: Float, right: Float, bottom: Float) {
        val canvas = delegate as Canvas2
        val transform = canvas.transform()
        val newSize = SizeHelper.size(
            SizeHelper.width(canvas.size()) - (right + left),
            SizeHelper.height(canvas.size()) - (bottom + top))
        // Both new dimensions must be at least zero. Otherwise neither the resize nor the
        // translate happens, and Checks.illegalArgument is called.
        if (SizeHelper.width(newSize) >= 0.0f && SizeHelper.height(newSize) >= 0.0f) {
            canvas.resize(newSize)
            transform.translate(left, top)
            return
        }
        Checks.illegalArgument("Width and height must be greater than or equal to zero")
    }

    /**
     * Scales around the pivot packed in the Long. Moving the pivot to the origin, scaling, and
     * moving back keeps the pivot point fixed, so the three calls must stay in this order.
     */
    fun scale(scaleX: Float, scaleY: Float, pivot: Long) {
        val transform = (delegate as Canvas2).transform()
        transform.translate(Offset.xOf(pivot), Offset.yOf(pivot))
        transform.scale(scaleX, scaleY)
        transform.translate(-Offset.xOf(pivot), -Offset.yOf(pivot))
    }

    fun translate(dx: Float, dy: Float) {
        (delegate as Canvas2).transform().translate(dx, dy)
    }

    /**
     * Non-image formats get create(0, 0, 0, 0). JPEG, WebP, BMP and PNG get 4 as the first
     * argument on any SDK, AVIF only from SDK 34, and HEIC or HEIF only from SDK 26. Any other
     * image type, or those two formats on an older SDK, falls through to 1.
     */
    fun supportsFormat(format: androidx.media3.common.b): Int {
        val mimeType = format.m
        if (mimeType != null && MediaMimeTypes.isImage(mimeType)) {
            val imageMimeType = format.m
            val sdkInt = MediaUtil.SDK_INT
            when (imageMimeType) {
                "image/avif" -> if (sdkInt >= 34) {
                    return RendererCapabilitiesUtil.create(4, 0, 0, 0)
                }
                "image/heic", "image/heif" -> if (sdkInt >= 26) {
                    return RendererCapabilitiesUtil.create(4, 0, 0, 0)
                }
                "image/jpeg", "image/webp", "image/bmp", "image/png" ->
                    return RendererCapabilitiesUtil.create(4, 0, 0, 0)
            }
            return RendererCapabilitiesUtil.create(1, 0, 0, 0)
        }
        return RendererCapabilitiesUtil.create(0, 0, 0, 0)
    }

    fun getHost(): Host {
        return delegate as Host
    }

    fun getUuid(): UUID {
        return UuidConstants.DEFAULT_UUID
    }

    fun getDefaultCount(): Int {
        return 1
    }

    fun getSession(): Session? {
        return null
    }
}
