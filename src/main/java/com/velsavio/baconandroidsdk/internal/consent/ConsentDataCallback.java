/*
 * Adapts a one-argument callback to one of two flows, fixed by which constructor built it. The
 * ConsentManager2 constructor sets variant 0, and invoke then passes the stored Function2, the
 * flag and the incoming ConsentData to ConsentManager2.handleFetchedConsent, returning its result.
 * The Transformer constructor sets variant 1, where invoke stores the value in the transformer and
 * reports it onward.
 */
package com.velsavio.baconandroidsdk.internal.consent;

import com.velsavio.baconandroidsdk.model.consent.ConsentData;
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.c;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import unnamed.Transformer;

public final class ConsentDataCallback implements Function1 {
    public final int variant;
    public final boolean flag;
    public final Function2 callback;
    public final Object target;

    public ConsentDataCallback(ConsentManager2 consentManager2, Function2 callback, boolean flag) {
        this.variant = 0;
        this.target = consentManager2;
        this.callback = callback;
        this.flag = flag;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        switch (this.variant) {
            case 0:
                return ConsentManager2.handleFetchedConsent((ConsentManager2) this.target, this.callback, this.flag, (ConsentData) value);
            default:
                Function2 callback = this.callback;
                boolean flag = this.flag;
                ((Transformer) this.target).setValue((com.moloco.sdk.xenoss.sdkdevkit.android.core.services.d) value);
                callback.invoke(((Transformer) this.target).getValue(), flag ? c.MUTE : c.UNMUTE);
                return Unit.INSTANCE;
        }
    }

    public ConsentDataCallback(Function2 callback, boolean flag, Transformer transformer) {
        this.variant = 1;
        this.callback = callback;
        this.flag = flag;
        this.target = transformer;
    }
}
