/*
 * Packs several one-argument callbacks into one Function1 class. The constructor stores a target
 * and a kind, and invoke casts the target and the argument to the types that kind expects before
 * calling through, returning Unit for each known kind.
 */
package com.velsavio.baconandroidsdk.internal.age.policy;

import com.velsavio.madsandroidsdk.base.listener.IMAdsInitializationListener;
import com.velsavio.madsandroidsdk.base.listener.InitializationFailure;
import com.velsavio.madsandroidsdk.mediation.MediationInitializer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Runs one of several one-argument callbacks, chosen by kind.
public final class SwitchFunction1 implements Function1 {
    /**
     * Typed as Object. A target that doesn't match its kind's cast fails with ClassCastException
     * only when invoke runs, not at construction.
     */
    public final Object target;
    public final int kind;

    public SwitchFunction1(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            // Kind 0: a failed ads SDK start (the argument) goes to its initialization listener.
            case 0:
                MediationInitializer.notifyInitializationFailed((InitializationFailure) value, (IMAdsInitializationListener) this.target);
                return Unit.INSTANCE;
            // Kind 12: the video player's playback progress (the argument) goes to its linear VAST ad.
            case 12:
                ((com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.g) this.target).onProgress(value);
                return Unit.INSTANCE;
            default:
                // Kinds other than 0 and 12 throw, so an unsupported kind goes unnoticed until the
                // first call.
                throw new IllegalStateException("SwitchFunction1 - unknown kind " + this.kind);
        }
    }
}
