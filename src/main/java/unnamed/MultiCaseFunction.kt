/*
 * Bundles many unrelated two-argument actions into one zero-argument function object: caseId picks
 * a branch of invoke, and firstArg and secondArg are cast to whatever types that branch needs. The
 * branches build keystore providers, search a composition slot table for a value to build a trace,
 * and make enum descriptors and alternative-name maps for JSON decoding. Others walk a packed set,
 * run regex matching and URL path extraction, forward to privacy and ad-handler helpers,
 * initialize mediation under a lock, and tidy up view listeners. No state is shared between
 * branches; each call reads only the two arguments and the objects they reach.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.clevertap.android.sdk.CleverTapInstanceConfig
import com.velsavio.baconandroidsdk.internal.api.deletion.UserDeletionListenerDispatcher
import com.velsavio.baconandroidsdk.internal.api.restrictions.FeatureRestrictionsListenerDispatcher
import com.velsavio.baconandroidsdk.internal.api.ForgetUserController
import com.velsavio.baconandroidsdk.model.Failure
import com.velsavio.baconandroidsdk.model.age.FeatureRestrictionsData
import com.velsavio.baconandroidsdk.model.forget.ForgetUserResult
import com.velsavio.madsandroidsdk.base.MediationAdInfo
import com.velsavio.madsandroidsdk.base.interfaces.ABaseAdHandler
import com.velsavio.madsandroidsdk.base.interfaces.ABaseBannersAdHandler
import com.velsavio.madsandroidsdk.base.interfaces.ABaseMediationAd
import com.velsavio.madsandroidsdk.base.interfaces.ABaseMediationAdBanner
import com.velsavio.madsandroidsdk.base.listener.FailureReason
import com.velsavio.madsandroidsdk.base.listener.IMAdsInitializationListener
import com.velsavio.madsandroidsdk.base.listener.InitializationFailure
import com.velsavio.madsandroidsdk.config.Configs
import com.velsavio.madsandroidsdk.config.LogMessages
import com.velsavio.madsandroidsdk.mediation.MediationInitializer
import com.velsavio.madsandroidsdk.parameters.AAdLoadParameters
import com.velsavio.madsandroidsdk.parameters.AdShowParameters
import com.velsavio.madsandroidsdk.parameters.BannerLoadParameters
import com.velsavio.madsandroidsdk.parameters.BannerShowParameters
import com.velsavio.madsandroidsdk.parameters.MAdsSetup
import com.velsavio.madsandroidsdk.privacy.networkdeletion.NetworkDeletionManager
import com.velsavio.madsandroidsdk.utils.MediationUtils
import com.velsavio.oneringandroid.logger.LogLevel
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.publisher.MolocoInitStatus
import com.moloco.sdk.publisher.MolocoInitializationListener
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind as SerialKinds
import kotlinx.serialization.json.Json as JsonCodec
import kotlinx.serialization.json.JsonNames as JsonAlternativeNames
import kotlinx.serialization.SerializationException as JsonNamingException
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.loader.TemplateAdLoader
import java.util.function.Consumer
import unnamed.MatchResultImpl as RegexMatchResult
import unnamed.MutableObservedState as MutableValueState

/**
 * Instances hold no mutable state of their own, so invoking the same instance again repeats the
 * same branch with the same arguments. An argument of the wrong type fails with ClassCastException
 * at the cast in that branch.
 */
class MultiCaseFunction(
    val caseId: Int,
    val firstArg: Any?,
    val secondArg: Any?,
) : Function0<Any?> {

    /**
     * Selects case 19, storing setup as firstArg and listener as secondArg.
     */
    constructor(
        initializer: MediationInitializer,
        setup: MAdsSetup,
        listener: IMAdsInitializationListener,
    ) : this(19, setup, listener)

    override operator fun invoke(): Any? {
        // Any caseId outside 0 to 25, negative ones included, falls to the else branch, the
        // skip-countdown action.
        return when (caseId) {
            0 -> {
                val context = firstArg as Context
                val config = secondArg as CleverTapInstanceConfig
                // Passes the value returned by config.d() as the second argument; case 3 makes the
                // same factory call with a StoreConfig instead.
                KeystoreProviderFactory.instance.createKeystoreProvider(context, config.d())
            }

            1 -> {
                val contextHolder = firstArg as CompositionContextHolder
                val value = secondArg
                val composer = contextHolder.composer
                val slotTable = composer.slotTable
                // When stack traces are disabled the search is skipped entirely and an empty list
                // comes back.
                if (composer.stackTraceEnabled) {
                    val reader = slotTable.openReader()
                    var location: SlotLocation? = null
                    try {
                        val currentGroup = IntBox(0)
                        // Looks through every group node and slot for the value itself or a holder wrapping it.
                        search@ while (currentGroup.value < slotTable.groupsSize) {
                            // Groups are scanned in ascending index, and a group's node is checked
                            // before its slots. The first identity match (===, not equals) in that
                            // order wins, and later copies are ignored.
                            if (reader.isNode(currentGroup.value)) {
                                val node = reader.node(currentGroup.value)
                                if (node === value || (node as? RememberedValueHolder)?.wrapped === value) {
                                    // A null data index marks a match on the group's node rather
                                    // than on one of its slots.
                                    location = SlotLocation(currentGroup.value, null)
                                    break@search
                                }
                            }
                            val group = currentGroup.value
                            val groups = reader.groups
                            val slotsStart = SlotTableSupport.slotsStart(group, groups)
                            val nextGroup = group + 1
                            // The slot count is an end position minus slotsStart. The end is read
                            // from the groups array for the following group, or is
                            // reader.slotsSize when this is the last group.
                            val slotCount = (if (nextGroup < reader.groupsSize) groups[nextGroup * 5 + 4] else reader.slotsSize) - slotsStart
                            for (slotIndex in 0 until slotCount) {
                                val slot = reader.slot(currentGroup.value, slotIndex)
                                if (slot === value || (slot as? RememberedValueHolder)?.wrapped === value) {
                                    location = SlotLocation(currentGroup.value, slotIndex)
                                    break@search
                                }
                            }
                            currentGroup.value++
                        }
                    } finally {
                        // Runs also when break@search leaves the loop, so the reader is closed on
                        // every path before a second reader is opened for the trace.
                        reader.close()
                    }
                    location?.let { found ->
                        val trace: List<Any?> = if (!composer.stackTraceEnabled) {
                            emptyList()
                        } else {
                            val traceReader = slotTable.openReader()
                            try {
                                StackTraceSupport.buildTrace(traceReader, found.group, found.dataIndex)
                            } finally {
                                traceReader.close()
                            }
                        }
                        // The local trace comes first, followed by the parent's stack trace; no
                        // match gives an empty list, without the parent part.
                        trace + composer.parentStackTrace()
                    } ?: emptyList<Any?>()
                } else {
                    emptyList<Any?>()
                }
            }

            2 -> {
                val serializer = firstArg as EnumValuesSerializer
                val serialName = secondArg as String
                // A descriptor already set on the serializer is returned as is. Only when it is
                // null is one built from serialName, with one element per enum entry in values
                // order, each added with false as its second argument.
                var descriptor: GeneratedDescriptor? = serializer.overriddenDescriptor as EnumValuesDescriptor?
                if (descriptor == null) {
                    val values = serializer.values
                    descriptor = EnumValuesDescriptor(serialName, values.size)
                    for (entry in values) {
                        descriptor.addElement(entry.name, false)
                    }
                }
                descriptor
            }

            3 -> KeystoreProviderFactory.instance.createKeystoreProvider(firstArg as Context, secondArg as StoreConfig)

            4 -> {
                val descriptor = firstArg as SerialDescriptor
                val json = secondArg as JsonCodec
                val names: MutableMap<String, Int> = LinkedHashMap()
                // Runs before any names are collected, so if it throws, no map is built.
                JsonNamesSupport.checkNamingStrategy(json, descriptor)
                for (i in 0 until descriptor.elementsCount) {
                    // An element with no JsonNames annotation, or with more than one, yields null
                    // here and contributes no alternatives.
                    val alternativeNames = descriptor.getElementAnnotations(i)
                        .filterIsInstance<JsonAlternativeNames>()
                        .singleOrNull()
                    if (alternativeNames != null) {
                        val alternatives = alternativeNames.names
                        if (alternatives != null) {
                            for (name in alternatives) {
                                val entity = if (descriptor.kind == SerialKinds.ENUM) "enum value" else "property"
                                // A name already present makes the build fail, even when the same
                                // element lists it twice. For example, element 0 with names ["a"]
                                // and element 2 with names ["a"] throws on element 2, and the
                                // message names element 2 first and element 0 second.
                                if (names.containsKey(name)) {
                                    val message = "The suggested name '$name' for $entity ${descriptor.getElementName(i)}" +
                                        " is already one of the names for $entity " +
                                        "${descriptor.getElementName(names.getValue(name))} in $descriptor"
                                    throw JsonNamingException(message)
                                }
                                // Only alternative names are entered; the elements' own names are
                                // not added to this map.
                                names[name] = i
                            }
                        }
                    }
                }
                // An empty result is replaced by emptyMap(); otherwise the LinkedHashMap keeps the
                // order in which the names were found.
                if (names.isEmpty()) emptyMap<String, Int>() else names
            }

            5 -> {
                val set = firstArg as ObjectSet<*>
                val consumer = secondArg as Consumer<Any?>
                val elements = set.elements
                val metadata = set.metadata
                // The last metadata word visited is at size - 2; with fewer than two words nothing
                // is visited and the consumer is never called.
                val lastIndex = metadata.size - 2
                if (lastIndex >= 0) {
                    var index = 0
                    while (true) {
                        var slotGroup = metadata[index]
                        // Skips metadata words in which no byte marks a full slot.
                        if ((slotGroup.inv() shl 7) and slotGroup and -0x7f7f7f7f7f7f7f80L != -9187201950435737472L) {
                            // Worked value: for an index below lastIndex, index - lastIndex is
                            // negative, its inv() is non-negative and ushr 31 gives 0, so 8 slots
                            // are read. At index == lastIndex the difference is 0, inv() is -1 and
                            // ushr 31 gives 1, so only 7 slots are read.
                            val slotsInGroup = 8 - ((index - lastIndex).inv() ushr 31)
                            for (slot in 0 until slotsInGroup) {
                                // Each pass tests the lowest byte of the word and then shifts the
                                // next byte down, so slot number slot of word index maps to
                                // element index * 8 + slot.
                                if ((0xffL and slotGroup) < 128L) {
                                    consumer.accept(elements[(index shl 3) + slot])
                                }
                                slotGroup = slotGroup shr 8
                            }
                            // Only the last word reads fewer than 8 slots, so this ends the walk
                            // right after it. When the last word is skipped by the check above,
                            // the index test below ends the walk instead.
                            if (slotsInGroup != 8) {
                                break
                            }
                        }
                        if (index == lastIndex) {
                            break
                        }
                        index++
                    }
                }
                Unit
            }

            6 -> {
                val regex = firstArg as Regex
                val input = secondArg as String
                val matcher = regex.toPattern().matcher(input)
                // find(0) resets the matcher and searches from the start of input; no match
                // returns null instead of a result.
                if (matcher.find(0)) RegexMatchResult(matcher, input) else null
            }

            7 -> {
                val pathSegments = firstArg as ArrayList<*>
                val parsedUrl = secondArg as Address
                val url = parsedUrl.urlString
                var path = ""
                // With no path segments the result stays the empty string, and the URL is never
                // examined.
                if (pathSegments.isNotEmpty()) {
                    val pathStart = url.indexOf('/', parsedUrl.resolvedType.name.length + 3)
                    // No '/' after that start leaves the path empty; a path with no '?' or '#'
                    // runs to the end of url.
                    if (pathStart != -1) {
                        val pathEnd = url.indexOfAny(charArrayOf('?', '#'), pathStart)
                        path = if (pathEnd == -1) url.substring(pathStart) else url.substring(pathStart, pathEnd)
                    }
                }
                path
            }

            // Cases 8, 9 and 11 to 18 only cast both arguments and hand them to a static helper on
            // the first argument's type, returning whatever that helper returns.
            8 ->
                ForgetUserController.forwardClearAll(
                    firstArg as ForgetUserController,
                    secondArg as () -> Unit,
                )
            9 ->
                UserDeletionListenerDispatcher.dispatchForgetUserResultSuccess(
                    firstArg as UserDeletionListenerDispatcher,
                    secondArg as ForgetUserResult,
                )
            10 -> {
                (firstArg as (Any?) -> Unit).invoke((secondArg as FailureHolder).failure)
                Unit
            }
            11 ->
                FeatureRestrictionsListenerDispatcher.dispatchFeatureRestrictionsFailed(
                    firstArg as FeatureRestrictionsListenerDispatcher,
                    secondArg as Failure,
                )
            12 ->
                FeatureRestrictionsListenerDispatcher.dispatchFeatureRestrictionsAvailable(
                    firstArg as FeatureRestrictionsListenerDispatcher,
                    secondArg as FeatureRestrictionsData,
                )
            13 ->
                ABaseAdHandler.showAdTask(
                    firstArg as ABaseAdHandler,
                    secondArg as AdShowParameters,
                )
            14 ->
                ABaseBannersAdHandler.handleBannerAdInfo(
                    firstArg as ABaseBannersAdHandler,
                    secondArg as MediationAdInfo,
                )
            15 ->
                ABaseBannersAdHandler.loadBanner(
                    firstArg as ABaseBannersAdHandler,
                    secondArg as BannerLoadParameters,
                )
            16 ->
                ABaseBannersAdHandler.notifyBannerLoaded(
                    firstArg as ABaseBannersAdHandler,
                    secondArg as ABaseMediationAdBanner,
                )
            17 ->
                ABaseBannersAdHandler.showBanner(
                    firstArg as ABaseBannersAdHandler,
                    secondArg as BannerShowParameters,
                )
            18 ->
                ABaseMediationAd.loadAdTask(
                    firstArg as ABaseMediationAd,
                    secondArg as AAdLoadParameters,
                )
            19 -> {
                val setup = firstArg as MAdsSetup
                val listener = secondArg as IMAdsInitializationListener
                // All of this branch, from the flag updates through deletion handling to
                // initialization, runs while holding MediationInitializer.initLock, so two calls
                // of this case do not interleave.
                synchronized(MediationInitializer.initLock) {
                    // The global configs can only turn debug logs and test mode on; a setup that
                    // already has them true is never switched off here.
                    if (Configs.isDebugLogsEnabled()) {
                        setup.debugLogsEnabled = true
                    }
                    if (Configs.isTestModeEnabled()) {
                        setup.testModeEnabled = true
                    }
                    // The deletion manager gets the data-deletion flag and the setup's policy and
                    // advertising id before any mediation is initialized. This call runs even when
                    // no mediation is configured.
                    NetworkDeletionManager().onLiveOpsLoad(
                        Configs.isDataDeletionEnabled(),
                        setup.dataProtectionPolicy,
                        setup.advertisingId,
                    )
                    Configs.getAvailableMediation()?.let { mediationType ->
                        MediationInitializer.initialize(mediationType, setup, listener)
                        // isInitializing is reset to false right after initialize returns.
                        MediationInitializer.isInitializing = false
                    } ?: run {
                        // Without a configured mediation, the failure is logged at ERROR level and
                        // also reported to the listener with FailureReason.InvalidMediation;
                        // isInitializing is not touched on this path.
                        MediationUtils.logFromMessages(
                            LogLevel.ERROR,
                            LogMessages.ONMEDIATIONFAILEDTOINITIALIZE,
                            "",
                            "No mediation configured.",
                        )
                        MediationInitializer.notifyInitializationFailed(
                            InitializationFailure(
                                FailureReason.InvalidMediation,
                                "No mediation configured.",
                            ),
                            listener,
                        )
                    }
                }
                Unit
            }
            20 -> {
                val container = firstArg as FrameLayout
                val owner = secondArg as com.moloco.sdk.internal.b
                // An attached container is handled at once. Otherwise an attach-state listener
                // built from the container and owner is added, with the container passed twice.
                if (container.isAttachedToWindow) {
                    com.moloco.sdk.internal.b.a(owner, container)
                } else {
                    container.addOnAttachStateChangeListener(com.moloco.sdk.internal.a(container, owner, container))
                }
                Unit
            }

            21 -> {
                (firstArg as MolocoInitializationListener).onMolocoInitializationStatus(secondArg as MolocoInitStatus)
                Unit
            }

            22 -> {
                (firstArg as View).removeOnAttachStateChangeListener(
                    secondArg as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.w,
                )
                Unit
            }

            23 -> {
                (firstArg as ObserverRegistry).removeObserver(
                    secondArg as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.y,
                )
                Unit
            }
            24 -> {
                val id = firstArg as String
                val templateAd = secondArg as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.a
                // Builds a new loader from id and the b and d fields of the second argument;
                // nothing is cached, so each call creates another one.
                TemplateAdLoader(
                    id,
                    templateAd.b,
                    templateAd.d,
                )
            }
            25 -> {
                val view = firstArg as View
                val listener = secondArg as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.e1
                // Removing a pre-draw listener from a ViewTreeObserver that is no longer alive
                // throws IllegalStateException, so a dead observer is left alone.
                if (view.viewTreeObserver.isAlive) {
                    view.viewTreeObserver.removeOnPreDrawListener(listener)
                }
                Unit
            }
            else -> {
                val skipAvailable = firstArg as MutableValueState
                val onCountdownFinished = secondArg as Function0<*>
                MolocoLogger.info("AdWebViewRenderer", "Countdown finished - skip button is now available")
                // The log line is written first, and the flag is set before the callback runs, so
                // the callback already sees the skip button as available.
                skipAvailable.value = true
                onCountdownFinished.invoke()
                Unit
            }
        }
    }
}
