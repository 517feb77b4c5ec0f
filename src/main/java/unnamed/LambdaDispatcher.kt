/*
 * Runs as one function object whose selector picks the work done on each invoke: selectors 0 to 15
 * each have their own branch, and any other selector falls to a last branch. Target and argument
 * are captured at construction and value arrives per call, and each branch casts them to the types
 * it needs. So every instance must be built with a target and argument that match its selector, or
 * the call fails with a ClassCastException. Some branches return a computed result; the rest fall
 * through to Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.view.View
import com.velsavio.baconandroidsdk.api.UserDeletionListener
import com.velsavio.baconandroidsdk.internal.age.HttpAgeFeatureRestrictionsFetcher
import com.velsavio.baconandroidsdk.internal.api.ForgetUserController
import com.velsavio.baconandroidsdk.internal.datadog.DatadogAgeMetricReporter
import com.velsavio.baconandroidsdk.internal.forget.UnderageDeletionCanceller
import com.velsavio.baconandroidsdk.internal.model.response.ForgetUserResponse
import com.velsavio.baconandroidsdk.model.Failure
import com.moloco.sdk.internal.publisher.f
import com.moloco.sdk.internal.publisher.z0
import com.moloco.sdk.publisher.createAdInfo
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.s
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.k
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.n
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.d
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.g
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.h
import kotlinx.coroutines.android.HandlerContext
import kotlinx.serialization.KSerializer
import org.json.JSONObject
import java.util.Date
import java.util.concurrent.CancellationException

class LambdaDispatcher(
    val selector: Int,
    val target: Any?,
    val argument: Any?,
) : (Any?) -> Any? {

    /**
     * Selectors 0, 6 to 10 and the fallback return their own result, branch 12 returns null for an
     * unmatched state, and every other path returns Unit.
     */
    override fun invoke(value: Any?): Any? {
        when (selector) {
            0 -> {
                val store = target as FrequencyCapStore
                val entry = argument as BooleanHolder
                val json = value as JSONObject
                // optBoolean gives false when the key is absent, so a missing flag means nothing
                // is recorded and false is returned.
                val suppressed = json.optBoolean("suppressed")
                if (suppressed) {
                    // Sets the captured holder, so the caller can see afterwards that a
                    // suppression happened during these calls.
                    entry.value = true
                    val ti = json.optString("ti")
                    val formattedDate = store.dateFormat.format(Date())
                    // The recorded id comes from the ti value and the current date, formatted with
                    // the store's dateFormat, joined through Utils.concat with '_'.
                    val eventId = Utils.concat('_', ti, formattedDate)
                    // A missing pivot falls back to "wzrk_default", and optInt gives 0 for a
                    // missing cgId, so every recorded map has all three keys.
                    val pivot = json.optString("wzrk_pivot", "wzrk_default")
                    val cgId = json.optInt("wzrk_cgId")
                    store.suppressedInApps.add(mapOf("wzrk_id" to eventId, "wzrk_pivot" to pivot, "wzrk_cgId" to cgId))
                    EventLogger.log("tj1", "Suppressed in-app: ${json.optString("ti")}")
                }
                return suppressed
            }
            1 -> {
                val c = target as PreferenceCleaner
                val delegate = argument as (Any?) -> Any?
                val pair = value as Pair<String, String>
                val pendingRequests = PreferenceCleaner.pendingKeys
                val expiration = c.storage
                val prefManager = c.prefsProvider
                // Registers the key pair with the cleaner's storage and prefs provider and records
                // SUCCESSFUL for it before the delegate is called with the same pair.
                RequestRegistry.register(pair, Pair(expiration, prefManager))
                PreferenceCleaner.putResult(pair, ProgressState.SUCCESSFUL)
                delegate(pair)
            }
            2 -> {
                // Removes the pending runnable from the handler's queue when this callback runs,
                // so a post that has not yet run is dropped.
                val context = target as HandlerContext
                val runnable = argument as Runnable
                val cause = value as Throwable?
                context.handler.removeCallbacks(runnable)
            }
            3 -> {
                val keySerializer = target as KSerializer<*>
                val valueSerializer = argument as KSerializer<*>
                val descriptor = value as DescriptorBuilder
                // Declares the key element before the value element; this order fixes the element
                // positions in the built descriptor.
                DescriptorBuilder.element(descriptor, "key", keySerializer.descriptor)
                DescriptorBuilder.element(descriptor, "value", valueSerializer.descriptor)
            }
            4 -> {
                val next = value
                val disposable = target as Disposable
                val disposeBlock = argument as ObjectSet<Any?>?
                disposable.recordWrite(next)
                disposeBlock?.add(next)
            }
            5 -> {
                val cause = value as Throwable?
                val emitter = target as Recomposer
                val delegate = argument as Throwable?
                synchronized(emitter.stateLock) {
                    // If either throwable is null, the captured one is kept as it is, possibly
                    // null. Otherwise the incoming cause is added to it as suppressed, unless it
                    // is a CancellationException, which is dropped. For example, an
                    // IllegalStateException with a CancellationException cause closes with the
                    // IllegalStateException alone.
                    val resolvedCause = if (delegate == null || cause == null) {
                        delegate
                    } else {
                        if (cause !is CancellationException) {
                            ExceptionUtils.addSuppressed(delegate, cause)
                        }
                        delegate
                    }
                    emitter.closeCause = resolvedCause
                    emitter.state.value = RecomposerState.ShutDown
                }
            }
            6 -> {
                val response = value as Failure
                val callback = target as (Any?) -> Any?
                val uploader = argument as HttpAgeFeatureRestrictionsFetcher
                // Hands the captured callback and fetcher, plus the incoming Failure, to the
                // fetcher's static failure handler and returns whatever it returns.
                return HttpAgeFeatureRestrictionsFetcher.failureCallback(callback, uploader, response)
            }
            7 -> {
                val result = value as ForgetUserResponse
                val forgetter = target as ForgetUserController
                val pendingCallback = argument as (Any?) -> Any?
                return ForgetUserController.forwardStatusResult(forgetter, pendingCallback, result)
            }
            8 -> {
                val result = value as Failure
                val checkFn = target as () -> Any?
                val statusCallback = argument as (Any?) -> Any?
                return ForgetUserController.forwardNotScheduledCheck(checkFn, statusCallback, result)
            }
            9 -> {
                val ageResult = value as AgeResult
                val currentActivity = argument as Activity
                val reporter = target as DatadogAgeMetricReporter
                // The reporter, the activity taken from argument and the age result are passed in
                // that order, and the helper's result is returned.
                return DatadogAgeMetricReporter.probeCallback(reporter, currentActivity, ageResult)
            }
            10 -> {
                val status = value as ForgetUserResponse
                val cancellerListener = argument as UserDeletionListener
                val canceller = target as ForgetUserController
                // Passes the controller, the listener and the loaded status to the canceller's
                // static handler and returns its result.
                return UnderageDeletionCanceller.onPendingStatusLoaded(canceller, cancellerListener, status)
            }
            11 -> {
                val errorCode = argument as com.moloco.sdk.internal.publisher.e
                // The cast only requires the value to be a Boolean; its content does not change
                // what this branch does.
                value as Boolean
                val delegate = target as f
                // Builds ad info from the captured argument's c field and passes it to
                // onRewardedVideoCompleted on the target.
                delegate.onRewardedVideoCompleted(createAdInfo(errorCode.c))
            }
            12 -> {
                val fullscreenAd = target as s
                val listener = argument as z0
                val state = value as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.e
                // Three states set the target's i value to true, five call into the listener, and
                // c.f and c.d do nothing. Any other state reaches the else branch.
                when (state) {
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.c.e -> {
                        fullscreenAd.i.value = true
                    }
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.c.a -> {
                        fullscreenAd.i.value = true
                    }
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.c.c -> {
                        fullscreenAd.i.value = true
                    }
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.c.g -> {
                        listener.a(true)
                    }
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.c.h -> {
                        listener.c()
                    }
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.c.b -> {
                        listener.a(false)
                    }
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.b.a -> {
                        listener.b()
                    }
                    is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.d -> {
                        // For a d state, the state's own a value is passed on to the listener.
                        listener.a(state.a)
                    }
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.c.f,
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.c.d -> {
                    }
                    else -> {
                        // If noWhenBranchMatched returns, this branch yields null instead of Unit.
                        Preconditions.noWhenBranchMatched()
                        return null
                    }
                }
            }
            13 -> {
                val url = value as String
                val showCallback = target as () -> Any?
                val dismissInterface = argument as k?

                showCallback()
                // The show callback always runs first; the captured k then receives the URL only
                // when it is non-null.
                dismissInterface?.a(url)
            }
            14 -> {
                val scaledHeight = value as LayoutInfo
                val callback = argument as (Any?) -> Any?
                val handler = target as d

                // Pixel positions are truncated to Int and then divided by the system display
                // density, giving dp. For example, 301.7 px at density 2.0 becomes 301, then
                // 150.5.
                val width = Size.x(positionInRoot(scaledHeight)).toInt() / Resources.getSystem().displayMetrics.density
                val height = Size.y(positionInRoot(scaledHeight)).toInt() / Resources.getSystem().displayMetrics.density
                val contentSize = g(width, height)

                // the packed size keeps one dimension in the low 32 bits and the other in the high 32 bits
                val targetWidth = scaledHeight.size().toInt() / Resources.getSystem().displayMetrics.density
                // For example, a packed size with 800 in the low bits and 400 in the high bits
                // gives, at density 2.0, targetWidth 400 and targetHeight 200.
                val targetHeight = (scaledHeight.size() shr 32).toInt() / Resources.getSystem().displayMetrics.density
                val targetSize = h(targetHeight, targetWidth)

                val scaledSize = d(handler.a, contentSize, targetSize)
                // The callback fires only when both target dimensions are positive and the newly
                // built value differs from the captured target, so a zero-size layout or an
                // unchanged result never triggers it.
                if (targetWidth > 0f && targetHeight > 0f && scaledSize != handler) {
                    callback(scaledSize)
                }
            }
            15 -> {
                val size = value as d
                val delegate = target as (Any?) -> Any?
                val transformer = argument as Transformer
                // The transformer already holds the new size when the delegate is called with it.
                transformer.value = size
                delegate(size)
            }
            else -> {
                // Any selector outside 0 to 15 lands here: the captured builder makes a View from
                // the incoming Context and the captured n, and that View is returned.
                val c = value as Context
                val element = argument as n
                val builder = target as (Context, n) -> View
                return builder(c, element)
            }
        }
        return Unit
    }
}
