/*
 * Collects unrelated static helpers in one companion. They cover a per-key history of derived
 * user-data values capped at five and handed to an executor, and Compose builders for a video ad's
 * control slots, overlay, ad and linear-video renderers and countdown. They also cover
 * native-asset preparation under a time budget, loading a VAST resource into an image, web or
 * MRAID view, reflective consent objects, a request header, fullscreen close, and URL-MD5 and PKCE
 * digests. Some chain: k sends image assets to u and video assets to v, b falls back on f, p on d,
 * and p expects the n type that g returns.
 */
package com.facebook.appevents

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Build
import android.util.Base64
import com.facebook.internal.u0
import com.facebook.y
import com.velsavio.madsandroidsdk.mediation.Network
import com.velsavio.madsandroidsdk.privacy.DataProtection
import com.velsavio.madsandroidsdk.utils.MediationUtils
import com.velsavio.oneringandroid.logger.LogLevel
import com.moloco.sdk.c3
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.ortb.model.d0
import com.moloco.sdk.internal.publisher.o0
import com.moloco.sdk.publisher.MediationInfo
import com.moloco.sdk.publisher.privacy.MolocoPrivacy
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.c1
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.n0
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.t0
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.fullscreen.FullscreenWebviewActivity
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.f0
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.g0
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.h0
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.i0
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.q1
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.a0
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.c0
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.m0
import java.net.URI
import java.security.MessageDigest
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import unnamed.AdMarkupTask
import unnamed.AdRendererInput
import unnamed.AdViewReleaser
import unnamed.Alignments
import unnamed.BoxAlignment
import unnamed.BoxPolicies
import unnamed.ComposableBlock
import unnamed.ComposableLambdas
import unnamed.ComposeGroups
import unnamed.ComposeResources
import unnamed.ComposerEmpty
import unnamed.InstrumentationRegistry as CrashShield
import unnamed.DpSizes
import unnamed.Effects
import unnamed.IconPainter
import unnamed.Insets
import unnamed.Materializers
import unnamed.MediaFetchTask
import unnamed.ModifierRoot
import unnamed.MutableObservedState
import unnamed.NodeHelpers
import unnamed.PointerInputs
import unnamed.ProgressValue
import unnamed.RequestBuilder
import unnamed.ScopeHolder
import unnamed.Shapes
import unnamed.StateCollectors
import unnamed.ThemeColors
import unnamed.ThemeLocals
import unnamed.Transitions
import unnamed.UiComposer
import unnamed.UiModifier
import unnamed.UiNodeSetters
import unnamed.UpdaterScope
import unnamed.Updaters
import unnamed.ValueRef
import unnamed.ViewVisibilityTracker

abstract class o {

    companion object {

        @JvmField
        var a_4: Boolean? = null

        /**
         * Hashes the given user data into the internal store, keeping at most five values per key,
         * and persists the result.
         */
        @JvmStatic
        fun A(attributionMap: HashMap<String, String>) {
            // hashedUserData is the live map that holds a comma-separated list of derived values
            // for each key. The loop below changes it in place, so entries carry over from one
            // call to the next.
            val hashedUserData = w.e
            val store = w.a
            // If w's class is already in crashingObjects, the call returns before the map is
            // touched and nothing is handed off. Any throwable from the body goes to
            // CrashShield.handleThrowable for w's class instead of reaching the caller.
            if (CrashShield.crashingObjects.contains(w::class.java)) {
                return
            }
            try {
                // store.b() runs only while the flag w.c reads false, so it happens before store.c
                // is used in this call.
                if (!w.c.get()) {
                    store.b()
                }
                for ((key, value) in attributionMap) {
                    // Each value is first trimmed of leading and trailing characters at or below
                    // the space code point, which covers spaces and control characters. store.c
                    // then combines the trimmed value with its key, and u0.V's result is what gets
                    // compared and stored.
                    val hashed = u0.V(store.c(key, value.trim { it <= ' ' }))
                    // A key seen for the first time stores the single derived value. A known key
                    // extends its history below and skips the plain assignment through continue.
                    if (hashedUserData.containsKey(key)) {
                        val original = hashedUserData[key]
                        // The stored history is split on commas. A null stored entry gives an
                        // empty array, which is the only way previous can be empty, since
                        // splitting any string yields at least one element.
                        val previous = original?.let { Regex(",").split(it) }?.toTypedArray() ?: arrayOf()
                        val set = mutableSetOf(*previous)
                        if (set.contains(hashed)) {
                            return
                        }
                        val builder = StringBuilder()
                        // Histories hold at most five values. An empty history gets the value
                        // alone, and a shorter one is extended with a comma, so "h1,h2" plus h3
                        // gives "h1,h2,h3".
                        if (previous.isEmpty()) {
                            builder.append(hashed)
                        } else if (previous.size < 5) {
                            builder.append(original)
                            builder.append(",")
                            builder.append(hashed)
                        } else {
                            // At the cap, indexes 1 to 4 are kept in order and the new value goes
                            // last, so "h1,h2,h3,h4,h5" plus h6 becomes "h2,h3,h4,h5,h6" and the
                            // oldest value is dropped. A history already longer than five is also
                            // cut back to five here.
                            for (index in 1 until 5) {
                                builder.append(previous[index])
                                builder.append(",")
                            }
                            builder.append(hashed)
                            set.remove(previous[0])
                        }
                        // The rebuilt string replaces the entry in place, so the next call sees
                        // the rolled history.
                        hashedUserData[key] = builder.toString()
                        continue
                    }
                    hashedUserData[key] = hashed
                }
                // The map is serialised by u0.J only after every key has been processed, so the
                // hand-off below carries the whole map, not single entries.
                val json = u0.J(hashedUserData)
                // This second check uses the store instance rather than w's class. Throwables from
                // the hand-off are also reported against the store, which keeps them apart from
                // failures in the loop above.
                if (CrashShield.crashingObjects.contains(store)) {
                    return
                }
                try {
                    // The work object c(json, 1) is passed to execute on the executor from y.c(),
                    // so when it runs depends on that executor rather than on this method.
                    y.c().execute(com.facebook.appevents.c(json, 1))
                } catch (e: Throwable) {
                    CrashShield.handleThrowable(store, e)
                }
            } catch (e: Throwable) {
                CrashShield.handleThrowable(w::class.java, e)
            }
        }

        /**
         * Resolves the styling of the mute-toggle slot and returns a lambda built from a0 with the
         * resolved values. Each set bit of defaults replaces one argument with its default: 1
         * tint, 2 activeTint, 8 background, 0x10 alignment, 0x20 padding of 4 on every side, 0x40
         * containerColor from the theme, 0x80 and 0x100 the volume-off and volume-up icons. The
         * icon spec is not a parameter; it always comes from utils.a.d.
         */
        @JvmStatic
        fun a(
            tint: Long,
            activeTint: Long,
            background: Long,
            alignment: BoxAlignment?,
            padding: Insets?,
            containerColor: Long,
            mutedIcon: IconPainter?,
            unmutedIcon: IconPainter?,
            composer: UiComposer,
            defaults: Int,
        ): ComposableBlock {
            // The theme colors and icon painters are read from the composer inside this
            // replaceable group. The endGroup at the end closes the group, and the two calls must
            // stay paired on every path.
            composer.startReplaceable(447650301)
            var actualTint = tint
            if ((defaults and 1) != 0) {
                actualTint = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.utils.a.b
            }
            // activeTint falls back to the resolved tint, not to a fixed color. With bits 1 and 2
            // both set, both tints share the default; with only bit 2 set, activeTint copies the
            // caller's tint.
            val actualActiveTint = if ((defaults and 2) != 0) actualTint else activeTint
            val iconSpec = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.utils.a.d
            val actualBackground = if ((defaults and 8) != 0) com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.utils.a.c else background
            val actualAlignment = if ((defaults and 0x10) != 0) Alignments.contentAlignment else alignment
            // The default padding is a fresh Insets of 4 on every side, built anew on each call.
            val actualPadding = if ((defaults and 0x20) != 0) Insets(4.0f, 4.0f, 4.0f, 4.0f) else padding
            val actualContainerColor = if ((defaults and 0x40) != 0) (composer.consume(ThemeLocals.colors) as ThemeColors).defaultColor() else containerColor
            val actualMutedIcon = if ((defaults and 0x80) != 0) ComposeResources.painter(c3.ic_round_volume_off_24, composer) else mutedIcon
            val actualUnmutedIcon = if ((defaults and 0x100) != 0) ComposeResources.painter(c3.ic_round_volume_up_24, composer) else unmutedIcon
            val button = ComposableLambdas.rememberLambda(
                composer,
                -545982054,
                a0(actualAlignment, actualPadding, actualMutedIcon, actualUnmutedIcon, actualContainerColor, actualTint, actualActiveTint, iconSpec, actualBackground)
            )
            composer.endGroup(false)
            return button
        }

        /**
         * Resolves the close-button styling and builds the button through h.a with the CLOSE
         * value. The defaults bits are 1 alignment, 2 padding of 4 on each side, 4 the theme's
         * background color, 8 tint, 0x10 disabled tint, 0x20 icon and 0x80 click area.
         */
        @JvmStatic
        fun b(
            alignment: BoxAlignment?,
            padding: Insets?,
            backgroundColor: Long,
            tint: Long,
            disabledTint: Long,
            closeIcon: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.t?,
            clickArea: d0?,
            composer: UiComposer,
            defaults: Int,
        ): ComposableBlock {
            composer.startReplaceable(-992573618)
            val actualAlignment = if ((defaults and 1) != 0) Alignments.closeAlignment else alignment
            val actualPadding = if ((defaults and 2) != 0) Insets(4.0f, 4.0f, 4.0f, 4.0f) else padding
            val actualBackground = if ((defaults and 4) != 0) (composer.consume(ThemeLocals.colors) as ThemeColors).defaultColor() else backgroundColor
            val actualTint = if ((defaults and 8) != 0) com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.utils.a.b else tint
            val actualDisabledTint = if ((defaults and 0x10) != 0) com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.utils.a.a else disabledTint
            // A defaulted icon comes from f called with defaults 15. That value sets every bit f
            // reads (1, 2 and 8), so f ignores the null and 0L passed with it and takes its own
            // icon, tint and background.
            val actualIcon = if ((defaults and 0x20) != 0) f(null, 0L, 0L, composer, 15) else closeIcon
            // A set 0x80 bit means no custom click area, so null goes on instead of the caller's
            // value.
            val actualClickArea = if ((defaults and 0x80) != 0) null else clickArea
            val button = h.a(
                actualAlignment,
                actualPadding,
                actualBackground,
                actualTint,
                actualDisabledTint,
                actualIcon,
                com.moloco.sdk.xenoss.sdkdevkit.android.core.services.c.CLOSE,
                actualClickArea,
                composer
            )
            composer.endGroup(false)
            return button
        }

        /**
         * Returns the lambda for the plain container slot, built from c0. Defaults bit 1 picks the
         * container alignment, bit 2 zero padding on every side, and bit 4 the theme's default
         * color as background.
         */
        @JvmStatic
        fun c(alignment: BoxAlignment?, padding: Insets?, backgroundColor: Long, composer: UiComposer, defaults: Int): ComposableBlock {
            composer.startReplaceable(716005120)
            val actualAlignment = if ((defaults and 1) != 0) Alignments.containerAlignment else alignment
            val actualPadding = if ((defaults and 2) != 0) Insets(0.0f, 0.0f, 0.0f, 0.0f) else padding
            val actualBackground = if ((defaults and 4) != 0) (composer.consume(ThemeLocals.colors) as ThemeColors).defaultColor() else backgroundColor
            val container = ComposableLambdas.rememberLambda(composer, 1967084142, c0(actualAlignment, actualPadding, actualBackground))
            composer.endGroup(false)
            return container
        }

        /**
         * Returns the lambda for the corner slot, built by compose.j. Defaults bit 1 picks the
         * corner alignment and bit 2 a padding of 4 on each side. p calls this with defaults 3, so
         * both values are defaulted there and the null arguments it passes are never used.
         */
        @JvmStatic
        fun d(alignment: BoxAlignment?, padding: Insets?, composer: UiComposer, defaults: Int): ComposableBlock {
            composer.startReplaceable(-1318345093)
            var actualAlignment = alignment
            var actualPadding = padding
            if ((defaults and 1) != 0) {
                actualAlignment = Alignments.cornerAlignment
            }
            if ((defaults and 2) != 0) {
                actualPadding = Insets(4.0f, 4.0f, 4.0f, 4.0f)
            }
            val box = ComposableLambdas.rememberLambda(
                composer,
                -903645392,
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.j(actualAlignment, actualPadding)
            )
            composer.endGroup(false)
            return box
        }

        /**
         * Returns the cached application context. A non-null argument always refreshes the cache
         * in k.a_4 with its application context, so a passed Activity is not itself kept; a null
         * argument only reads the cache.
         */
        @JvmStatic
        fun e(context: Context?): Context {
            if (context != null) {
                k.a_4 = context.applicationContext
            }
            val appContext = k.a_4
            if (appContext != null) {
                return appContext
            }
            // Reached only when no context was ever cached. Calling e(null) before any real
            // context has been passed therefore throws here.
            throw UninitializedPropertyAccessException("lateinit property value has not been initialized")
        }

        /**
         * Builds a ui.t from the icon, the fixed text "Close", a tint, the shared icon spec and a
         * background. Defaults bit 1 loads the round close drawable as painter, bit 2 picks the
         * default tint and bit 8 the default background. Called from b with 15, every argument is
         * defaulted.
         */
        @JvmStatic
        fun f(
            icon: IconPainter?,
            tint: Long,
            background: Long,
            composer: UiComposer,
            defaults: Int,
        ): com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.t {
            composer.startReplaceable(571957227)
            val closeIcon = if ((defaults and 1) != 0) ComposeResources.painter(c3.ic_round_close_24, composer) else icon
            val actualTint = if ((defaults and 2) != 0) com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.utils.a.b else tint
            val iconSpec = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.utils.a.d
            val actualBackground = if ((defaults and 8) != 0) com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.utils.a.c else background
            val closeButton = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.t(
                closeIcon,
                "Close",
                actualTint,
                iconSpec,
                actualBackground
            )
            composer.endGroup(false)
            return closeButton
        }

        /**
         * Assembles the renderable ad from the parts of adCaptureScreenshot. A node built from a
         * is always present, a companion node appears only when b is non-null, and a node from e
         * only when e is non-null. listOfNotNull keeps them in that order and drops the absent
         * ones, so the list holds one to three entries with the linear node first.
         */
        @JvmStatic
        fun g(
            adCaptureScreenshot: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.a,
            loadedVastAd: c1,
            context: Context,
            commonWebViewWrapper: com.moloco.sdk.internal.services.events.EventService,
            shouldPauseOnClick: Boolean,
            shouldPauseOnClickOverride: Boolean?,
            adVerificationSkipOffset: Int,
            companionSkipOffset: Int,
            decSkipOffset: Int,
            inlineInstallEnabled: Boolean,
            installButtonShown: Boolean,
            externalInstallButtonHandler: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.k?,
        ): com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.n {
            // The linear input feeds both the linear node and, through its g and f fields, the
            // third node and the renderer input. It is therefore read once and reused below.
            val linearInput = adCaptureScreenshot.a
            val linearCommonNode = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.g(
                linearInput,
                shouldPauseOnClick,
                shouldPauseOnClickOverride,
                adVerificationSkipOffset,
                inlineInstallEnabled,
                installButtonShown,
                context,
                commonWebViewWrapper,
                loadedVastAd,
                externalInstallButtonHandler
            )
            val linearAdNode = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.x(linearCommonNode)
            val companionInput = adCaptureScreenshot.b
            val companionAdNode = if (companionInput != null) {
                // Negative skip offsets are clamped to 0 for the companion and for the third node,
                // so -1 becomes 0 while 5 stays 5. adVerificationSkipOffset reaches the linear
                // node unclamped.
                val container = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.g(
                    companionInput,
                    if (companionSkipOffset < 0) 0 else companionSkipOffset,
                    context,
                    commonWebViewWrapper,
                    loadedVastAd,
                    shouldPauseOnClick,
                    externalInstallButtonHandler
                )
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.v(container)
            } else {
                null
            }
            val decInput = adCaptureScreenshot.e
            var decAdNode: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.w? = null
            if (decInput != null) {
                // The third node also receives the linear input's g value, so it depends on the
                // linear input as well as on its own input from e.
                val decNode = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.b(
                    decInput,
                    linearInput.g,
                    if (decSkipOffset < 0) 0 else decSkipOffset,
                    context,
                    commonWebViewWrapper,
                    loadedVastAd,
                    externalInstallButtonHandler
                )
                decAdNode = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.w(decNode)
            }
            val nodes = listOfNotNull(linearAdNode, companionAdNode, decAdNode)
            // The renderer input gathers what the node list shares: trackers from c, validation
            // scripts from the linear input's f.n, video clicks from d, and a value from q1.a().
            // The cast on the validation-script line throws ClassCastException if f.n is not a
            // List.
            val adRendererInput = AdRendererInput()
            adRendererInput.trackers = adCaptureScreenshot.c
            adRendererInput.validationScripts = linearInput.f.n as List<*>
            adRendererInput.videoClicks = adCaptureScreenshot.d
            adRendererInput.events = q1.a()
            return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.n(nodes, adRendererInput)
        }

        /**
         * Looks up the Chartboost consent enum constant that matches the consent state.
         */
        @JvmStatic
        @Throws(ClassNotFoundException::class)
        fun h(consentProtection: DataProtection, granted: Boolean): Enum<*> {
            // The enum class name repeats internalName as an outer and a nested class, so an
            // internalName N loads model.N$N_CONSENT. Class.forName throws ClassNotFoundException
            // when that consent library is missing from the classpath, and the caller has to
            // handle it.
            val constants = Class.forName(
                "com.chartboost.sdk.privacy.model." + consentProtection.internalName + "$" +
                    consentProtection.internalName + "_CONSENT"
            ).enumConstants.map { it as Enum<*> }
            // GDPR maps granted to BEHAVIORAL and refused to NON_BEHAVIORAL. DoNotSell maps
            // granted to OPT_OUT_SALE and refused to OPT_IN_SALE. first throws
            // NoSuchElementException if the enum lacks that name, and any other protection throws
            // NoWhenBranchMatchedException.
            return when (consentProtection) {
                DataProtection.GDPR -> constants.first {
                    it.name == (if (granted) "BEHAVIORAL" else "NON_BEHAVIORAL")
                }
                DataProtection.DoNotSell -> constants.first {
                    it.name == (if (granted) "OPT_OUT_SALE" else "OPT_IN_SALE")
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }

        /**
         * Prepares the native media assets within the given time budget.
         */
        @JvmStatic
        @JvmName("i")
        suspend fun i(
            context: Context,
            nativeMediaAssets: List<com.moloco.sdk.internal.publisher.nativead.model.e>,
            timeBudget: Duration,
        ): Any {
            // lazy builds the downloader only when something first reads its value, as k does for
            // d assets. The same instance is passed to both rounds below.
            val vastDownloader = lazy(com.velsavio.baconandroidsdk.internal.api.age.d(context, 16))
            // Assets are split on their b flag. The true group runs first and the false group
            // after it. A missing group becomes an empty list, so an input with only one kind
            // still runs both rounds.
            val grouped = nativeMediaAssets.groupBy { it.b }
            val preferredAssets = grouped[true] ?: emptyList()
            val remainingAssets = grouped[false] ?: emptyList()
            val preferredResults: List<*>
            // A parser.a thrown from the first round is logged and returned at once as an x. The
            // second round then never runs and no partial result is built.
            try {
                @Suppress("UNCHECKED_CAST")
                preferredResults = coroutineScope(
                    com.moloco.sdk.internal.publisher.nativead.parser.d(preferredAssets, vastDownloader, timeBudget, null, 2)
                        as suspend CoroutineScope.() -> List<*>
                )
            } catch (error: com.moloco.sdk.internal.publisher.nativead.parser.a) {
                MolocoLogger.error("PrepareNativeAssets", "Failed to prepare required assets", error)
                return com.moloco.sdk.internal.x(error)
            }
            // The rounds run one after the other: coroutineScope returns only after every child of
            // the first round has finished. The second round has no catch, so anything it throws
            // reaches the caller.
            @Suppress("UNCHECKED_CAST")
            val remainingResults = coroutineScope(
                com.moloco.sdk.internal.publisher.nativead.parser.d(remainingAssets, vastDownloader, timeBudget, null, 1)
                    as suspend CoroutineScope.() -> List<*>
            )
            // Successes are sorted by concrete type into four maps keyed by the prepared value's
            // a.a. LinkedHashMap keeps first-round entries ahead of second-round ones, and a later
            // result under the same key replaces the earlier value but keeps its original
            // position.
            val wrappedAssets = LinkedHashMap<Int, Any>()
            val imageAssets = LinkedHashMap<Int, Any>()
            val passthroughAssets = LinkedHashMap<Int, Any>()
            val videoAssets = LinkedHashMap<Int, Any>()
            val failures = ArrayList<Pair<Any?, Any?>>()
            // Each entry must be a Pair of asset and result. An x adds the asset and its error to
            // failures, a y is filed by the type of its payload, and any other result throws
            // NoWhenBranchMatchedException.
            for (entry in preferredResults + remainingResults) {
                val (asset, result) = entry as Pair<*, *>
                when (result) {
                    is com.moloco.sdk.internal.x -> failures.add(asset to result.a)
                    is com.moloco.sdk.internal.y -> {
                        val prepared = result.a as com.moloco.sdk.internal.publisher.nativead.model.m
                        when (prepared) {
                            is com.moloco.sdk.internal.publisher.nativead.model.i -> wrappedAssets[prepared.a.a] = prepared
                            is com.moloco.sdk.internal.publisher.nativead.model.j -> imageAssets[prepared.a.a] = prepared
                            is com.moloco.sdk.internal.publisher.nativead.model.k -> passthroughAssets[prepared.a.a] = prepared
                            is com.moloco.sdk.internal.publisher.nativead.model.l -> videoAssets[prepared.a.a] = prepared
                            else -> throw NoWhenBranchMatchedException()
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            // Failures from the second round do not fail the call. The returned y carries them in
            // the failures list next to whatever succeeded.
            return com.moloco.sdk.internal.y(
                com.moloco.sdk.internal.publisher.nativead.model.n(wrappedAssets, imageAssets, passthroughAssets, videoAssets, failures)
            )
        }

        /**
         * Creates an instance of the consent-model class named by internalName and passes it the
         * enum from h. It takes the first entry of getConstructors, so it depends on that
         * constructor accepting exactly one argument of the enum's type. Otherwise newInstance
         * throws IllegalArgumentException, and a class with no public constructor makes first
         * throw NoSuchElementException.
         */
        @JvmStatic
        @Throws(
            ClassNotFoundException::class,
            IllegalAccessException::class,
            InstantiationException::class,
            java.lang.reflect.InvocationTargetException::class
        )
        fun j(consentProtection: DataProtection, consent: Enum<*>?): Any {
            val constructors = Class.forName("com.chartboost.sdk.privacy.model." + consentProtection.internalName).constructors
            return constructors.first().newInstance(consent)
        }

        /**
         * Prepares one native asset by its concrete type. Types a and c need no loading and are
         * wrapped at once in y, as an i and a k. Type b goes to u with the media service from the
         * service locator. Type d goes to v and is the only case that reads vastDownloader.value,
         * so the lazy downloader is built only for d assets.
         */
        @JvmStatic
        @JvmName("k")
        suspend fun k(
            nativeAsset: com.moloco.sdk.internal.publisher.nativead.model.e,
            vastDownloader: Lazy<*>,
            timeBudget: Duration,
        ): Any = when (nativeAsset) {
            is com.moloco.sdk.internal.publisher.nativead.model.a ->
                com.moloco.sdk.internal.y(com.moloco.sdk.internal.publisher.nativead.model.i(nativeAsset))
            is com.moloco.sdk.internal.publisher.nativead.model.b ->
                u(
                    nativeAsset,
                    com.moloco.sdk.service_locator.g.b.value as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.j
                )
            is com.moloco.sdk.internal.publisher.nativead.model.c ->
                com.moloco.sdk.internal.y(com.moloco.sdk.internal.publisher.nativead.model.k(nativeAsset))
            is com.moloco.sdk.internal.publisher.nativead.model.d ->
                v(
                    nativeAsset,
                    vastDownloader.value as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.x,
                    timeBudget
                )
            else -> throw NoWhenBranchMatchedException()
        }

        /**
         * Loads a VAST resource: static images render natively, other resources go either into a plain
         * web view or, when markup was resolved, into the MRAID renderer.
         */
        @JvmStatic
        suspend fun l(
            resource: i0,
            context: Context,
            commonWebViewWrapper: com.moloco.sdk.internal.services.events.EventService,
            loadedVastAd: c1,
            width: Int,
            height: Int,
            onRedirect: (() -> Any?)?,
            loadedAdObject: ((Any?) -> Any?)?,
            shouldBlockClickThrough: Boolean,
            inlineInstallButtonHandler: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.k?,
        ): Any? {
            // A static resource whose type is Image takes the native path. It is wrapped in q with
            // the requested width and height and returned with no releaser, so none of the
            // web-view setup below runs for it.
            val imageInput = if (resource is h0 &&
                resource.a.b == com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.n.Image
            ) {
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.q(resource.a.a, width, height)
            } else {
                null
            }
            if (imageInput != null) {
                return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.s(imageInput, null)
            }
            // AdMarkupTask runs on Dispatchers.Default with markupRef. The value left in the ref
            // then picks the path: null leads to a plain web view built from the resource, and a
            // string leads to the MRAID view that renders that markup.
            val markupRef = ValueRef(0)
            @Suppress("UNCHECKED_CAST")
            withContext(Dispatchers.Default, AdMarkupTask(markupRef, resource, null, 24) as suspend CoroutineScope.() -> Any?)
            // The three refs start empty and only the ones on the path taken are filled. All three
            // go to AdViewReleaser, so one releaser can reach whichever view and scope exist.
            val mraidViewRef = ValueRef(0)
            val staticViewRef = ValueRef(0)
            val scopeRef = ValueRef(0)
            val markup = markupRef.value as String?
            var adView: n0?
            if (markup == null) {
                // The static web view gets the application context, not the passed one. The MRAID
                // branch below uses the passed context as it is.
                val applicationContext = context.applicationContext
                val webView = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.c(
                    applicationContext,
                    com.moloco.sdk.internal.services.y(loadedVastAd, commonWebViewWrapper),
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.o(),
                    false,
                    50
                )
                adView = webView
                staticViewRef.value = webView
                // A new Main-dispatcher scope owns the click-through collection and the o0 job. It
                // is stored in scopeRef so the releaser can reach it.
                val scope = CoroutineScope(Dispatchers.Main)
                scopeRef.value = scope
                // Each click-through event from the web view goes through scheduling.b together
                // with onRedirect, for as long as the scope lives.
                @Suppress("UNCHECKED_CAST")
                webView.clickthroughEvent
                    .onEach(com.moloco.sdk.internal.scheduling.b(onRedirect, null, 2) as suspend (Unit) -> Unit)
                    .launchIn(scope)
                @Suppress("UNCHECKED_CAST")
                scope.launch(block = o0(webView, loadedAdObject, null, 24) as suspend CoroutineScope.() -> Unit)
                // The HTML depends on the resource type. A static non-image resource becomes a
                // script tag with its URL, f0 contributes its text unchanged, and g0 is framed in
                // a borderless full-size iframe. Any other type throws
                // NoWhenBranchMatchedException.
                val content = when (resource) {
                    is h0 -> {
                        val staticResource = resource.a
                        val url = staticResource.a
                        when (staticResource.b) {
                            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.n.Image ->
                                "<html><head></head><body style=\"margin:0;padding:0\"><img src=\"" + url +
                                    "\" width=\"100%\" style=\"max-width:100%;max-height:100%;\" /></body></html>"
                            else -> "<script src=\"" + url + "\"></script>"
                        }
                    }
                    is f0 -> resource.a.a
                    is g0 -> "<iframe frameborder=\"0\" scrolling=\"no\" marginheight=\"0\" marginwidth=\"0\" style=\"border: 0px; margin: 0px;\" width=100% height=100% src=\"" +
                        resource.a.a + "\"></iframe>"
                    else -> throw NoWhenBranchMatchedException()
                }
                // The content is prefixed with a viewport tag that fixes device width and turns
                // off zoom, plus a style that removes body margins and scrolling. Exceptions from
                // loading are only logged, so the view is still registered and returned when
                // loading fails.
                try {
                    webView.htmlCssFixer
                    val html = "\n        <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> \n        <style> body { margin:0; padding:0; overflow:hidden; } </style>\n        " +
                        content
                    // The page loads with a fixed https base URL, so it gets that origin instead
                    // of an opaque data origin.
                    webView.loadDataWithBaseURL("https://appassets.androidplatform.net", html, "text/html", "utf-8", null)
                } catch (e: Exception) {
                    MolocoLogger.error("BaseWebView", e.toString(), e)
                }
            } else {
                val scope = CoroutineScope(Dispatchers.Main)
                val visibilityTracker = ViewVisibilityTracker(context, scope, shouldBlockClickThrough)
                // The MRAID view receives the resolved markup, both callbacks, the loaded ad, the
                // visibility tracker and the inline-install handler. The tracker is built with its
                // own Main scope and the shouldBlockClickThrough flag.
                val mraidView = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.s(
                    context,
                    markup,
                    com.moloco.sdk.service_locator.LocatorInitializer(22),
                    com.moloco.sdk.service_locator.LocatorInitializer(23),
                    onRedirect,
                    loadedAdObject,
                    loadedVastAd,
                    visibilityTracker,
                    inlineInstallButtonHandler,
                    1024
                )
                mraidViewRef.value = mraidView
                // The result of f() is kept only if it is an n0. Anything else leaves adView null,
                // and the call then returns null even though mraidViewRef was filled.
                val loaded = mraidView.f()
                adView = if (loaded is n0) loaded else null
            }
            val viewId: Int?
            if (adView != null) {
                val hashCode = adView.hashCode()
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.a0.a.put(hashCode, adView)
                viewId = hashCode
            } else {
                viewId = null
            }
            // The releaser is built on both paths but is returned only together with a registered
            // view. A null result leaves the caller nothing to release.
            val releaser = AdViewReleaser(viewId, mraidViewRef, staticViewRef, scopeRef)
            return if (viewId != null) {
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.s(
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.p(viewId),
                    releaser
                )
            } else {
                null
            }
        }

        /**
         * Adds the Moloco user agent header to the request.
         */
        @JvmStatic
        fun m(request: RequestBuilder, mediator: MediationInfo?) {
            // Builds a list of semicolon-terminated tokens. The fixed SDK token comes first, then
            // Mediator/<name> only when mediation info is given, then Android/<release> when the
            // OS release is known. With mediator M on release R the value ends
            // ";Mediator/M;Android/R;"; with neither, only the SDK token remains.
            val release = Build.VERSION.RELEASE
            val sb = StringBuilder()
            sb.append("MolocoSDK/4.7.0;")
            if (mediator != null) {
                sb.append("Mediator/" + mediator.name + ";")
            }
            if (release != null) {
                sb.append("Android/" + release + ";")
            }
            // header sets the custom user-agent header on the builder, with the token list as its
            // value.
            request.header("X-Moloco-User-Agent", sb.toString())
        }

        /**
         * Logs the data protection state applied for a mediation network.
         */
        @JvmStatic
        fun n(mediationNetwork: Network, dataProtection: DataProtection, granted: Boolean) {
            // Only GDPR is labelled OptIn; every other protection is labelled OptOut. granted is
            // appended as true or false, so DoNotSell with granted true logs "OptOut: true".
            val state = (if (dataProtection == DataProtection.GDPR) "OptIn: " else "OptOut: ") + granted
            MediationUtils.log(
                LogLevel.DEBUG,
                "MAds SDK - AdMob - Setting " + mediationNetwork.name + " Data Protection - " + dataProtection + " - " + state
            )
        }

        /**
         * Composes an overlay: a square box at the close alignment, an optional CTA button, and
         * animated content built from ui.r. Change tracking gives each parameter a 3-bit slot in
         * dirty, starting at bit 1. The composer query sets 4 when it reports a change and 2 when
         * it does not, unless the caller's changed already fills that slot.
         */
        @JvmStatic
        fun o(
            overlayState: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.v,
            modifier: UiModifier?,
            onClick: () -> Any?,
            canClick: Boolean,
            iconColor: Long,
            size: Long,
            backgroundColor: Long,
            buttonConfig: d0?,
            onCtaClick: () -> Any?,
            composer: UiComposer,
            changed: Int,
        ) {
            composer.startRestartable(1730954989)
            // overlayState uses slot mask 6, adding 2 when unchanged and 4 when changed. The same
            // pattern repeats with modifier at 0x30 (16 or 32), onClick at 0x180 (128 or 256), and
            // so on up to onCtaClick at 0x6000000.
            var dirty = if ((changed and 6) == 0) (if (composer.changed(overlayState)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changed(modifier)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changedInstance(onClick)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.changedBoolean(canClick)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.changedLong(iconColor)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composer.changedLong(size)) 131072 else 65536)
            }
            if ((0x180000 and changed) == 0) {
                dirty = dirty or (if (composer.changedLong(backgroundColor)) 1048576 else 524288)
            }
            if ((0xc00000 and changed) == 0) {
                dirty = dirty or (if (composer.changed(buttonConfig)) 8388608 else 4194304)
            }
            val finalDirty = if ((0x6000000 and changed) == 0) dirty or (if (composer.changedInstance(onCtaClick)) 67108864 else 33554432) else dirty
            // 0x2492493 selects bit 0 and the lowest bit of each of the nine slots, and 38347922
            // is 0x2492492. The body is skipped only when bit 0 is clear, every slot's lowest bit
            // is set (the unchanged value 2 sets it, 4 does not), and the composer allows
            // skipping.
            if ((finalDirty and 0x2492493) == 38347922 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                // Only bookkeeping happens inside the defaults block, because no parameter of this
                // function has a default.
                composer.startDefaults()
                if ((changed and 1) != 0 && !composer.defaultsInvalid()) {
                    composer.skipToGroupEnd()
                }
                composer.endDefaults()
                // The outer box is a square: size gives both its width and its height.
                val boxModifier = androidx.compose.foundation.layout.c.f(
                    androidx.compose.foundation.layout.c.b,
                    DpSizes.width(size),
                    DpSizes.height(size)
                )
                val alignment = Alignments.closeAlignment
                composer.startReplaceable(733328855)
                val policy = BoxPolicies.rememberPolicy(alignment, false, composer)
                composer.startReplaceable(-1323940314)
                val keyHash = ComposeResources.currentKeyHash(composer)
                val locals = composer.currentLocals()
                val factory = UiNodeSetters.factory
                val content = Materializers.materializerOf(boxModifier)
                // A new node is created while inserting and the existing one is reused otherwise.
                // The layout policy and composition locals are then written to that node through
                // Updaters, so both paths end with current values.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Updaters.update(composer, policy, UiNodeSetters.setPolicy)
                Updaters.update(composer, locals, UiNodeSetters.setLocals)
                val setKeyHash = UiNodeSetters.setKeyHash
                // The key hash is written when inserting or when it differs from the remembered
                // value, so an unchanged node skips that write.
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    NodeHelpers.setKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                content.invoke(UpdaterScope(composer), composer, 0)
                composer.startReplaceable(2058660585)
                composer.startReplaceable(523924163)
                // The CTA appears only when the overlay state is an s, a button config exists and
                // the state's a flag is true. The state's b and c values go straight to f0.n.
                if (overlayState is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.s && buttonConfig != null) {
                    if (overlayState.a) {
                        // The flags carry two slots across. buttonConfig's slot at bits 22-24,
                        // shifted right by 21 and masked with 0xe, lands in the callee's first
                        // slot. onCtaClick's slot at bits 25-27, shifted by 15 and masked with
                        // 0x1c00, lands in its fourth slot, matching the argument order.
                        com.moloco.sdk.internal.publisher.f0.n(
                            buttonConfig,
                            overlayState.b,
                            overlayState.c,
                            onCtaClick,
                            composer,
                            ((finalDirty shr 21) and 0xe) or ((finalDirty shr 15) and 0x1c00)
                        )
                    }
                }
                composer.endGroup(false)
                // The animated content receives the overlayState and modifier slots unchanged
                // (masks 0xe and 0x70) plus 0x6000 for the lambda argument. The lambda is built
                // from ui.r with onClick, canClick, iconColor, size and backgroundColor.
                Transitions.animateContent(
                    overlayState,
                    modifier,
                    null,
                    null,
                    ComposableLambdas.rememberLambda(
                        composer,
                        1810312736,
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.r(onClick, canClick, iconColor, size, backgroundColor)
                    ),
                    composer,
                    (finalDirty and 0xe) or 0x6000 or (finalDirty and 0x70),
                    12
                )
                ComposeGroups.endGroups(composer, false, true, false, false)
            }
            // A non-null restart scope gets a block built from ui.q with every argument and the
            // caller's original changed value, not the computed dirty mask.
            val scope = composer.endRestartable()
            if (scope != null) {
                scope.block = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.q(
                    overlayState, modifier, onClick, canClick, iconColor, size, backgroundColor, buttonConfig, onCtaClick, changed
                )
            }
        }

        /**
         * Composes a whole ad: a box in backgroundColor whose content animates over the ad's state
         * flow, with optional CTA and privacy buttons on top. The defaults bits are 2 for the
         * empty modifier, 0x40 to reuse bannerContent as staticContent, 0x400 to build the VAST
         * icon slot with d(null, null, composer, 3), and 0x2000 to show the privacy button.
         */
        @JvmStatic
        fun p(
            ad: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.u,
            modifier: UiModifier?,
            backgroundColor: Long,
            muteButton: ((Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> Any?)?,
            companionContent: ((Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> Any?)?,
            bannerContent: ((Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> Any?)?,
            staticContent: ((Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> Any?)?,
            ctaButton: ((Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> Any?)?,
            linearOptions: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.k?,
            progressBar: ((Any?, Any?, Any?, Any?, Any?) -> Any?)?,
            vastIcon: ((Any?, Any?, Any?, Any?, Any?, Any?) -> Any?)?,
            countdownButton: ((Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> Any?)?,
            renderHost: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.v?,
            showPrivacyButton: Boolean,
            composer: UiComposer,
            changed: Int,
            defaults: Int,
        ) {
            val stableChanged = 6
            composer.startRestartable(1488753766)
            // Change slots are spread over two masks. dirty holds ad through progressBar, and
            // dirty1 holds vastIcon, countdownButton, renderHost and showPrivacyButton in its own
            // slots starting at bit 1.
            var dirty = (if (composer.changed(ad)) 4 else 2) or changed
            val noModifier = defaults and 2
            var actualModifier = modifier
            // A defaulted modifier sets its slot to 0x30 without asking the composer.
            dirty = if (noModifier != 0) dirty or 0x30 else dirty or (if (composer.changed(modifier)) 32 else 16)
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changedLong(backgroundColor)) 256 else 128)
            }
            dirty = dirty or (if (composer.changedInstance(muteButton)) 2048 else 1024)
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.changedInstance(companionContent)) 16384 else 8192)
            }
            if ((changed and 0x30000) == 0) {
                dirty = dirty or (if (composer.changedInstance(bannerContent)) 131072 else 65536)
            }
            var actualStaticContent = staticContent
            // staticContent is reported as changed only when its default bit 0x40 is clear and the
            // instance differs. A defaulted one always gets 524288, which is bit 19, the lowest
            // bit of its slot at bits 19-21.
            dirty = dirty or (if ((defaults and 0x40) == 0 && composer.changedInstance(staticContent)) 1048576 else 524288)
            if ((changed and 0xc00000) == 0) {
                dirty = dirty or (if (composer.changedInstance(ctaButton)) 8388608 else 4194304)
            }
            dirty = dirty or (if (composer.changed(linearOptions)) 67108864 else 33554432)
            if ((changed and 0x30000000) == 0) {
                dirty = dirty or (if (composer.changedInstance(progressBar)) 536870912 else 268435456)
            }
            var actualVastIcon = vastIcon
            var dirty1 = if ((defaults and 0x400) == 0 && composer.changedInstance(vastIcon)) 4 else 2
            dirty1 = dirty1 or (if (composer.changedInstance(countdownButton)) 32 else 16) or (if (composer.changed(renderHost)) 256 else 128)
            val noPrivacyButton = defaults and 0x2000
            dirty1 = if (noPrivacyButton != 0) dirty1 or 0xc00 else dirty1 or (if (composer.changedBoolean(showPrivacyButton)) 2048 else 1024)
            var showPrivacy = showPrivacyButton
            // Both masks must report every slot unchanged. 0x12492493 covers bit 0 and ten slots
            // of dirty, with 306783378 equal to 0x12492492. 0x493 covers bit 0 and four slots of
            // dirty1, with 1170 equal to 0x492.
            if ((dirty and 0x12492493) == 306783378 && (dirty1 and 0x493) == 1170 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                composer.startDefaults()
                val emptyModifier = ModifierRoot.empty
                // With bit 0 of changed set and defaults still valid, the passed values are kept
                // and only the staticContent slot is cleared. Otherwise each defaulted argument is
                // replaced below.
                if ((changed and 1) != 0 && !composer.defaultsInvalid()) {
                    composer.skipToGroupEnd()
                    if ((defaults and 0x40) != 0) {
                        // Clearing 0x380000 drops the change bits of the staticContent slot. The
                        // value actually used is bannerContent, so the passed staticContent's
                        // change status must not count.
                        dirty = dirty and 0x380000.inv()
                    }
                } else {
                    if (noModifier != 0) {
                        actualModifier = emptyModifier
                    }
                    if ((defaults and 0x40) != 0) {
                        dirty = dirty and 0x380000.inv()
                        actualStaticContent = bannerContent
                    }
                    if ((defaults and 0x400) != 0) {
                        // The default VAST icon slot is built with defaults 3, which gives corner
                        // alignment and padding of 4.
                        actualVastIcon = d(null, null, composer, 3)
                    }
                    if (noPrivacyButton != 0) {
                        // A defaulted showPrivacyButton means the privacy button is shown.
                        showPrivacy = true
                    }
                }
                composer.endDefaults()
                // actualModifier is forced non-null here. A null modifier is therefore allowed
                // only when defaults bit 2 supplies the empty one; otherwise this throws
                // NullPointerException.
                val boxModifier = androidx.compose.foundation.a.b(
                    actualModifier!!.then(androidx.compose.foundation.layout.c.b),
                    backgroundColor,
                    Shapes.rectangle
                )
                composer.startReplaceable(733328855)
                val policy = BoxPolicies.rememberPolicy(Alignments.contentAlignment, false, composer)
                composer.startReplaceable(-1323940314)
                val keyHash = ComposeResources.currentKeyHash(composer)
                val locals = composer.currentLocals()
                val factory = UiNodeSetters.factory
                val content = Materializers.materializerOf(boxModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Updaters.update(composer, policy, UiNodeSetters.setPolicy)
                Updaters.update(composer, locals, UiNodeSetters.setLocals)
                val setKeyHash = UiNodeSetters.setKeyHash
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    NodeHelpers.setKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                content.invoke(UpdaterScope(composer), composer, 0)
                composer.startReplaceable(2058660585)
                // ad is cast to n without a check, so any other implementation throws
                // ClassCastException. The n's f flow is read through d.a, and its current value
                // drives both the animated content and the call to k.o.
                val adNode = ad as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.n
                val adStateFlow = adNode.f
                val adState = androidx.compose.runtime.d.a(adStateFlow, composer, 0)
                // The animated content's lambda is built from compose.v with linearOptions, the
                // mute, progress, VAST icon and countdown slots, renderHost and the ad.
                Transitions.animateContent(
                    adState.value as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.t,
                    null,
                    null,
                    null,
                    ComposableLambdas.rememberLambda(
                        composer,
                        462706589,
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.v(
                            linearOptions, muteButton, progressBar, actualVastIcon, countdownButton, renderHost, ad
                        )
                    ),
                    composer,
                    24576,
                    14
                )
                // k.o receives the ad, the current state and the banner, companion and static
                // content slots. Its flags move each of those slots from dirty to that argument's
                // position in k.o.
                k.o(
                    ad,
                    adState.value as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.t,
                    bannerContent,
                    companionContent,
                    actualStaticContent,
                    composer,
                    ((dirty shl 3) and 0x70) or 6 or ((dirty shr 6) and 0x1c00) or (dirty and 0xe000) or ((dirty shr 3) and 0x70000),
                    0
                )
                composer.startReplaceable(-1443718711)
                val emptyMarker = ComposerEmpty.marker
                val boxScope = androidx.compose.foundation.layout.a.a
                // The CTA button is composed only when ctaButton is given. Its visibility is the
                // n's g flow read through d.a and cast to Boolean.
                if (ctaButton != null) {
                    val ctaVisible = androidx.compose.runtime.d.a(adNode.g, composer, 0).value as Boolean
                    composer.startReplaceable(1864320883)
                    // adChanged is true when ad's slot reads 4. The remembered
                    // ad::onButtonRendered and ad::onCTA references are then replaced so they
                    // point at the current ad; otherwise the stored ones are reused.
                    val adChanged = (dirty and 0xe) == 4
                    var onButtonRendered = composer.rememberedValue()
                    if (adChanged || onButtonRendered === emptyMarker) {
                        onButtonRendered = ad::onButtonRendered
                        composer.updateRememberedValue(onButtonRendered)
                    }
                    composer.endGroup(false)
                    composer.startReplaceable(1864322376)
                    var onCta = composer.rememberedValue()
                    if (adChanged || onCta === emptyMarker) {
                        onCta = ad::onCTA
                        composer.updateRememberedValue(onCta)
                    }
                    composer.endGroup(false)
                    ctaButton.invoke(boxScope, ctaVisible, adStateFlow, onButtonRendered, onCta, composer, stableChanged)
                }
                composer.endGroup(false)
                composer.startReplaceable(-1443709635)
                // The privacy button sits at the corner alignment with 12 of padding. Its click
                // handler is built by ui.a from the link opener taken from the service locator.
                if (showPrivacy) {
                    val privacyModifier = androidx.compose.foundation.layout.b.c(
                        androidx.compose.foundation.layout.a.a(emptyModifier, Alignments.cornerAlignment),
                        12.0f
                    )
                    composer.startReplaceable(-1665380566)
                    val linkOpener = com.moloco.sdk.service_locator.h.a()
                    composer.startReplaceable(-819746537)
                    // The handler is rebuilt only when the opener instance changes; the fixed URL
                    // enters only this change check.
                    val openerChanged = composer.changedInstance(linkOpener) or
                        composer.changed("https://cdn-f.adsmoloco.com/moloco-cdn/privacy.html")
                    var openPrivacy = composer.rememberedValue()
                    if (openerChanged || openPrivacy === emptyMarker) {
                        openPrivacy = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.a(linkOpener, 0)
                        composer.updateRememberedValue(openPrivacy)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onPrivacyClick = openPrivacy as (Any?) -> Unit
                    composer.endGroup(false)
                    val privacyButton = ComposableLambdas.rememberLambda(
                        composer,
                        781429248,
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.c(privacyModifier, onPrivacyClick)
                    )
                    composer.endGroup(false)
                    composer.startReplaceable(-1443703628)
                    val adChanged = (dirty and 0xe) == 4
                    var onPrivacyRendered = composer.rememberedValue()
                    if (adChanged || onPrivacyRendered === emptyMarker) {
                        onPrivacyRendered = ad::onButtonRendered
                        composer.updateRememberedValue(onPrivacyRendered)
                    }
                    composer.endGroup(false)
                    // The privacy button reports through ad::onButtonRendered, the same callback
                    // the CTA slot uses.
                    privacyButton.invoke(boxScope, onPrivacyRendered, adStateFlow, composer, stableChanged)
                }
                ComposeGroups.endGroups(composer, false, false, true, false)
                composer.endGroup(false)
            }
            // The restart block stores the resolved modifier, staticContent, vastIcon and
            // showPrivacy together with the original changed and defaults, so a restart feeds the
            // resolved values back in.
            val scope = composer.endRestartable()
            if (scope != null) {
                scope.block = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.u(
                    ad, actualModifier, backgroundColor, muteButton, companionContent, bannerContent, actualStaticContent,
                    ctaButton, linearOptions, progressBar, actualVastIcon, countdownButton, renderHost, showPrivacy,
                    changed, defaults
                )
            }
        }

        /**
         * Composes the linear video: a launched start effect, a box holding the player from m0.a,
         * and optional countdown, mute, progress and VAST-icon slots over it. Three states live
         * only in this composition: controls visibility starting false, the countdown starting at
         * render.l.a, and the progress starting at render.u(true). Callbacks bound to linearAd are
         * remembered and rebuilt when the ad's slot reads 4.
         */
        @JvmStatic
        fun q(
            linearAd: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.g,
            onClick: (() -> Any?)?,
            modifier: UiModifier?,
            muteButton: ((Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> Any?)?,
            progressBar: ((Any?, Any?, Any?, Any?, Any?) -> Any?)?,
            vastIcon: ((Any?, Any?, Any?, Any?, Any?, Any?) -> Any?)?,
            countdownButton: ((Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> Any?)?,
            renderHost: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.v?,
            onClose: () -> Any?,
            composer: UiComposer,
            changed: Int,
        ) {
            val stableChanged = 6
            composer.startRestartable(-1913678167)
            // linearAd takes slot 0, onClick slot 1, muteButton slot 3, progressBar 4, vastIcon 5,
            // countdownButton 6, renderHost 7 and onClose 8. Bits 7-9 come only from the caller's
            // changed.
            val dirty = changed or (if (composer.changed(linearAd)) 4 else 2) or
                (if (composer.changedInstance(onClick)) 32 else 16) or
                (if (composer.changedInstance(muteButton)) 2048 else 1024) or
                (if (composer.changedInstance(progressBar)) 16384 else 8192) or
                (if (composer.changedInstance(vastIcon)) 131072 else 65536) or
                (if (composer.changedInstance(countdownButton)) 1048576 else 524288) or
                (if (composer.changed(renderHost)) 8388608 else 4194304) or
                (if (composer.changedInstance(onClose)) 67108864 else 33554432)
            if ((dirty and 0x2492493) == 38347922 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                composer.startReplaceable(1664827545)
                val adChanged = (dirty and 0xe) == 4
                var startEffect = composer.rememberedValue()
                val emptyMarker = ComposerEmpty.marker
                // The start effect is built from compose.h for this linearAd. It is rebuilt only
                // when the ad's slot reads 4 or nothing has been remembered yet.
                if (adChanged || startEffect === emptyMarker) {
                    startEffect = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.h(linearAd, null, 0)
                    composer.updateRememberedValue(startEffect)
                }
                composer.endGroup(false)
                Effects.launched(composer, Unit, startEffect as Function2<*, *, *>)
                composer.startReplaceable(733328855)
                val policy = BoxPolicies.rememberPolicy(Alignments.contentAlignment, false, composer)
                composer.startReplaceable(-1323940314)
                val keyHash = ComposeResources.currentKeyHash(composer)
                val locals = composer.currentLocals()
                val factory = UiNodeSetters.factory
                val content = Materializers.materializerOf(modifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Updaters.update(composer, policy, UiNodeSetters.setPolicy)
                Updaters.update(composer, locals, UiNodeSetters.setLocals)
                val setKeyHash = UiNodeSetters.setKeyHash
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    NodeHelpers.setKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                content.invoke(UpdaterScope(composer), composer, 0)
                composer.startReplaceable(2058660585)
                // Playback progress and mute state are read from linearAd's m and k flows through
                // d.a. Their values go to the player and to the mute slot.
                val playback = androidx.compose.runtime.d.a(linearAd.m, composer, 0)
                val muted = androidx.compose.runtime.d.a(linearAd.k, composer, 0)
                composer.startReplaceable(1087103523)
                // Each of the three local states is created once, when its slot still holds the
                // empty marker, and then carries over between recompositions. Unlike the
                // callbacks, they are not reset when the ad changes.
                var controlsValue = composer.rememberedValue()
                if (controlsValue === emptyMarker) {
                    controlsValue = androidx.compose.runtime.d.g(false)
                    composer.updateRememberedValue(controlsValue)
                }
                val controlsState = controlsValue as MutableObservedState
                composer.endGroup(false)
                composer.startReplaceable(1087106315)
                var countdownValue = composer.rememberedValue()
                if (countdownValue === emptyMarker) {
                    countdownValue = androidx.compose.runtime.d.g(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.l.a)
                    composer.updateRememberedValue(countdownValue)
                }
                val countdownState = countdownValue as MutableObservedState
                composer.endGroup(false)
                composer.startReplaceable(1087112304)
                var progressValue = composer.rememberedValue()
                if (progressValue === emptyMarker) {
                    progressValue = androidx.compose.runtime.d.g(
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.u(true)
                    )
                    composer.updateRememberedValue(progressValue)
                }
                val progressState = progressValue as MutableObservedState
                composer.endGroup(false)
                // The player gets the ad's q and p values directly, without remembering them, so
                // they are read again on every composition.
                val videoUrl = linearAd.q
                val autoPlay = linearAd.p
                val initialProgress = progressState.value as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.u
                val playbackProgress = playback.value as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.u
                val isMuted = muted.value as Boolean
                composer.startReplaceable(1087122634)
                var onControlsChange = composer.rememberedValue()
                if (adChanged || onControlsChange === emptyMarker) {
                    onControlsChange = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.f(linearAd, controlsState, 0)
                    composer.updateRememberedValue(onControlsChange)
                }
                @Suppress("UNCHECKED_CAST")
                val controlsCallback = onControlsChange as (Any?) -> Unit
                composer.endGroup(false)
                composer.startReplaceable(1087126542)
                var onPlaybackEvent = composer.rememberedValue()
                if (adChanged || onPlaybackEvent === emptyMarker) {
                    // The playback callback is a SwitchFunction1 over linearAd and is rebuilt
                    // whenever the ad changes.
                    onPlaybackEvent = com.velsavio.baconandroidsdk.internal.age.policy.SwitchFunction1(linearAd, 12)
                    composer.updateRememberedValue(onPlaybackEvent)
                }
                @Suppress("UNCHECKED_CAST")
                val playbackCallback = onPlaybackEvent as (Any?) -> Unit
                composer.endGroup(false)
                composer.startReplaceable(1087134824)
                var onCountdownChange = composer.rememberedValue()
                if (adChanged || onCountdownChange === emptyMarker) {
                    onCountdownChange = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.f(linearAd, countdownState, 1)
                    composer.updateRememberedValue(onCountdownChange)
                }
                @Suppress("UNCHECKED_CAST")
                val countdownCallback = onCountdownChange as (Any?) -> Unit
                composer.endGroup(false)
                composer.startReplaceable(1087138431)
                var onError = composer.rememberedValue()
                if (adChanged || onError === emptyMarker) {
                    onError = linearAd::onError
                    composer.updateRememberedValue(onError)
                }
                composer.endGroup(false)
                @Suppress("UNCHECKED_CAST")
                val errorCallback = onError as (Any?) -> Unit
                val fillModifier = androidx.compose.foundation.layout.a.b()
                composer.startReplaceable(1087142612)
                // The click handler depends on both the ad and onClick. It is rebuilt when the
                // ad's slot reads 4 or onClick's slot (mask 0x70) reads 32.
                val clickChanged = adChanged or ((dirty and 0x70) == 32)
                var clickHandler = composer.rememberedValue()
                if (clickChanged || clickHandler === emptyMarker) {
                    clickHandler = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.a(onClick, linearAd, null, 2)
                    composer.updateRememberedValue(clickHandler)
                }
                composer.endGroup(false)
                // The handler is attached through pointerInput keyed on Unit, on top of the fill
                // modifier that the player receives.
                val clickModifier = PointerInputs.pointerInput(fillModifier, Unit, clickHandler as Function2<*, *, *>)
                // The only flags passed are dirty and 0x1c00000, renderHost's slot at bits 22-24.
                // It stays in place because renderHost is the eighth argument of m0.a, just as it
                // is here.
                m0.a(
                    videoUrl,
                    autoPlay,
                    initialProgress,
                    playbackProgress,
                    isMuted,
                    controlsCallback,
                    playbackCallback,
                    renderHost,
                    countdownCallback,
                    errorCallback,
                    clickModifier,
                    composer,
                    dirty and 0x1c00000
                )
                composer.startReplaceable(1087152169)
                val boxScope = androidx.compose.foundation.layout.a.a
                if (countdownButton != null) {
                    composer.startReplaceable(1376164556)
                    var onProgress = composer.rememberedValue()
                    if (onProgress === emptyMarker) {
                        // onProgress is built once by rewardedcountdowntimer.c over progressState
                        // and is not rebuilt when the ad changes.
                        onProgress = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer.c(progressState, 1)
                        composer.updateRememberedValue(onProgress)
                    }
                    composer.endGroup(false)
                    val controlsVisible = controlsState.value as Boolean
                    // The flags move onClose's slot from bits 25-27 to bits 13-15 ((dirty shr 12)
                    // and 0xe000), which is its fifth argument position, and add the fixed bits
                    // 0xc06.
                    countdownButton.invoke(
                        boxScope,
                        controlsVisible,
                        countdownState.value as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.o,
                        onProgress,
                        onClose,
                        composer,
                        ((dirty shr 12) and 0xe000) or 0xc06
                    )
                }
                composer.endGroup(false)
                // The mute slot shows while controls are visible or while the countdown state is
                // not yet a render.k. Once it becomes one and the controls are hidden, showMute is
                // false.
                val countdownFinished = (countdownState.value as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.o) is
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.k
                val showMute = controlsState.value as Boolean || !countdownFinished
                composer.startReplaceable(1087171337)
                if (muteButton != null) {
                    val mutedValue = muted.value as Boolean
                    composer.startReplaceable(1376183992)
                    var onReplay = composer.rememberedValue()
                    if (adChanged || onReplay === emptyMarker) {
                        // The replay callback is built by compat.c over linearAd and, like
                        // onMuteChange, is replaced when the ad changes.
                        onReplay = com.velsavio.baconandroidsdk.internal.compat.c(linearAd, 6)
                        composer.updateRememberedValue(onReplay)
                    }
                    composer.endGroup(false)
                    composer.startReplaceable(1376189411)
                    var onMuteChange = composer.rememberedValue()
                    if (adChanged || onMuteChange === emptyMarker) {
                        onMuteChange = linearAd::onMuteChange
                        composer.updateRememberedValue(onMuteChange)
                    }
                    composer.endGroup(false)
                    muteButton.invoke(boxScope, showMute, mutedValue, onReplay, onMuteChange, composer, stableChanged)
                }
                composer.endGroup(false)
                composer.startReplaceable(1087179946)
                // The progress slot gets the controls flag and the countdown state, read fresh on
                // each composition.
                if (progressBar != null) {
                    val controlsVisible = controlsState.value as Boolean
                    progressBar.invoke(
                        boxScope,
                        controlsVisible,
                        countdownState.value as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.o,
                        composer,
                        stableChanged
                    )
                }
                composer.endGroup(false)
                composer.startReplaceable(1087182738)
                // The VAST icon reads linearAd's v flow through d.a. It receives the ad's
                // privacy-icon displayed and click callbacks, both refreshed when the ad changes.
                if (vastIcon != null) {
                    val iconState = androidx.compose.runtime.d.a(linearAd.v, composer, 0).value as
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.r
                    composer.startReplaceable(1376198609)
                    var onIconDisplayed = composer.rememberedValue()
                    if (adChanged || onIconDisplayed === emptyMarker) {
                        onIconDisplayed = linearAd::onVastPrivacyIconDisplayed
                        composer.updateRememberedValue(onIconDisplayed)
                    }
                    composer.endGroup(false)
                    composer.startReplaceable(1376200365)
                    var onIconClick = composer.rememberedValue()
                    if (adChanged || onIconClick === emptyMarker) {
                        onIconClick = linearAd::onVastPrivacyIconClick
                        composer.updateRememberedValue(onIconClick)
                    }
                    composer.endGroup(false)
                    vastIcon.invoke(boxScope, iconState, onIconDisplayed, onIconClick, composer, stableChanged)
                }
                ComposeGroups.endGroups(composer, false, false, true, false)
                composer.endGroup(false)
            }
            // The restart block keeps the caller's arguments and original changed value, not the
            // computed dirty mask.
            val scope = composer.endRestartable()
            if (scope != null) {
                scope.block = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.g(
                    linearAd, onClick, modifier, muteButton, progressBar, vastIcon, countdownButton, renderHost, onClose, changed
                )
            }
        }

        /**
         * Composes a countdown timer. A remembered coroutine scope drives a StateFlow built by
         * t0.a from the initial value and timerFlow, and its collected value goes to content along
         * with the latest onFinished. A launched effect built from ui.n works over the collected
         * state. The box scope counts as slot 0 and the constant true as slot 2.
         */
        @JvmStatic
        fun r(
            initialState: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.u,
            canSkip: Boolean,
            onFinished: () -> Any?,
            onClick: () -> Any?,
            onRendered: (Any?) -> Any?,
            content: (Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> Any?,
            enabled: Boolean,
            timerFlow: Flow<*>?,
            composer: UiComposer,
            changed: Int,
        ) {
            val initialValue = initialState.a
            composer.startRestartable(1211286303)
            val boxScope = androidx.compose.foundation.layout.a.a
            var dirty = if ((changed and 6) == 0) (if (composer.changed(boxScope)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changed(initialState)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changedBoolean(true)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.changedBoolean(canSkip)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.changedInstance(onFinished)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composer.changedInstance(onClick)) 131072 else 65536)
            }
            if ((0x180000 and changed) == 0) {
                dirty = dirty or (if (composer.changedInstance(onRendered)) 1048576 else 524288)
            }
            if ((0xc00000 and changed) == 0) {
                dirty = dirty or (if (composer.changedInstance(content)) 8388608 else 4194304)
            }
            if ((0x6000000 and changed) == 0) {
                dirty = dirty or (if (composer.changedBoolean(enabled)) 67108864 else 33554432)
            }
            if ((0x30000000 and changed) == 0) {
                dirty = dirty or (if (composer.changedInstance(timerFlow)) 536870912 else 268435456)
            }
            if ((0x12492493 and dirty) == 306783378 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                composer.startReplaceable(773894976)
                composer.startReplaceable(-492369756)
                var holder = composer.rememberedValue()
                val emptyMarker = ComposerEmpty.marker
                if (holder === emptyMarker) {
                    // The coroutine scope is created once through Effects.createScope and kept in
                    // a ScopeHolder, so every recomposition hands the same scope to t0.a.
                    val scopeHolder = ScopeHolder(Effects.createScope(EmptyCoroutineContext, composer))
                    composer.updateRememberedValue(scopeHolder)
                    holder = scopeHolder
                }
                composer.endGroup(false)
                val coroutineScope = (holder as ScopeHolder).scope
                composer.endGroup(false)
                composer.startReplaceable(1117957914)
                // The timer flow is rebuilt when initialState's slot reads 32 or timerFlow
                // changes; otherwise the remembered flow carries over. Its start value is taken
                // from initialState.a, so that field must be a ProgressValue or the cast throws.
                val flowChanged = ((dirty and 0x70) == 32) or composer.changed(timerFlow)
                var timerStateFlow = composer.rememberedValue()
                if (flowChanged || timerStateFlow === emptyMarker) {
                    timerStateFlow = t0.a((initialValue as ProgressValue).value, coroutineScope, timerFlow)
                    composer.updateRememberedValue(timerStateFlow)
                }
                val timerState = timerStateFlow as StateFlow<*>
                composer.endGroup(false)
                val collected = StateCollectors.collect(timerState, composer, 0)
                // onFinished passes through d.h on every composition. The finish effect is rebuilt
                // when the collected state or that holder changes, so a new callback does not
                // rebuild the timer flow.
                val latestOnFinished = androidx.compose.runtime.d.h(onFinished, composer)
                composer.startReplaceable(1117966956)
                val effectChanged = composer.changed(collected) or composer.changed(latestOnFinished)
                var finishEffect = composer.rememberedValue()
                if (effectChanged || finishEffect === emptyMarker) {
                    finishEffect = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.n(collected, latestOnFinished, null, 1)
                    composer.updateRememberedValue(finishEffect)
                }
                composer.endGroup(false)
                Effects.launched(composer, Unit, finishEffect as Function2<*, *, *>)
                // A fresh ProgressValue is made from the collected value each time, so content
                // gets the starting value and the current value as two separate arguments.
                val currentValue = ProgressValue((collected.value as ProgressValue).value)
                val latestCallback = latestOnFinished.value as Function0<*>
                val shifted = dirty shr 6
                // The flags move slots into content's argument order. boxScope stays under 0xe,
                // canSkip moves from bits 10-12 to 4-6, the constant true stays under 0x380,
                // onClick and onRendered drop by 6 bits, enabled moves from bits 25-27 to 16-18,
                // and content's own slot is shifted left by 6 into bits 28-30.
                content.invoke(
                    boxScope,
                    canSkip,
                    true,
                    onClick,
                    onRendered,
                    enabled,
                    initialValue,
                    currentValue,
                    latestCallback,
                    composer,
                    (dirty and 0xe) or (shifted and 0x70) or (dirty and 0x380) or (shifted and 0x1c00) or (shifted and 0xe000) or
                        ((dirty shr 9) and 0x70000) or ((dirty shl 6) and 0x70000000)
                )
            }
            val scope = composer.endRestartable()
            if (scope != null) {
                scope.block = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.a0(
                    initialState, canSkip, onFinished, onClick, onRendered, content, enabled, timerFlow, changed
                )
            }
        }

        /**
         * Closes the fullscreen activity. It clears d, sets the shared g state to false before
         * dropping it so holders of that state see false, finishes the activity held in e, then
         * clears e and f.
         */
        @JvmStatic
        fun s() {
            MolocoLogger.info("FullscreenWebviewActivity", "Closing ad")
            FullscreenWebviewActivity.d.clear()
            val shownState = FullscreenWebviewActivity.g
            if (shownState != null) {
                shownState.value = false
            }
            FullscreenWebviewActivity.g = null
            // finish is called only on an activity that is neither finishing nor destroyed, so a
            // second close does not finish it again.
            val activity: Activity? = FullscreenWebviewActivity.e.get() as FullscreenWebviewActivity?
            if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                activity.finish()
            }
            FullscreenWebviewActivity.e.clear()
            FullscreenWebviewActivity.f.clear()
        }

        /**
         * Builds privacy settings through the three-argument constructor that takes boxed Boolean
         * types, which lets null be passed for unset values. GDPR fills only the first argument
         * with granted and DoNotSell only the third; the middle one is always null. Any other
         * protection throws NoWhenBranchMatchedException, and getConstructor throws
         * NoSuchMethodException when no such constructor exists.
         */
        @JvmStatic
        @Throws(
            IllegalAccessException::class,
            InstantiationException::class,
            NoSuchMethodException::class,
            java.lang.reflect.InvocationTargetException::class
        )
        fun t(consentProtection: DataProtection, granted: Boolean): Any {
            val constructor = MolocoPrivacy.PrivacySettings::class.java.getConstructor(
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType
            )
            return when (consentProtection) {
                DataProtection.GDPR -> constructor.newInstance(granted, null, null)
                DataProtection.DoNotSell -> constructor.newInstance(null, null, granted)
                else -> throw NoWhenBranchMatchedException()
            }
        }

        /**
         * Fetches the media of one image asset on Dispatchers.IO through MediaFetchTask. Only a
         * media.h result counts as fetched: the absolute path of its a is parsed into a Uri and
         * returned in a j together with the asset.
         */
        @JvmStatic
        suspend fun u(
            imageAsset: com.moloco.sdk.internal.publisher.nativead.model.b,
            mediaService: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.j,
        ): Any {
            val url = imageAsset.c
            @Suppress("UNCHECKED_CAST")
            val result = withContext(Dispatchers.IO, MediaFetchTask(url, mediaService, null, 3) as suspend CoroutineScope.() -> Any?)
            if (result is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.h) {
                val uri: Uri
                try {
                    MolocoLogger.info("PrepareNativeAssets", "Successfully loaded image asset media")
                    val absolutePath = result.a.absolutePath
                    // An exception while building the Uri gives the prepare error. Any fetch
                    // result other than media.h falls through to the fetch error below, so each
                    // outcome is either a y or an x.
                    uri = Uri.parse(absolutePath)
                } catch (e: Exception) {
                    MolocoLogger.warn("PrepareNativeAssets", "Failed to prepare image asset", e)
                    return com.moloco.sdk.internal.x(
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.f.NATIVE_AD_IMAGE_PREPARE_ASSET_UNKNOWN_ERROR
                    )
                }
                return com.moloco.sdk.internal.y(com.moloco.sdk.internal.publisher.nativead.model.j(imageAsset, uri))
            }
            MolocoLogger.warn("PrepareNativeAssets", "Failed to fetch image asset media")
            return com.moloco.sdk.internal.x(
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.f.NATIVE_AD_IMAGE_ASSET_MEDIA_FETCH_ERROR
            )
        }

        /**
         * Prepares a video asset in two steps on the same downloader. First i loads from the
         * asset's c with a fixed id string and the flag true, then h prepares the media within the
         * budget. A failure in the first step becomes the fetch error and a failure in the second
         * the not-enough error.
         */
        @JvmStatic
        @JvmName("v")
        suspend fun v(
            videoAsset: com.moloco.sdk.internal.publisher.nativead.model.d,
            vastDownloader: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.x,
            timeBudget: Duration,
        ): Any {
            val loaded = vastDownloader.i(videoAsset.c, "UNKNOWN_MTID", true)
            when (loaded) {
                is com.moloco.sdk.internal.y -> {}
                is com.moloco.sdk.internal.x -> {
                    MolocoLogger.warn("PrepareNativeAssets", "Failed to fetch video asset media: " + loaded.a)
                    return com.moloco.sdk.internal.x(
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.f.NATIVE_AD_VIDEO_ASSET_MEDIA_FETCH_ERROR
                    )
                }
                else -> throw NoWhenBranchMatchedException()
            }
            // Media download may use 90% of the remaining budget.
            val mediaBudget = (timeBudget.inWholeMilliseconds * 0.9).toDuration(DurationUnit.MILLISECONDS)
            // loaded.a is the loaded ad as a render.a, and the cast throws if i put something else
            // inside its y.
            val loadedAd = loaded.a as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.a
            // h gets the reduced budget, so 2000 ms becomes 1800 ms. inWholeMilliseconds drops
            // sub-millisecond parts before the scaling.
            val prepared = vastDownloader.h(loadedAd, mediaBudget)
            return when (prepared) {
                is com.moloco.sdk.internal.y -> {
                    MolocoLogger.info("PrepareNativeAssets", "Successfully loaded video asset media")
                    com.moloco.sdk.internal.y(
                        com.moloco.sdk.internal.publisher.nativead.model.l(
                            videoAsset,
                            prepared.a as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.a
                        )
                    )
                }
                is com.moloco.sdk.internal.x -> {
                    MolocoLogger.warn("PrepareNativeAssets", "Failed to fetch video asset media: " + prepared.a)
                    com.moloco.sdk.internal.x(
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.f.NATIVE_AD_VIDEO_ASSET_MEDIA_NOT_ENOUGH_ERROR
                    )
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }

        /**
         * Returns the hex MD5 of the URL without its query string.
         */
        @JvmStatic
        fun w(url: String): String {
            // The query string is dropped before hashing while the fragment is kept, so URLs that
            // differ only in their query give the same digest. URI(url) throws URISyntaxException
            // on malformed input, and the string is rebuilt from the parsed scheme, authority,
            // path and fragment.
            val uri = URI(url)
            val normalized = URI(uri.scheme, uri.authority, uri.path, null, uri.fragment).toString()
            val digest = MessageDigest.getInstance("MD5")
            digest.update(normalized.toByteArray(Charsets.UTF_8))
            val bytes = digest.digest()
            // An MD5 digest is 16 bytes, so the result is always 32 characters from the table in
            // o0.a, two per byte with the high nibble first.
            val chars = CharArray(bytes.size * 2)
            for (index in bytes.indices) {
                val value = bytes[index].toInt()
                val position = index * 2
                val hexDigits = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.o0.a
                // Masking with 0xff before the shift keeps negative bytes in range. Byte -1
                // becomes 255 and gives index 15 for both nibbles, whereas -1 ushr 4 alone would
                // be far past the table.
                chars[position] = hexDigits[(value and 0xff) ushr 4]
                chars[position + 1] = hexDigits[value and 0xf]
            }
            return String(chars)
        }

        /**
         * Builds the PKCE code challenge for the given code verifier.
         */
        @JvmStatic
        fun x(codeVerifier: String): String? {
            // A verifier that fails z leads to u.d with a message and a null result. Otherwise its
            // ASCII bytes are hashed with SHA-256 and encoded with Base64 flags 11 (URL_SAFE 8,
            // NO_WRAP 2, NO_PADDING 1), which gives 43 characters for the 32-byte digest.
            if (z(codeVerifier)) {
                try {
                    val bytes = codeVerifier.toByteArray(Charsets.US_ASCII)
                    val digest = MessageDigest.getInstance("SHA-256")
                    digest.update(bytes, 0, bytes.size)
                    return Base64.encodeToString(digest.digest(), 11)
                } catch (e: Exception) {
                    // Any exception from hashing or encoding is rethrown wrapped in r, so callers
                    // see that type instead.
                    throw com.facebook.r(e)
                }
            }
            com.facebook.u.d("Invalid Code Verifier.")
            return null
        }

        /**
         * Returns the value for key, or null when the key is absent. getString gives numbers and
         * booleans in their text form rather than failing.
         */
        @JvmStatic
        fun y(key: String, json: JSONObject): String? {
            if (json.has(key)) {
                return json.getString(key)
            }
            return null
        }

        /**
         * A valid PKCE code verifier has 43 to 128 unreserved characters.
         */
        @JvmStatic
        fun z(codeVerifier: String?): Boolean {
            // The length must be 43 to 128 inclusive. Every character must then be -, ., _, ~ or
            // an ASCII letter or digit, so a 42-character verifier fails on length and a
            // 43-character one containing '+' fails the regex.
            if (codeVerifier != null && codeVerifier.length != 0 && codeVerifier.length >= 43 && codeVerifier.length <= 128) {
                return Regex("^[-._~A-Za-z0-9]+$").matches(codeVerifier)
            }
            return false
        }
    }
}
