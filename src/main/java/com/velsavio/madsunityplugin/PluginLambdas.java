/*
 * Acts as a zero-argument function whose result depends only on kind: invoke builds a new d on
 * each call for kind 10 and throws for every other kind.
 */
package com.velsavio.madsunityplugin;

import com.moloco.sdk.internal.ortb.d;

import kotlin.jvm.functions.Function0;

/**
 * The plug-in's deferred steps, chosen by kind: 10 makes the shared bid response handling (d) that
 * the ORTB holder keeps (com.moloco.sdk.internal.ortb.LazyHolder). No other kind is made anywhere,
 * and asking for one fails.
 */
public final class PluginLambdas implements Function0 {
    public final int kind;

    public PluginLambdas(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (kind == 10) {
            return new d();
        }
        // For example, new PluginLambdas(3).invoke() throws with a message naming kind 3.
        throw new IllegalStateException("No step is known for kind " + kind);
    }
}
