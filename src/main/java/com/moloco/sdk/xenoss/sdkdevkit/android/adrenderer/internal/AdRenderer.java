/*
 * Keeps one Context, chosen in the constructor, and returns it unchanged from getContext for the
 * SessionService contract.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal;

import android.content.Context;

import com.moloco.sdk.internal.services.SessionService;

/**
 * The ads' renderer for one rendering session, in the application's context (never an
 * activity's, so no screen is kept alive by it).
 */
public final class AdRenderer implements SessionService {
    private final Context context;

    public AdRenderer(Context context) {
        // Falls back to the given context only when getApplicationContext returns null; a null
        // argument throws here.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public Context getContext() {
        return context;
    }
}
