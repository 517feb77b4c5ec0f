/*
 * Runs one of fifteen small checks or actions on a single input value, chosen by caseIndex, as a
 * two-argument coroutine lambda body. invoke builds a fresh instance through create, stores the
 * first argument there as input and runs invokeSuspend on it at once, so the receiving instance's
 * own input is left alone. Most cases cast input and return a Boolean. Cases 0, 3 and 13 perform a
 * side effect and return null or Unit instead.
 */
package unnamed

import android.util.Log

class StateCheckContinuation(
    arity: Int,
    completion: CoroutineContinuation?,
    @JvmField val caseIndex: Int
) : SuspendLambdaBase(arity, completion), Function2<Any?, Any?, Any?> {
    @JvmField
    var input: Any? = null

    override fun create(value: Any?, completion: CoroutineContinuation): CoroutineContinuation {
        // Any index outside 0..13 collapses to 14, which the when sends to its else branch; for
        // example 20 becomes 14.
        val continuation = StateCheckContinuation(2, completion, if (caseIndex in 0..13) caseIndex else 14)
        continuation.input = value
        return continuation
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        return (create(value, completion as CoroutineContinuation) as StateCheckContinuation).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        ResultChecks.throwOnFailure(result)
        when (caseIndex) {
        0 -> {
            // Reports only when the call's request carries an attribute under
            // MotionImageAttributes.KEY; the result is null either way.
            if ((input as CallContext).call().request().attributes.find(MotionImageAttributes.KEY) != null) {
                ErrorReporter.report()
            }
            return null
        }
        1 -> {
            // True for any value, null included, that is not a TerminalState.
            return input !is TerminalState
        }
        2  -> {
        // A null input compares unequal to ShutDown, so it yields false.
        return  input as RecomposerState? == RecomposerState.ShutDown
        }
        3  -> {
        Log.e("FirebaseSessions", "Error failed to fetch the remote configs: ${input as String?}")
        return Unit
        }
        4  -> {
        return input as com.moloco.sdk.internal.e? != null
        }

        5 ->
            return input as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.g? != null

        6 ->
            return input as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.g? != null

        7 ->
            return input as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.d? != null

        8 -> {
            // True when the flag is set or an error is present; (false, null) gives false, while
            // (false, error) gives true.
            return (input as Pair<Boolean, com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.d?>).let {
                val (configLoaded, renderError) = it
                configLoaded || renderError != null
            }
        }
        9 ->
            return (input as Pair<Boolean, com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.g?>).let {
                val (configLoaded, renderError) = it
                configLoaded || renderError != null
            }

        10 ->
            return input as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.f0? != null

        11 ->
            return (input as Pair<Boolean, com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.f0?>).let {
                val (configLoaded, renderError) = it
                configLoaded || renderError != null
            }

        12 ->
            return (input as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.e?).let {
            // True for one subtype or one fixed instance; null and every other value give false.
            it is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.d ||
                it == com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.c.d
        }

        13 -> {
            (input as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.z?).let {
                // Reads a from whichever of the two matching subtypes is present and calls reset
                // on it; any other input, null included, changes nothing.
                when (it) {
                    is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.v -> it.a
                    is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.w -> it.a
                    else -> null
                }?.reset()
            }
            return Unit
        }

        else ->
            return input as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.g? != null
        }
    }
}
