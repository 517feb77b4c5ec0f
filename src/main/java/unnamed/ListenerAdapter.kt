/*
 * Routes a generic two-argument callback to one of fifteen handlers (0 to 13 plus a fallback),
 * chosen by the branch number fixed at construction. Each handler casts the stored target and both
 * arguments to the types it expects. The handlers cover copying headers and batching snapshot
 * change sets into listeners, channels and pending invalidations. They also cover the flow
 * emission context check, ad-creation results, frequency-cap checks, retry delays, subscriber
 * events and button JSON edits. Branches 2, 3, 8 and 9 return a computed value, and the rest
 * return Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import com.google.android.gms.ads.AdError
import com.moloco.sdk.publisher.InterstitialAd
import com.moloco.sdk.publisher.MolocoAdError
import com.moloco.sdk.publisher.NativeAd
import com.moloco.sdk.publisher.RewardedInterstitialAd
import com.velsavio.baconandroidsdk.internal.compat.ActionDispatcher
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferedChannel
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.internal.ScopeCoroutine
import org.json.JSONArray
import org.json.JSONObject

/** Two-argument callback that runs the handler selected by [branch] against [target]. */
class ListenerAdapter(val target: Any, val branch: Int) : (Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Each branch casts target and the arguments to its own types, so pairing a branch number
        // with the wrong target fails with ClassCastException when the callback runs.
        return when (branch) {
            13 -> {
                // Branches 13 and 12 copy one header name with all its values, either appending it
                // to the response headers or putting it into a ValueStore.
                val responseHeaders = target as ResponseHeaders
                responseHeaders.headers.appendAll(p1 as String, p2 as List<*>)
                Unit
            }
            12 -> {
                val headerMap = target as ValueStore
                headerMap.putAll(p1 as String, p2 as List<String>)
                Unit
            }
            11 -> {
                val listenerList = target as ListenerList
                val changed = p1 as Set<*>
                // This accumulates changes without a lock: an empty slot takes the set itself, a
                // single pending set becomes a two-element list, and a list gets the new set
                // appended. compareAndSet retries the whole step if another thread changed the
                // slot in the meantime.
                val ref = listenerList.pendingChanges
                while (true) {
                    val cur = ref.get()
                    val next: Collection<*> = when (cur) {
                        null -> changed
                        is Set<*> -> listOf(cur, changed)
                        is List<*> -> cur + listOf(changed)
                        else -> { Diagnostics.report("Unexpected notification"); Errors.unreachable(); return null }
                    }
                    if (ref.compareAndSet(cur, next)) break
                }
                if (listenerList.drainChanges()) listenerList.executor.invoke(listenerList.sendNotifications)
                Unit
            }
            10 -> {
                val channel = target as BufferedChannel<Any?>
                val changed = p1 as Set<*>
                // Branch 10 forwards the whole changed set to the channel at most once, as soon as
                // one element is not an ObservedState or reports isReadIn(4); trySend does not
                // suspend.
                if (changed is SnapshotSet<*>) {
                    val elements = changed.backingSet.elements
                    val metadata = changed.backingSet.metadata
                    val lastIndex = metadata.size - 2
                    // Walks the occupied slots of each 8-slot metadata group.
                    if (lastIndex >= 0) {
                        var i = 0
                        while (true) {
                            var slot = metadata[i]
                            // A group that fails this mask test is skipped without reading its
                            // slots.
                            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                // For i below lastIndex, (i - lastIndex).inv() is non-negative and
                                // ushr 31 gives 0, so 8 slots are read. At i == lastIndex the
                                // value is -1, which gives 1 and 7 slots, and the break below then
                                // ends the walk.
                                val slotCount = 8 - ((i - lastIndex).inv() ushr 31)
                                for (j in 0 until slotCount) {
                                    // A low byte under 0x80 marks an occupied slot; shifting right
                                    // by 8 moves to the next slot's byte.
                                    if ((slot and 0xffL) < 0x80L) {
                                        // Group i covers elements i*8 through i*8+7; for example,
                                        // group 2, slot 3 is elements[19].
                                        val elem = elements[(i shl 3) + j]
                                        if (elem !is ObservedState || elem.isReadIn(4)) {
                                            channel.trySend(changed)
                                            return Unit
                                        }
                                    }
                                    slot = slot shr 8
                                }
                                if (slotCount != 8) break
                            }
                            if (i == lastIndex) break
                            i++
                        }
                    }
                    Unit
                } else {
                    if (changed.any { it !is ObservedState || it.isReadIn(4) }) channel.trySend(changed)
                    Unit
                }
            }
            9 -> {
                val dispatcher = target as ActionDispatcher
                // Branch 9 forwards the int and the value to the dispatcher and returns the value
                // unchanged.
                dispatcher.invoke(p1 as Int, p2)
                p2
            }
            8 -> {
                val collector = target as SafeCollector<*>
                // Branch 8 folds over the emission context: the running count grows by one for
                // each element identical to the collector's, and Int.MIN_VALUE signals an element
                // that does not match.
                val count = p1 as Int; val element = p2 as CoroutineContext.Element
                val key = element.key; val collectorKey = collector.collectContext[key]
                if (key == Job) {
                    val activeJob = collectorKey as Job?
                    var emissionParent: Job? = null
                    var job: Job? = element as Job
                    // Climbs from the emitting job past ScopeCoroutine wrappers until it reaches
                    // the collector's job or the first job of another kind. For example, a
                    // ScopeCoroutine whose parent is the collector's job passes the check.
                    while (job != null) {
                        if (job === activeJob || job !is ScopeCoroutine<*>) {
                            emissionParent = job
                            break
                        }
                        job = job.parent
                    }
                    if (emissionParent !== activeJob) error("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of $emissionParent, expected child of $activeJob.\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'".toString())
                    // A Job counts toward the total only when the collector's context also holds
                    // one.
                    if (activeJob != null) count + 1 else count
                } else if (element !== collectorKey) Int.MIN_VALUE else count + 1
            }
            7 -> {
                val holder = target as StateHolder
                val changed = p1 as Set<*>
                // Changes are recorded only while state is at least Idle; otherwise they are
                // dropped and no awaiter is taken.
                val awaiter = synchronized(holder.stateLock) {
                    if ((holder.state.value as WorkState) >= WorkState.Idle) {
                        val pending = holder.pendingInvalidations
                        if (changed is SnapshotSet<*>) {
                            val elements = changed.backingSet.elements
                            val metadata = changed.backingSet.metadata
                            val lastIndex = metadata.size - 2
                            // Walks the occupied slots of each 8-slot metadata group.
                            if (lastIndex >= 0) {
                                var i = 0
                                while (true) {
                                    var slot = metadata[i]
                                    if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                        val slotCount = 8 - ((i - lastIndex).inv() ushr 31)
                                        for (j in 0 until slotCount) {
                                            if ((slot and 0xffL) < 0x80L) {
                                                val elem = elements[(i shl 3) + j]
                                                // Only elements that are not ObservedState, or that
                                                // report isReadIn(1), become pending invalidations.
                                                if (elem !is ObservedState || elem.isReadIn(1)) pending.add(elem)
                                            }
                                            slot = slot shr 8
                                        }
                                        if (slotCount != 8) break
                                    }
                                    if (i == lastIndex) break
                                    i++
                                }
                            }
                        } else {
                            for (elem in changed) {
                                if (elem is ObservedState && !elem.isReadIn(1)) continue
                                pending.add(elem)
                            }
                        }
                        holder.takeAwaiterLocked()
                    } else null
                }
                // The awaiter is resumed after leaving the synchronized block, so the resumed code
                // does not run while stateLock is held.
                if (awaiter != null) (awaiter as CancellableContinuationImpl<Unit>).resumeWith(Result.success(Unit))
                Unit
            }
            6 -> {
                val loader = target as RewardedAdLoader
                val adObject = p1 as RewardedInterstitialAd?; val error = p2 as MolocoAdError.AdCreateError?
                when {
                    // Branches 6 and 4 report a creation error first, even when an ad object also
                    // arrived, and a null object with no error fails with code 103. On success the
                    // object is stored on the loader before load starts with the loader passed in.
                    error != null -> loader.loadCallback.onFailure(AdError(error.errorCode, error.description, "com.moloco.sdk"))
                    adObject == null -> loader.loadCallback.onFailure(AdError(103, "Moloco ad object returned was null.", "com.google.ads.mediation.moloco"))
                    else -> { loader.rewardedAd = adObject; adObject.load(loader.bidResponse, loader) }
                }
                Unit
            }
            5 -> {
                val loader = target as NativeAdLoader
                val adObject = p1 as NativeAd?; val error = p2 as MolocoAdError.AdCreateError?
                if (adObject == null) {
                    val adError = if (error != null) AdError(error.errorCode, error.description, "com.moloco.sdk") else AdError(103, "Moloco ad object returned was null.", "com.google.ads.mediation.moloco")
                    loader.loadCallback.onFailure(adError)
                } else { loader.nativeAd = adObject; adObject.load(loader.bidResponse, loader) }
                Unit
            }
            4 -> {
                val loader = target as InterstitialAdLoader
                val adObject = p1 as InterstitialAd?; val error = p2 as MolocoAdError.AdCreateError?
                when {
                    error != null -> loader.loadCallback.onFailure(AdError(error.errorCode, error.description, "com.moloco.sdk"))
                    adObject == null -> loader.loadCallback.onFailure(AdError(103, "Moloco ad object returned was null.", "com.google.ads.mediation.moloco"))
                    else -> { loader.interstitialAd = adObject; adObject.load(loader.bidResponse, loader) }
                }
                Unit
            }
            3 -> {
                val handler = target as FrequencyCapHandler
                val json = p1 as JSONObject; val adUnitId = p2 as String
                // A missing frequencyLimits array counts as empty, and entries that are not JSON
                // objects are ignored. The result is true when the ad unit is not capped.
                val limits = ArrayList<JSONObject>(); val arr = json.optJSONArray("frequencyLimits") ?: JSONArray()
                for (i in 0 until arr.length()) { val elem = arr.get(i); if (elem is JSONObject) limits.add(elem) }
                !handler.controller.store.isCapped(adUnitId, limits.map { json -> FrequencyLimit(json) }.toMutableList())
            }
            2 -> {
                val delayFor = target as (RetryDelayContext, Int) -> Number
                // The computed delay is raised to the Retry-After header in seconds times 1000;
                // for example, 500 with Retry-After: 2 gives 2000. A missing or non-numeric header
                // gives a floor of 0, which keeps the computed value.
                delayFor(p1 as RetryDelayContext, p2 as Int).toLong().coerceAtLeast((p1 as RetryDelayContext).response?.headers()?.get("Retry-After")?.toLongOrNull()?.let { it * 1000L } ?: 0L)
            }
            1 -> {
                val subscriber = target as ChannelSubscriber
                // Branch 1 handles an argument that may be several kinds at once, in this order: a
                // Listener is added to the lazily created set and enqueued, an Event is handled,
                // and a Disposable is disposed.
                if (p2 is Listener) {
                    var set = subscriber.listenerSet as ObjectSet<Any?>?
                    if (set == null) {
                        set = ObjectSet()
                        subscriber.listenerSet = set
                    }
                    // The slot is found before the array is read: finding it may grow the set.
                    val index = set.findInsertIndex(p2)
                    set.elements[index] = p2
                    (subscriber.pendingListeners as Notifier).enqueue(p2)
                }
                if (p2 is Event) subscriber.handleEvent(p2)
                if (p2 is Disposable) p2.dispose()
                Unit
            }
            0 -> {
                val config = target as ButtonsConfig
                val key = p1 as String; val value = p2 as String
                // Writes the same key and value into the first two button objects; getJSONArray
                // and getJSONObject throw JSONException if the array or either index is absent.
                for (index in arrayOf(0, 1)) {
                    config.json.getJSONArray("buttons").getJSONObject(index).put(key, value)
                }
                Unit
            }
            else -> {
                val writer = target as HeaderWriter
                val name = p1 as String; val values = p2 as List<String>
                // In the fallback branch, Content-Length and Content-Type are never written and
                // restricted names get one write per value. Any other header gets a single write
                // of its values joined with "; " for Cookie and "," otherwise; for example, [a, b]
                // becomes a,b.
                when {
                    "Content-Length" == name -> Unit
                    "Content-Type" == name -> Unit
                    name in RestrictedHeaders.names -> { for (v in values) { writer(name, v) } }
                    else -> { val sep = if ("Cookie" == name) "; " else ","; writer(name, values.joinToString(separator = sep)) }
                }
                Unit
            }
        }
    }
}
