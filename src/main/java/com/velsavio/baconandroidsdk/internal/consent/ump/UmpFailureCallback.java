/*
 * Wraps a Function1. On invoke it either routes a Failure through UmpConsentManager.failSetup
 * together with that callback, or passes the value straight to the callback.
 */
package com.velsavio.baconandroidsdk.internal.consent.ump;

import com.velsavio.baconandroidsdk.model.Failure;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.j;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UmpFailureCallback implements Function1 {
    public final int variant;
    public final Function1 callback;

    public UmpFailureCallback(Function1 callback, int variant) {
        this.variant = variant;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        Function1 callback = this.callback;
        switch (variant) {
            case 0:
                // Variant 0 returns failSetup's result rather than Unit; any other value casts the
                // argument to j before invoking the callback.
                return UmpConsentManager.failSetup(callback, (Failure) value);
            default:
                callback.invoke((j) value);
                return Unit.INSTANCE;
        }
    }
}
