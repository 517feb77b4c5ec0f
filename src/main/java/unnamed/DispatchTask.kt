/*
 * Defers one of 29 numbered calls, or a default call for any other number, by packing up to four
 * untyped arguments into a Runnable that an executor or handler can run later. Each constructor
 * only stores its values into first, second, third and fourth, and some also fix type. run()
 * switches on type, casts the four slots back to what that branch needs, and then either forwards
 * them to one target method or does the work inline (cases 5, 8, 9, 16, 17 and 19). The caller
 * must pair type with arguments of the matching classes, because a mismatch only appears as a cast
 * failure when run() executes.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.util.Log
import android.widget.ImageView

import androidx.work.impl.WorkDatabase

import com.lormetix.adn.managers.localt.MMPIdFetcher
import com.lormetix.adn.managers.localt.MMPProvider
import com.amazon.aps.shared.util.APSNetworkManager
import com.applovin.impl.mediation.MediationServiceImpl
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.sdk.EventServiceImpl
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.adapter.MaxAdapter
import com.applovin.mediation.adapter.parameters.MaxAdapterInitializationParameters
import com.appsflyer.internal.AFd1zSDK
import com.appsflyer.internal.AFj1sSDK
import com.five_corp.ad.AdLoader
import com.google.android.ump.FormError
import com.ironsource.Ba
import com.ironsource.J2
import com.ironsource.Sc
import com.ironsource.V0
import com.ironsource.Va
import com.ironsource.adapters.ironsource.nativeAd.IronSourceNativeAdAdapter
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdSmashListener
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.unity3d.mediation.rewarded.LevelPlayReward
import com.vungle.ads.internal.VungleInitializer
import com.vungle.ads.internal.downloader.AssetDownloadListener
import com.vungle.ads.internal.downloader.DownloadRequest
import com.vungle.ads.internal.load.BaseAdLoader
import com.vungle.ads.internal.load.`BaseAdLoader$assetDownloadListener$1`

import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.lang.reflect.Proxy
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.logging.Logger

import org.json.JSONObject

/**
 * Runnable that performs one of several deferred calls, chosen by [type],
 * with up to four captured arguments.
 */
class DispatchTask : Runnable {
    /**
     * Selects the branch in run(). Values 0 to 28 each have their own branch, and any other value,
     * including negatives, reaches the else branch.
     */
    val type: Int
    /**
     * Slot names do not fix the parameter position: case 10 passes third before second, and cases
     * 7, 18 and 20 also reorder slots when calling their targets.
     */
    val first: Any?
    val third: Any?
    val second: Any?
    val fourth: Any?

    constructor(adapter: IronSourceNativeAdAdapter?, jsonObject: JSONObject?, listener: NativeAdSmashListener?, str: String?) {
        // The string is stored in second and the JSON object in third, and case 10 reads them back
        // in that swapped order.
        this.type = 10
        this.first = adapter
        this.third = jsonObject
        this.fourth = listener
        this.second = str
    }

    /**
     * The Int comes first here, but it comes later in the other generic constructors, so overload
     * resolution can tell them apart. The parameter order differs from the order in which the
     * slots are assigned.
     */
    constructor(type: Int, second: String?, first: Any?, third: Any?, fourth: Any?) {
        this.type = type
        this.first = first
        this.third = third
        this.second = second
        this.fourth = fourth
    }

    /**
     * All four slots are untyped and map one to one, with type given last.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, type: Int) {
        this.type = type
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    /**
     * Both string slots are typed here, and type sits between third and fourth in the parameter
     * list.
     */
    constructor(first: Any?, second: String?, third: String?, type: Int, fourth: Any?) {
        this.type = type
        this.first = first
        this.second = second
        this.fourth = fourth
        this.third = third
    }

    /**
     * type is fixed at 7. Case 7 passes second before first to ImageViewUtils.b, so the string
     * leads the call.
     */
    constructor(str: String?, sdk: com.applovin.impl.sdk.l?, imageView: ImageView?, uri: Uri?) {
        this.type = 7
        this.second = str
        this.first = sdk
        this.third = imageView
        this.fourth = uri
    }

    /**
     * Casts ending in ? let a null slot pass through to the target. Non-null casts, such as first
     * in cases 1, 5, 8, 9, 16, 17 and 23, throw when the slot is null or of another class.
     */
    override fun run() {
        when (type) {
            0 -> {
                // Passes the manager and three strings through unchanged.
                APSNetworkManager.a(first as APSNetworkManager?, second as String?, third as String?, fourth as String?)
                return
            }

            // Unlike most branches, this one calls an instance method on first rather than a
            // static.
            1 -> {
                (first as AdLoader).a(
                    second as AdLoader.CollectSignalCallback?,
                    third as com.five_corp.ad.internal.l?,
                    fourth as com.five_corp.ad.internal.context.g?
                )
                return
            }

            2 -> {
                // fourth is a boxed Long, so a null duration reaches Ba.c as null.
                Ba.c(first as Ba?, second as J2?, third as com.ironsource.d3?, fourth as Long?)
                return
            }

            3 -> {
                // Case 3 puts the File first, and case 4 puts the DownloadRequest first and adds a
                // DownloadError. Both target static methods on the same listener class.
                `BaseAdLoader$assetDownloadListener$1`.a(
                    first as File?,
                    second as `BaseAdLoader$assetDownloadListener$1`?,
                    third as DownloadRequest?,
                    fourth as BaseAdLoader?
                )
                return
            }

            4 -> {
                `BaseAdLoader$assetDownloadListener$1`.c(
                    first as DownloadRequest?,
                    second as BaseAdLoader?,
                    third as `BaseAdLoader$assetDownloadListener$1`?,
                    fourth as AssetDownloadListener.DownloadError?
                )
                return
            }

            5 -> {
                // Looks up the backend registered for the context's name, decorates the event, and
                // schedules it. Every outcome is reported through the callback rather than thrown.
                val scheduler = first as TransportScheduler
                val context = second as TransportContext
                val backendName = context.backendName
                val callback = third as ScheduleCallback
                val event = fourth as EventInternal?
                val logger: Logger = TransportScheduler.LOGGER
                try {
                    // An unknown backend name is not an exception here. The callback receives an
                    // IllegalArgumentException carrying the same message that was logged.
                    val backend = scheduler.backendRegistry.getBackend(backendName)
                    if (backend == null) {
                        val message = "Transport backend '$backendName' is not registered"
                        logger.warning(message)
                        callback.onSchedule(IllegalArgumentException(message))
                    } else {
                        // The backend must be a DecoratingBackend, and any other kind fails the
                        // cast, which the catch below reports to the callback.
                        val decorated = (backend as DecoratingBackend).decorate(event)
                        // SchedulerTask with type 2 runs inside the guard's critical section.
                        // onSchedule(null) signals success only after runCriticalSection returns.
                        scheduler.guard.runCriticalSection(SchedulerTask(scheduler, context, decorated, 2))
                        callback.onSchedule(null)
                    }
                } catch (e: Exception) {
                    // Any Exception from lookup, decoration or scheduling is logged with its
                    // message and passed to the callback. A message-less exception logs "null".
                    logger.warning("Error scheduling event " + e.message)
                    callback.onSchedule(e)
                }
                return
            }

            6 -> {
                // Forwards the service, a name string and two maps.
                EventServiceImpl.b(first as EventServiceImpl?, second as String?, third as Map<*, *>?, fourth as Map<*, *>?)
                return
            }

            7 -> {
                // Same target as the dedicated constructor for type 7.
                ImageViewUtils.b(second as String?, first as com.applovin.impl.sdk.l?, third as ImageView?, fourth as Uri?)
                return
            }

            8 -> {
                // Skips the reflective call entirely once ReflectiveListenerCall is in
                // failedClasses. Otherwise it builds a proxy for listenerClass, whose handler gets
                // the runnable directly with mode 0.
                val call = first as ReflectiveListenerCall
                val runnable = second as Runnable?
                val request = third as QueryRequest?
                val list = fourth as ArrayList<*>?
                if (!InstrumentationRegistry.failedClasses.contains(ReflectiveListenerCall::class.java)) {
                    try {
                        val proxy = Proxy.newProxyInstance(
                            call.listenerClass.classLoader,
                            arrayOf<Class<*>>(call.listenerClass),
                            ListenerInvocationHandler(call, runnable, 0)
                        )
                        // paramsFactory turns the request and list into the first argument, and
                        // the proxy follows. Both are spread into invokeMethod as varargs.
                        val args = arrayOf<Any?>(call.paramsFactory.create(request, list), proxy)
                        Assertions.invokeMethod(call.target, call.method, call.getOwnerClass(), *args)
                    } catch (th: Throwable) {
                        // Reports the Throwable under the same class key that failedClasses is
                        // checked with above.
                        InstrumentationRegistry.handleThrowable(ReflectiveListenerCall::class.java, th)
                    }
                }
                return
            }

            9 -> {
                // Differs from case 8 in three ways: the runnable is wrapped in a one-element
                // array, the handler mode is 1, and invokeMethod is skipped when buildParams
                // returns null.
                val call = first as ReflectiveQueryCall
                val runnable = second as Runnable?
                val request = third as QueryRequest?
                val list = fourth as ArrayList<*>?
                if (!InstrumentationRegistry.failedClasses.contains(ReflectiveQueryCall::class.java)) {
                    try {
                        val proxy = Proxy.newProxyInstance(
                            call.listenerClass.classLoader,
                            arrayOf<Class<*>>(call.listenerClass),
                            ListenerInvocationHandler(call, arrayOf<Any?>(runnable), 1)
                        )
                        val params = call.buildParams(request, list)
                        if (params != null) {
                            Assertions.invokeMethod(call.target, call.method, call.getOwnerClass(), params, proxy)
                        }
                    } catch (th: Throwable) {
                        InstrumentationRegistry.handleThrowable(ReflectiveQueryCall::class.java, th)
                    }
                }
                return
            }

            10 -> {
                // Same target as the dedicated constructor for type 10, with the JSON and listener
                // passed before the string.
                IronSourceNativeAdAdapter.a(
                    first as IronSourceNativeAdAdapter?,
                    third as JSONObject?,
                    fourth as NativeAdSmashListener?,
                    second as String?
                )
                return
            }

            11 -> {
                // Passes the ad, its adapter data, the view binder and the ad info in slot order.
                LevelPlayNativeAd.b(
                    first as LevelPlayNativeAd?,
                    second as AdapterNativeAdData?,
                    third as AdapterNativeAdViewBinder?,
                    fourth as AdInfo?
                )
                return
            }

            12 -> {
                // The AtomicInteger goes to MMPIdFetcher.a together with the provider list and the
                // completion callback.
                MMPIdFetcher.a(
                    first as MMPProvider?,
                    second as ArrayList<*>?,
                    third as AtomicInteger?,
                    fourth as MMPIdFetcher.AllDoneCallback?
                )
                return
            }

            13 -> {
                // Passes the ad, an Activity, a Context and a fourth argument to
                // MaxFullscreenAdImpl.r.
                MaxFullscreenAdImpl.r(
                    first as MaxFullscreenAdImpl?,
                    second as Activity?,
                    third as Context?,
                    fourth as com.applovin.impl.i?
                )
                return
            }

            14 -> {
                // Two strings plus an Activity go to MaxFullscreenAdImpl.m.
                MaxFullscreenAdImpl.m(first as MaxFullscreenAdImpl?, second as String?, third as String?, fourth as Activity?)
                return
            }

            15 -> {
                // third is a boxed Long that may be null.
                MediationServiceImpl.g(
                    first as MediationServiceImpl?,
                    second as com.applovin.impl.e3?,
                    third as Long?,
                    fourth as MaxAdListener?
                )
                return
            }

            16 -> {
                // Cancels the work spec on every scheduler in the list and then schedules again
                // through the same list. With an empty list, only WorkerUpdater.schedule runs.
                // Each element must be a WorkScheduler.
                val list = first as List<*>
                val workId = second as WorkId
                val configuration = third as WorkConfiguration?
                val workDatabase = fourth as WorkDatabase?
                for (scheduler in list) {
                    (scheduler as WorkScheduler).cancel(workId.workSpecId)
                }
                WorkerUpdater.schedule(configuration, workDatabase, list)
                return
            }

            17 -> {
                // Writes one session's user id, custom keys and rollout state into the metadata
                // store, with each part written only when it has content.
                val session = first as UserMetadata
                val sessionId = second as String?
                val keys = third as Map<*, *>
                val rollouts = fourth as List<*>
                val store = session.metadataStore as MetadataFileStore
                val userId = session.userId as AtomicMarkableReference<*>
                // Only the reference of the AtomicMarkableReference is read, and its mark is
                // ignored. A null id writes nothing.
                if (userId.reference as String? != null) {
                    store.writeUserId(sessionId, userId.reference as String?)
                }
                // An empty key map skips the write. Otherwise the keys go to writeKeyData with the
                // false flag.
                if (!keys.isEmpty()) {
                    store.writeKeyData(sessionId, keys, false)
                }
                if (!rollouts.isEmpty()) {
                    // The rollout state lives in a per-session file named rollouts-state.
                    val file = store.fileStore.getSessionFile(sessionId, "rollouts-state")
                    if (rollouts.isEmpty()) {
                        MetadataFileStore.deleteFileWithReason(file, "Rollout state is empty for session: $sessionId")
                    } else {
                        // Declared outside the try so the finally block can close it. If opening
                        // the stream throws, closeQuietly receives null.
                        var writer: BufferedWriter? = null
                        try {
                            val serialized = MetadataFileStore.serializeRollouts(rollouts)
                            writer = BufferedWriter(OutputStreamWriter(FileOutputStream(file), MetadataFileStore.CHARSET))
                            writer.write(serialized)
                            writer.flush()
                        } catch (e: Exception) {
                            // On a serialization or write failure, the file is deleted so no
                            // partial rollout state remains.
                            Log.w("FirebaseCrashlytics", "Error serializing rollouts state.", e)
                            MetadataFileStore.deleteFile(file)
                        } finally {
                            StreamUtils.closeQuietly(writer, "Failed to close rollouts state file.")
                        }
                    }
                }
                return
            }

            18 -> {
                // Calls Va.f with third before second, so the reward precedes the string.
                Va.f(first as Sc?, third as LevelPlayReward?, second as String?, fourth as V0.a?)
                return
            }

            19 -> {
                // Predicts an event label from view features and text, records it against viewKey,
                // and logs it unless the label is "other".
                val jsonObject = first as JSONObject?
                val eventName = second as String?
                val prediction = fourth as EventPrediction
                val viewKey = third as String?
                if (!InstrumentationRegistry.failedClasses.contains(EventPrediction::class.java)) {
                    try {
                        try {
                            // The country code is lowercased with the device's default locale
                            // before being used for both features and text.
                            val countryCode =
                                com.facebook.internal.u0.n(com.facebook.y.a()).lowercase(Locale.getDefault())
                            val features = SdkInitializer.extractFeatures(countryCode, jsonObject)
                            val textFeature = SdkInitializer.buildTextFeature(eventName, prediction.viewText, countryCode)
                            // When no features can be extracted, nothing is predicted or recorded.
                            if (features != null) {
                                // The request carries one feature row and one text row, so only
                                // results[0] is read.
                                val results = ModelPredictor.predict(2, arrayOf(features), arrayOf(textFeature))
                                if (results != null) {
                                    val result = results[0]
                                    PredictionHistory.record(viewKey, result)
                                    // An "other" result is still stored in PredictionHistory but
                                    // produces no logged event.
                                    if (result != "other") {
                                        PredictedEventLogger.logEvent(result, eventName, features)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // prediction failures are ignored
                        }
                    } catch (th: Throwable) {
                        // Exceptions are swallowed by the inner catch, so only Errors and other
                        // non-Exception throwables get here.
                        InstrumentationRegistry.handleThrowable(EventPrediction::class.java, th)
                    }
                }
                return
            }

            20 -> {
                // Calls VungleInitializer.a with third before second, passing the Context ahead of
                // the string.
                VungleInitializer.a(first as VungleInitializer?, third as Context?, second as String?, fourth as LazyValue?)
                return
            }

            21 -> {
                // Calls with fourth before third, so the Context comes before the last string.
                com.mbridge.msdk.config.manager.a.a(
                    first as com.mbridge.msdk.config.manager.a?,
                    second as String?,
                    fourth as Context?,
                    third as String?
                )
                return
            }

            22 -> {
                // The first two slots are passed last, after the third and fourth values.
                val cmp = first as com.applovin.impl.privacy.cmp.a?
                val error = second as FormError?
                com.applovin.impl.privacy.cmp.a.f(
                    third as com.applovin.impl.m0?,
                    fourth as com.applovin.impl.privacy.cmp.a.a_2?,
                    cmp,
                    error
                )
                return
            }

            23 -> {
                (first as com.five_corp.ad.internal.adselector.a).a(
                    second as List<*>?,
                    third as com.five_corp.ad.internal.context.i?,
                    fourth as com.five_corp.ad.internal.adselector.b?
                )
                return
            }

            24 -> {
                // The Runnable in third goes to AFj1sSDK.b as an argument, not executed here.
                AFj1sSDK.b(first as AFj1sSDK?, second as Context?, third as Runnable?, fourth as AFd1zSDK?)
                return
            }

            25 -> {
                // Passes the owner, a File and two callbacks in slot order.
                com.applovin.impl.sdk.d.b(
                    first as com.applovin.impl.sdk.d?,
                    second as File?,
                    third as com.applovin.impl.sdk.d.c?,
                    fourth as com.applovin.impl.sdk.d.a?
                )
                return
            }

            26 -> {
                // Case 26 passes a native ad and case 27 passes an ad view, each with an Activity
                // and Uri, to different methods of the same class.
                com.applovin.impl.g1.c(
                    first as com.applovin.impl.g1?,
                    second as AppLovinNativeAdImpl?,
                    third as Activity?,
                    fourth as Uri?
                )
                return
            }

            27 -> {
                com.applovin.impl.g1.d(
                    first as com.applovin.impl.g1?,
                    second as com.applovin.impl.adview.a?,
                    third as Activity?,
                    fourth as Uri?
                )
                return
            }

            28 -> {
                // A string, a value and a JSON object go to g2.a with first as the receiver
                // argument.
                com.applovin.impl.g2.a(
                    first as com.applovin.impl.g2?,
                    second as String?,
                    third as com.applovin.impl.f2?,
                    fourth as JSONObject?
                )
                return
            }

            else -> {
                // Any type outside 0 to 28 ends here, so a wrong type value fails as a cast error
                // on these argument classes.
                com.applovin.impl.mediation.h.p(
                    first as com.applovin.impl.mediation.h?,
                    second as MaxAdapter.OnCompletionListener?,
                    third as MaxAdapterInitializationParameters?,
                    fourth as Activity?
                )
                return
            }
        }
    }
}
