/*
 * Builds an object from a stored context, selected by an integer kind. Only kind 16 is handled,
 * and each invoke creates a new instance over a folder inside context.getCacheDir().
 */
package com.velsavio.baconandroidsdk.internal.api.age;

import android.content.Context;

import java.io.File;

import kotlin.jvm.functions.Function0;

/**
 * Makes a service from a context, chosen by kind: 16 the VAST loader, which keeps its media in the
 * app's cache folder.
 */
public final class d implements Function0<Object> {
    public final Context context;
    public final int kind;

    public d(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 16:
                return new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.x(new File(context.getCacheDir(), "moloco_vast"));
            default:
                // Any other kind throws IllegalStateException on invoke, not at construction.
                throw new IllegalStateException("No service is known for kind " + kind);
        }
    }
}
