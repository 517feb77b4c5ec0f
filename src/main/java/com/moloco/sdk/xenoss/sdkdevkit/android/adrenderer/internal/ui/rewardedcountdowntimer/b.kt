/*
 * Lifecycle effect for a rewarded timer: invoking it registers an observer on the owner's
 * lifecycle and returns a Disposable whose dispose removes that same observer, so each invoke
 * pairs with one dispose.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import unnamed.AnimatableFloat
import unnamed.Disposable
import unnamed.Transformer

/**
 * The lifecycle watch of a rewarded ad's timer: observes the owner's lifecycle and keeps in the
 * resumed state whether it is resumed (a pause also stops the progress animation); disposing it
 * stops the observing.
 */
class b(
    @JvmField val owner: LifecycleOwner?,
    @JvmField val animatable: AnimatableFloat,
    @JvmField val resumedState: Transformer,
    @JvmField val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(scope: Any?): Any? {
        // ON_RESUME sets resumedState to true; ON_PAUSE sets it to false and stops the progress
        // animatable at its current value. Other events change nothing.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                resumedState.value = true
            } else if (event == Lifecycle.Event.ON_PAUSE) {
                resumedState.value = false
                animatable.stop()
            }
        }
        // With a null owner, no observer is registered and dispose does nothing; kind is not read
        // here.
        owner?.lifecycle?.addObserver(observer)
        return object : Disposable {
            override fun dispose() {
                owner?.lifecycle?.removeObserver(observer)
            }
        }
    }
}
