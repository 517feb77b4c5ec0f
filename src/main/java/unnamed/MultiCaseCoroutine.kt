/*
 * Runs one of many unrelated short routines as a coroutine body, picked by caseIndex, with payload
 * cast to the type that case expects. create copies payload and caseIndex into a new instance
 * bound to the given continuation, and invoke builds that copy and starts it at once. No case
 * suspends: each one either returns a value directly or falls through to Unit at the end. Passing
 * a payload of the wrong type for the chosen index makes the cast throw.
 */
package unnamed

import android.util.Base64
import com.lormetix.adn.managers.LormeTixAdSdk
import com.velsavio.madsandroidsdk.mediations.admob.AdMobInterstitialAd
import com.velsavio.madsandroidsdk.mediations.admob.AdMobRewardedVideo
import com.velsavio.madsandroidsdk.mediations.applovin.AmsReport
import com.velsavio.madsandroidsdk.mediations.applovin.AppLovinCoroutines
import com.velsavio.madsandroidsdk.mediations.applovin.AppLovinInterstitialAd
import com.velsavio.madsandroidsdk.mediations.applovin.AppLovinRewardedAd
import com.velsavio.madsandroidsdk.utils.MediationUtils
import com.velsavio.oneringandroid.logger.LogLevel
import com.moloco.sdk.internal.MolocoLogger
import java.io.IOException
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.json.JSONObject

// Flattened "when" switch across unrelated routines; caseIndex selects which one runs.
class MultiCaseCoroutine(
    @JvmField val payload: Any?,
    completion: Continuation?,
    @JvmField val caseIndex: Int
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * The incoming value is ignored, so only payload, caseIndex and the new completion carry over
     * to the copy.
     */
    override fun create(value: Any?, completion: Continuation): Continuation =
        MultiCaseCoroutine(payload, completion, caseIndex)

    /**
     * Each call runs on a fresh copy rather than on this instance, and the Unit success handed to
     * invokeSuspend is never read by any case.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = (create(p1, p2 as kotlin.coroutines.Continuation<*>) as MultiCaseCoroutine).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (caseIndex) {
            0 -> {
                val tag = ConstraintsChanges.TAG
                val constraints = payload as ConstrainedWork
                Logger2.get().log(tag, "Constraints changed for $constraints")
            }
            1 -> {
                val runnable = payload as Callable<*>
                // Returns whatever the callable produces, and any exception it throws propagates
                // out of the coroutine.
                return runnable.call()
            }
            2 -> {
                val cache = payload as DiskCache
                // Holding the cache's monitor stops trimming and journal rebuilding from
                // interleaving with other code that locks the same cache.
                synchronized(cache) {
                    // A cache that is not yet initialized or is already closed is left untouched,
                    // and the case ends with Unit.
                    if (!cache.initialized || cache.closed) {
                        return Unit
                    }
                    try {
                        cache.trimToSize()
                    } catch (e: IOException) {
                        cache.trimFailed = true
                    }
                    try {
                        // The journal is rebuilt only once 2000 or more redundant operations have
                        // built up; at 1999 nothing happens.
                        if (cache.redundantOpCount >= 2000) {
                            cache.rebuildJournal()
                        }
                    } catch (e: IOException) {
                        // After a failed rebuild the flag is set and the journal writer becomes a
                        // BufferingSink over a DiscardingSink, so later journal writes no longer
                        // go to the old writer.
                        cache.rebuildFailed = true
                        cache.journalWriter = BufferingSink(DiscardingSink())
                    }
                }
            }
            3 -> {
                val name = payload as CapturedReceiver
                // Hands the payload back unchanged once the cast to CapturedReceiver succeeds.
                return name
            }
            4 -> {
                val owner = payload as AdMobInterstitialAd
                val instance = owner.interstitialAd
                // Callbacks are detached before the reference is dropped, so the released ad no
                // longer reports to its owner; the case returns Unit when an ad was held and null
                // when none was.
                if (instance != null) {
                    instance.fullScreenContentCallback = null
                    instance.onPaidEventListener = null
                    return run { owner.interstitialAd = null }
                } else return null
            }
            5 -> {
                val owner = payload as AdMobRewardedVideo
                val instance = owner.rewardedAd
                // Same teardown as the interstitial case, plus clearing the server-side
                // verification options, with the same Unit-or-null result.
                if (instance != null) {
                    instance.setServerSideVerificationOptions(null)
                    instance.fullScreenContentCallback = null
                    instance.onPaidEventListener = null
                    return run { owner.rewardedAd = null }
                } else return null
            }
            6 -> {
                var sdk: Any? = null
                // The SDK instance is looked up only while initialized is true, and a successful
                // reflective getInstance result is cached in the shared instance field for later
                // runs.
                if (AppLovinCoroutines.initialized) {
                    sdk = AppLovinCoroutines.instance
                    if (sdk == null) {
                        try {
                            sdk = LormeTixAdSdk::class.java.getMethod("getInstance").invoke(LormeTixAdSdk::class.java)
                            AppLovinCoroutines.instance = sdk
                        } catch (e: Exception) {
                            // Any reflection failure turns initialized off, so later runs skip the
                            // lookup and send no report.
                            AppLovinCoroutines.initialized = false
                        }
                    }
                }
                if (sdk != null) {
                    val report = payload as AmsReport
                    // A LinkedHashMap keeps the keys in insertion order, which is also the order
                    // they appear in the debug log.
                    val reportData = linkedMapOf<String, Any?>(
                        "event_id" to report.eventType.code,
                        "trace_id" to report.traceId.replace("@", "").let { cleanTraceId ->
                            val sep = "@"
                            // Every '@' is stripped from the trace id before it is joined to the
                            // flow's current value with one '@'; for example, traceId "a@b" with
                            // flow value "F" gives "F@ab", while an empty or all-'@' traceId gives
                            // just "F".
                            if (cleanTraceId.isNotEmpty()) {
                                (AppLovinCoroutines.flow.value as String) + sep + cleanTraceId
                            } else AppLovinCoroutines.flow.value as String
                        },
                        "timestamp" to report.timestamp,
                        "ad_scene" to report.adScene.name,
                        "ad_unit_id" to report.adUnitId,
                        "placement_id" to report.placementId,
                        "adn_name" to report.adnName,
                        "revenue" to report.revenue,
                    )
                    try {
                        // uploadInformation is found by name with a Map parameter and called
                        // reflectively; any failure, including a missing method, is printed and
                        // swallowed, so the report is simply dropped.
                        sdk.javaClass.getMethod("uploadInformation", MutableMap::class.java).invoke(sdk, reportData)
                        MediationUtils.log(LogLevel.DEBUG, "MAds SDK - AMS Report Sent - Report Data: $reportData")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            7 -> {
                val owner = payload as AppLovinInterstitialAd
                val instance = owner.interstitialAd
                // Listeners are cleared before destroy so that no late events reach the owner, and
                // then the reference is nulled; the case returns Unit if an ad existed and null
                // otherwise.
                if (instance != null) {
                    instance.setListener(null)
                    instance.setRevenueListener(null)
                    instance.destroy()
                    return run { owner.interstitialAd = null }
                } else return null
            }
            8 -> {
                val owner = payload as AppLovinRewardedAd
                val instance = owner.rewardedAd
                // Mirrors the interstitial teardown above for the rewarded ad.
                if (instance != null) {
                    instance.setListener(null)
                    instance.setRevenueListener(null)
                    instance.destroy()
                    return run { owner.rewardedAd = null }
                } else return null
            }
            9 -> {
                val logRequest = payload as com.moloco.sdk.acm.eventprocessing.f
                (logRequest.a as com.facebook.internal.h0).a()
            }
            10 -> {
                val instruction = payload as com.moloco.sdk.acm.services.a
                val pingWorker = instruction.b_3
                pingWorker.a()
            }
            11 -> {
                val worker = payload as com.facebook.login.i
                // compareAndSet from false to true lets only the first run register the observer;
                // any later run finds the flag already set and does nothing.
                if ((worker.d as AtomicBoolean).compareAndSet(false, true)) {
                    com.moloco.sdk.acm.services.b.b("ApplicationLifecycleObserver", "Start observing application lifecycle events")
                    val services = worker.b_3 as ObservableLifecycle
                    val eventManager = worker.c as com.moloco.sdk.acm.services.a
                    services.addObserver(eventManager)
                }
            }
            12 -> {
                return try {
                    // The token needs a ':' and, after it, a part containing a '.'; for example,
                    // "v:h.p.s" yields "p", the second dot-separated segment, which is then
                    // Base64-decoded with default flags into JSON text.
                    val payloadPart = (payload as String).split(':').get(1).split(".").get(1)
                    val decodedPayload = Base64.decode(payloadPart, 0).decodeToString()
                    // On success, the JSON's "exp" number is read as a long and wrapped for
                    // return.
                    com.moloco.sdk.internal.y(com.moloco.sdk.internal.bidtoken.a(JSONObject(decodedPayload).getLong("exp")))
                } catch (e: Exception) {
                    com.moloco.sdk.internal.x(com.moloco.sdk.internal.m(e.toString(), -1))
                }
            }
            13 -> {
                val owner = payload as com.moloco.sdk.internal.error.crash.b
                // The current default handler is saved in b before it is replaced, and a non-null
                // b makes repeat runs skip the install; if there was no default handler, b stays
                // null and a later run installs again.
                if (owner.b == null) {
                    owner.b = Thread.getDefaultUncaughtExceptionHandler()
                    Thread.setDefaultUncaughtExceptionHandler(com.moloco.sdk.internal.error.crash.a(owner))
                }
            }
            14 -> {
                val owner = payload as com.moloco.sdk.internal.ilrd.q
                // Each adapter from the lazily created list is handled by its current state: r
                // logs the stored failure, t attempts a subscription, s is skipped, and any other
                // state throws.
                for (adapter in (owner.d as LazyValue).value as List<com.moloco.sdk.internal.ilrd.o>) {
                    when (val state = adapter.getState().value as com.moloco.sdk.internal.ilrd.u) {
                        is com.moloco.sdk.internal.ilrd.r -> {
                            MolocoLogger.warn(
                                "IlrdService",
                                "Failed to subscribe to ${adapter.a()} ILRD: ${state.a}"
                            )
                        }

                        is com.moloco.sdk.internal.ilrd.t -> {
                            // The subscription result is checked twice: any exception is logged,
                            // and only a result that is not a ResultFailure adds the adapter to e
                            // and starts collecting its c() flow.
                            val subscribeResult = adapter.b()
                            val exception = Results.exceptionOrNull(subscribeResult)
                            if (exception != null) {
                                MolocoLogger.warn(
                                    "IlrdService",
                                    "Failed to subscribe to ${adapter.a()} ILRD: $exception"
                                )
                            }
                            if (subscribeResult !is ResultFailure) {
                                (owner.e as MutableSet<Any?>).add(adapter)
                                // launchIn starts the collection in owner.b's scope, so it lives
                                // as long as that scope and this case returns without waiting for
                                // it.
                                adapter.c().onEach(MergedSuspendLambda(owner, null, 11) as suspend (Any?) -> Unit)
                                    .launchIn(owner.b as CoroutineScope)
                            }
                        }

                        is com.moloco.sdk.internal.ilrd.s -> {
                        }

                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }
            15 -> {
                val store = payload as com.moloco.sdk.internal.services.init.g
                // commit writes the cleared preferences synchronously, and its boolean result is
                // discarded.
                store.a.edit().clear().commit()
            }
            16 -> {
                val regex = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.u0.a_4
                val owner = payload as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.m0
                // The resolved value is stored in h and logged before it becomes the case's return
                // value.
                return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.u0.a(owner.d.a).also {
                    owner.h = it
                    MolocoLogger.debug("AggregatedFullscreenAd", "Native ad resolved creativeType: $it")
                }
            }
            // Index 17 does nothing and ends with Unit.
            17 -> {
            }
            18 -> {
                val renderer = payload as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.g
                val renderCompanion = renderer.k
                // Pending URLs are handed off once and the field is then nulled, so a repeat run
                // does not send them again; the renderer call after it happens either way.
                val unresolved = renderCompanion.d as kotlin.collections.ArrayList<String>?
                if (unresolved != null) {
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.a0.g(
                        renderCompanion.a as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.p1,
                        unresolved,
                        null,
                        14
                    )
                    renderCompanion.d = null
                }
                renderer.a(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.c.a)
            }
            19 -> {
                val renderer = payload as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.b
                val renderDec = renderer.f
                // Unsent display URLs are sent once and then cleared, and DisplayStarted is
                // reported through a coroutine launched in d_3 that this case does not wait for.
                val displayUnsentUrls = renderDec.c as kotlin.collections.List<String>?
                if (displayUnsentUrls != null) {
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.a0.g(
                        renderDec.f as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.p1,
                        displayUnsentUrls,
                        null,
                        14
                    )
                    renderDec.c = null
                }
                renderer.d_3.launch(
                    block = com.moloco.sdk.internal.publisher.o0(
                        renderer,
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.a.DisplayStarted,
                        null,
                        23
                    ) as suspend CoroutineScope.() -> Unit
                )
            }
            else -> {
                // Any index outside 0 to 19 lands here and expects a linear renderer as the
                // payload.
                val renderer = payload as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.g
                renderer.a(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.c.c)
            }
        }
        // Cases that do not return early end here with Unit as the coroutine result.
        return Unit
    }

}
