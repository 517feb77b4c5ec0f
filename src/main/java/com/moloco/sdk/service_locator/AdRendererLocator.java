/*
 * Exposes a lazily produced renderer factory and builds media handlers from the shared
 * MediaRepository and the error reporting service.
 */
package com.moloco.sdk.service_locator;

import com.facebook.internal.h0;
import com.moloco.sdk.internal.ServiceInitializer;
import com.moloco.sdk.internal.error.ErrorReportingService;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaRepository;

import unnamed.LazyFactory;
import unnamed.Lazy;

public abstract class AdRendererLocator {
    /**
     * Produced from ServiceInitializer with tag 5.
     */
    public static final Lazy rendererFactory = LazyFactory.create(
            new ServiceInitializer(5));

    /**
     * Returns a new object on every call. If the media repository lazy holds another type, the
     * cast throws ClassCastException.
     */
    public static h0 createMediaHandler() {
        MediaRepository renderer = (MediaRepository) MediaServiceLocator.mediaRepository.getValue();
        ErrorReportingService errorHandler = ErrorServiceLocator.getErrorReportingService();
        return new h0(15, renderer, errorHandler);
    }
}
