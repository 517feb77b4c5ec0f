/*
 * Holds five lazily produced client services built from ServiceInitializer tags 25 to 29, plus a
 * method that makes AdRenderer objects.
 */
package com.moloco.sdk.service_locator;

import com.facebook.appevents.o;
import com.moloco.sdk.internal.ServiceInitializer;
import com.moloco.sdk.internal.services.SessionService;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.AdRenderer;

import unnamed.LazyFactory;
import unnamed.Lazy;

public abstract class ClientServiceLocator {

    public static final Lazy renderer = LazyFactory.create(
            new ServiceInitializer(25));

    public static final Lazy sessionService = LazyFactory.create(
            new ServiceInitializer(26));

    public static final Lazy trackingService = LazyFactory.create(
            new ServiceInitializer(27));

    public static final Lazy sdkConfig = LazyFactory.create(
            new ServiceInitializer(28));

    public static final Lazy deviceInfo = LazyFactory.create(
            new ServiceInitializer(29));

    /**
     * Builds a fresh AdRenderer on each call instead of sharing one through a Lazy.
     */
    public static AdRenderer createAdRenderer() {
        return new AdRenderer(o.e(null));
    }

    public static SessionService getSessionService() {
        return (SessionService) renderer.getValue();
    }
}
