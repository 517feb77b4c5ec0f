/*
 * Holds the callback a, fixed at construction, that receives each value it is handed.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal;

import kotlin.jvm.functions.Function1;

/**
 * An observer in an observer registry: hands each value it is told of to its action.
 */
public final class y {
    public final Function1 a;

    public y(Function1 onChanged) {
        this.a = onChanged;
    }
}
