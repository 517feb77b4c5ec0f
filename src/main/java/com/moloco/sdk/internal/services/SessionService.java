/*
 * Gives an Android Context through getContext; nothing else is declared.
 */
package com.moloco.sdk.internal.services;

import android.content.Context;

/**
 * The service of the SDK's ad rendering session: it runs in the application's context.
 */
public interface SessionService {
    Context getContext();
}
