/*
 * One suspend-lambda class holds eight separate coroutine bodies and picks one by caseIndex. Five
 * untyped slots carry the captured values, and each case casts them to its own types. Every body
 * is a two-step state machine on label. Step 0 casts its inputs, sets label to 1 and starts one
 * suspending call with this object as its continuation. Step 1 runs when that call resumes and
 * finishes the work. invoke calls create to get a fresh instance, then runs its first step, and
 * cases 3 and 6 catch failures so their cleanup runs before the error is rethrown.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.app.Activity
import android.content.Context

import androidx.work.impl.WorkDatabase_Impl

import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastActivity

import java.io.File

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.KType
import kotlin.reflect.typeOf

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.BufferedChannel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The slots carry no types, so a caseIndex paired with slot values of the wrong types fails with
 * ClassCastException at the first cast in that case.
 */
@Suppress("UNCHECKED_CAST")
class MultiTaskSuspendLambda(var first: Any?, var second: Any?, val third: Any?, val fourth: Any?, val fifth: Any?, completion: Continuation?, val caseIndex: Int) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Each case sets this to 1 just before its suspending call, so a resume goes to the step-1
     * branch. Any other value on entry is rejected with an illegal-state error.
     */
    var label: Int = 0 // 0 -> first run, 1 -> resumed after suspending
    /**
     * Leaves first null, because create fills it with the incoming value right after construction
     * in cases 0, 1 and 4.
     */
    constructor(second: Any?, third: Any?, fourth: Any?, fifth: Any?, completion: Continuation?, caseIndex: Int) : this(null, second, third, fourth, fifth, completion, caseIndex)
    /**
     * Fixes caseIndex at 3 and puts the recomposer, context and content in third to fifth. first
     * is left for the scope, and first and second are later reused to keep the job and apply
     * handle across suspension.
     */
    constructor(recomposer: Recomposer, context: CompositionContext, content: ComposeContent, completion: Continuation?) : this(null, null, recomposer, context, content, completion, 3)

    /**
     * p2 is the completion continuation. create gives a new instance with label 0, so repeated
     * calls never share state. The first step runs with a Unit success and returns either the
     * final value or COROUTINE_SUSPENDED.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as kotlin.coroutines.Continuation<*>) as MultiTaskSuspendLambda).invokeSuspend(Result.success(Unit))
    }

    /**
     * Cases 0, 1, 3 and 4 put value into the new instance's first slot. Cases 2, 5, 6 and the
     * default ignore value and copy all five slots. For example, caseIndex 0 with a scope as value
     * gives an instance with first set to that scope and second to fifth copied.
     */
    override fun create(value: Any?, completion: Continuation): Continuation {
        return when (caseIndex) {
            0 -> MultiTaskSuspendLambda(second, third, fourth, fifth, completion as Continuation?, 0).also { it.first = value }
            1 -> MultiTaskSuspendLambda(second, third, fourth, fifth, completion as Continuation?, 1).also { it.first = value }
            2 -> MultiTaskSuspendLambda(first, second, third, fourth, fifth, completion as Continuation?, 2)
            3 -> MultiTaskSuspendLambda(third as Recomposer, fourth as CompositionContext, fifth as ComposeContent, completion as Continuation?).also { it.first = value }
            4 -> MultiTaskSuspendLambda(second, third, fourth, fifth, completion as Continuation?, 4).also { it.first = value }
            5 -> MultiTaskSuspendLambda(first, second, third, fourth, fifth, completion as Continuation?, 5)
            6 -> MultiTaskSuspendLambda(first, second, third, fourth, fifth, completion as Continuation?, 6)
            else -> MultiTaskSuspendLambda(first, second, third, fourth, fifth, completion as Continuation?, 7)
        }
    }

    /**
     * Dispatches first on caseIndex and then on the saved label. A step-1 entry always calls
     * throwOnFailure first, so a failed suspending call surfaces as an exception here.
     */
    override fun invokeSuspend(resumed: Result<Any?>): Any? {
        val result = resumed.value
        val suspended = SuspendState.COROUTINE_SUSPENDED
        val step = label
        when (caseIndex) {
            0 -> {
                // async db query flow
                val ins = second as WorkDatabase_Impl
                if (step != 0) {
                    if (step != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val scope = first as CoroutineScope
                    // Channel capacity -1 is the conflated mode: the trySend below seeds one
                    // pending signal, and later signals sent before it is taken merge into that
                    // one. This channel and the string array from fourth go into
                    // MultiRoleDelegate.
                    val pb = Channel<Unit>(-1) as BufferedChannel<Unit>
                    val os = MultiRoleDelegate(fourth as Array<String>, pb)
                    pb.trySend(Unit)
                    val context = scope.coroutineContext
                    // If the scope's context holds a CoroutineTracker element, its continuation is
                    // used as the dispatcher. Otherwise one dispatcher is built from queryExecutor
                    // and cached in the database's backing map under "QueryDispatcher", so later
                    // calls reuse it.
                    val trackedDispatcher = (context[CoroutineTracker.Key] as CoroutineTracker?)?.continuation
                    val dispatcher = trackedDispatcher ?: run {
                        val backingFields: MutableMap<String, Any?> = ins.backingFieldMap as MutableMap<String, Any?>
                        backingFields.getOrPut(
                            "QueryDispatcher",
                        ) {
                            var executor: java.util.concurrent.Executor? = ins.queryExecutor
                            if (executor == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("internalQueryExecutor")
                                executor = null
                            }
                            executor!!.asCoroutineDispatcher()
                        }
                    } as CoroutineDispatcher
                    // A capacity of 0 makes this a rendezvous channel, so each send from
                    // QueryCoroutine waits until emitAll below has taken the item.
                    val ch = Channel<Unit>(0)
                    // The producer runs on the chosen dispatcher, while this coroutine only
                    // forwards results. The signal channel and the output channel tie the two
                    // together.
                    scope.launch(
                        dispatcher as CoroutineContext, block = QueryCoroutine(
                            ins, os, pb, fifth as QueryCallable, ch, null
                        )
                    )
                    val collector = third as FlowCollector<*>
                    label = 1
                    // emitAll passes every item from ch to the collector and returns only once ch
                    // is closed. The step-1 branch then returns Unit.
                    if (suspend { (collector as FlowCollector<Any?>).emitAll(ch) as Any? }.startCoroutineUninterceptedOrReturn(this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            1 -> {
                // runs the flow while the lifecycle is in the given state
                if (step != 0) {
                    if (step != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val tgtCoro = first as ProduceStateScope
                    val lifecycle = second as FlowHolder
                    val state = third as LifecycleState
                    // Wraps the context, the flow and the produce scope as mode 7 of
                    // ContinuationWrapper. repeatWhileInState receives it as the block and keeps
                    // this lambda suspended until that call returns.
                    val executor = ContinuationWrapper(
                        (fourth as CoroutineContext),
                        (fifth as Flow<*>), tgtCoro, null, 7
                    )
                    label = 1
                    if (PersistentFlowHelper.repeatWhileInState(lifecycle, state, executor, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            2 -> {
                // runs the image request through the interceptor chain
                if (step != 0) {
                    // In step 1 the resumed value itself is returned, so the interceptor chain's
                    // result becomes this lambda's result.
                    if (step == 1) {
                        ResultChecks.throwOnFailure(result)
                        return result
                    }
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                ResultChecks.throwOnFailure(result)
                val scope = first as ImageLoaderScope
                // Index 0 starts the chain at the first interceptor of the request. The last
                // argument only records whether fifth is non-null.
                val cps = InterceptorChain(
                    scope,
                    (second as ImageRequest).interceptors,
                    0,
                    scope,
                    third as ImageTarget,
                    fourth as ImageCallback,
                    fifth != null
                )
                label = 1
                // Returns proceed directly, so the caller gets either the chain's result or
                // COROUTINE_SUSPENDED.
                return cps.proceed(scope, this)
            }
            3 -> {
                // async recomposer run
                val applyHandle: ApplyHandle
                val job: Job
                var failure: Throwable? = null
                if (step == 0) {
                    ResultChecks.throwOnFailure(result)
                    job = (first as CoroutineScope).coroutineContext.job
                    val recomposerRef = third as Recomposer
                    // Under stateLock the start is refused if the recomposer closed with a cause,
                    // if its state is ShuttingDown or lower, or if another runner job is already
                    // set. Otherwise this job claims the runner slot. For example, a state of
                    // ShuttingDown compares as 0, which is <= 0, so it throws "Recomposer shut
                    // down".
                    synchronized(recomposerRef.stateLock) {
                        val failCause = recomposerRef.closeCause
                        if (failCause != null) {
                            throw failCause
                        } else if ((recomposerRef.stateFlow.value as RecomposerState)
                                .compareTo(RecomposerState.ShuttingDown) <= 0
                        ) {
                            throw IllegalStateException("Recomposer shut down")
                        } else if (recomposerRef.runnerJob != null) {
                            throw IllegalStateException("Recomposer already running")
                        } else {
                            recomposerRef.runnerJob = job
                            recomposerRef.updateStateLocked()
                        }
                    }
                    // The observer is added to the global apply-observer list under
                    // Listeners.lock, by building a new list. advanceGlobal runs before the add.
                    val observer = ListenerAdapter((third as Recomposer), 7)
                    Listeners.advanceGlobal(Listeners.emptyAction)
                    synchronized(Listeners.lock) {
                        Listeners.applyObservers = Listeners.applyObservers + observer
                    }
                    applyHandle = ApplyHandle(observer)
                    val info = (third as Recomposer).recomposerInfo
                    // adds this recomposer to the shared set of running recomposers
                    while (true) {
                        val running = Recomposer.runningRecomposers
                        val old = running.value as OrderedRecordSet
                        val empty = EmptyPersistentMap.INSTANCE
                        val links = old.links
                        val new = when {
                            links.containsKey(info) -> old
                            old.isEmpty() -> {
                                OrderedRecordSet(
                                    info,
                                    info,
                                    links.put(info, MapEntryNode(empty, empty))
                                )
                            }
                            else -> {
                                val last = old.lastElement
                                val lastEntry = links[last]!! as MapEntryNode
                                OrderedRecordSet(
                                    old.firstElement,
                                    info,
                                    links.put(last, MapEntryNode(lastEntry.previous, info))
                                        .put(info, MapEntryNode(last, empty))
                                )
                            }
                        }
                        // Leaves the loop when info was already present or the compare-and-set
                        // wins. If another thread replaced the set in between, it rebuilds from
                        // the new value and tries again.
                        if (old === new || running.compareAndSet(old, new)) break
                    }
                    try {
                        // The list is read under stateLock, but invalidateAll runs outside it,
                        // marking every known composition for recomposition under this runner.
                        val referenceList: List<Disposable> = synchronized(recomposerRef.stateLock) {
                            recomposerRef.knownCompositionsLocked()
                        }
                        repeat(referenceList.size) { i -> referenceList[i].invalidateAll() }
                        val content = ContinuationWrapper(
                            fourth as CompositionContext,
                            fifth as ComposeContent,
                            null,
                            15
                        )
                        // Local variables are lost across the suspension, so job and applyHandle
                        // are kept in first and second. The step-1 branch reads them back from
                        // there.
                        this.first = job
                        this.second = applyHandle
                        this.label = 1
                        if (suspend { coroutineScope(content) as Any? }.startCoroutineUninterceptedOrReturn(this) === suspended) {
                            return suspended
                        }
                    } catch (err: Throwable) {
                        // The failure is kept rather than thrown here, so the dispose and
                        // unregister steps below still run.
                        failure = err
                    }
                } else {
                    if (step != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    applyHandle = second as ApplyHandle
                    job = first as Job
                    try {
                        ResultChecks.throwOnFailure(result)
                    } catch (err: Throwable) {
                        failure = err
                    }
                }
                // releases the runner whether the run finished or failed
                applyHandle.dispose()
                val recomposerRef = third as Recomposer
                synchronized(recomposerRef.stateLock) {
                    // The runner slot is cleared only if it still holds this job, so a different
                    // runner registered later is left in place.
                    if (recomposerRef.runnerJob === job) {
                        recomposerRef.runnerJob = null
                    }
                    recomposerRef.updateStateLocked()
                }
                SnapshotStateCleaner.unregister((third as Recomposer).recomposerInfo)
                // Rethrown only after the handle is disposed, the runner is released and the
                // recomposer info is unregistered.
                if (failure != null) {
                    throw failure
                }
                return Unit
            }
            4 -> {
                if (step != 0) {
                    if (step != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val scope = first as CoroutineScope
                    val executor = second as ScopedExecutor
                    // ScopedTask bundles the scope with the input, options and observer slots. It
                    // runs through ContextBoundBlock built with this lambda's own coroutine
                    // context.
                    val task = ScopedTask(scope, third as TaskInput, fourth as TaskOptions, fifth as TaskObserver, null)
                    label = 1
                    if (executor.runBlock(ContextBoundBlock(context, task, null, 0), this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            5 -> {
                // async media download and cleanup
                val id = second as String
                // Keeps first and second as locals outside the step branches because both are
                // needed again after the resume, at the removals below.
                val me = first as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.j
                if (step != 0) {
                    if (step != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val instance = me.b
                    val d = third as File
                    val sh: String = fourth as String
                    val mp4 = fifth as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.b
                    label = 1
                    // The download work runs on Dispatchers.IO, and this lambda suspends until
                    // withContext returns.
                    if (suspend { withContext<Any?>(
                            Dispatchers.IO,
                            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.c(instance, id, d, mp4, sh, null),
                        ) }.startCoroutineUninterceptedOrReturn(this) === suspended
                    ) {
                        return suspended
                    }
                }
                // These removals run only after the IO block completes normally. An exception from
                // the IO block leaves both entries in place.
                me.f.remove(id)
                me.g_3.remove(id)
                return Unit
            }
            6 -> {
                // async render run
                var outcome = result
                var error: Throwable? = null
                // On resume, a failure is caught into error instead of thrown, so the activity
                // cleanup below still runs.
                if (step != 0) {
                    if (step != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    try {
                        ResultChecks.throwOnFailure(outcome)
                    } catch (err: Throwable) {
                        error = err
                    }
                } else {
                    ResultChecks.throwOnFailure(outcome)
                    try {
                        // The render inputs are put in VastActivity's static fields before
                        // rendering starts. They are set to null again in the cleanup below.
                        VastActivity.h_2 = first as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.a
                        val options = second as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.p
                        VastActivity.i = options.h
                        val renderer = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.a(
                            third as LambdaDispatcher, fourth as Context, options, fifth as String, null
                        )
                        label = 1
                        // coroutineScope(renderer) returns the renderer's result, which is later
                        // cast to Job? and returned as this lambda's value.
                        outcome = suspend { coroutineScope(renderer) }.startCoroutineUninterceptedOrReturn(this)
                        if (outcome === suspended) {
                            return suspended
                        }
                    } catch (err: Throwable) {
                        error = err
                    }
                }
                var job: Job? = null
                if (error == null) {
                    try {
                        // A result that is not a Job makes this cast fail, and the failure goes
                        // through the same cleanup-then-throw path.
                        job = outcome as Job?
                    } catch (err: Throwable) {
                        error = err
                    }
                }
                // closes the activity and clears the shared VAST state whether rendering finished or failed
                val activity: Activity? = VastActivity.g.get() as VastActivity?
                activity?.finish()
                VastActivity.j = null
                VastActivity.h_2 = null
                VastActivity.m = null
                VastActivity.i = null
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.b.a()
                if (error != null) {
                    throw error
                }
                return job
            }
            else -> {
                // sends the body to the url and reports whether the response was a success
                val mp3 = second as String
                val hou: Any?
                if (step != 0) {
                    if (step != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                    hou = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    val key = first as CoroutineOwner
                    val js = third as String?
                    val os = fourth as ByteArray?
                    val funBody = fifth as ResponseHandler
                    // Builds a POST to the url in second. The body is the byte array from fourth,
                    // or EmptyBody when that is null, and its type info is ByteArray.
                    val requested = HttpRequestBuilder().apply {
                        setMethod(HttpMethod.POST)
                        UrlParsing.takeFrom(urlBuilder, mp3)
                        // A null, empty or blank encoding string adds no Content-Encoding header.
                        if (!js.isNullOrBlank()) {
                            headers.append("Content-Encoding", js)
                        }
                        if (os == null) {
                            body = EmptyBody.INSTANCE
                        } else {
                            body = os
                        }
                        var type: KType? = null
                        // If typeOf throws, type stays null, and the body type info still carries
                        // the ByteArray class.
                        try {
                            type = typeOf<ByteArray>()
                        } catch (x: Throwable) { }
                        setBodyType(BodyTypeInfo(ByteArray::class, type))
                        RequestCustomizer.customize(this, funBody)
                        com.facebook.appevents.k.m(this, 5000L)
                        // Setting the method again after customization means the request is sent
                        // as POST whatever RequestCustomizer set.
                        setMethod(HttpMethod.POST)
                    }
                    // HttpExecutor pairs the built request with the CoroutineOwner from first.
                    // execute either suspends or returns the response at once, and the status
                    // check below handles both paths.
                    val xe = HttpExecutor(requested, key)
                    label = 1
                    hou = xe.execute(this)
                    if (hou === suspended) {
                        return suspended
                    }
                }
                // Only statuses from 200 up to 299 count as success. For example, 204 gives
                // 204-200 = 4 >= 0 and 204-300 = -96 < 0, so the result is true, while 302 gives
                // 302-300 = 2, which is not < 0, so the result is false.
                val curName = (hou as Call).status
                MolocoLogger.debugBuildLog(
                    "HttpClient",
                    "Response status: $curName for url: $mp3"
                )
                // success means a status from OK up to, but not including, MultipleChoices
                return curName.value - HttpStatusCode.OK.value >= 0 && curName.value - HttpStatusCode.MultipleChoices.value < 0
            }
        }
    }
}
