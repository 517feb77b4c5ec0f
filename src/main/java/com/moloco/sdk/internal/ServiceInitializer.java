/*
 * Each instance is a Function0 fixed to one id, and invoke builds a new service for that id every
 * time it is called. Id 13 depends on the core services: it reads CoreServiceLocator.coreServices
 * and casts that value to MetricsRecorder, so that value must be the recorder that id 11 builds.
 */
package com.moloco.sdk.internal;

import android.os.Environment;

import com.facebook.appevents.o;
import com.moloco.sdk.acm.recorder.MetricsRecorder;
import com.moloco.sdk.internal.services.AnalyticsService;
import com.moloco.sdk.internal.services.StorageService;
import com.moloco.sdk.service_locator.CoreServiceLocator;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.AdRenderer;

import kotlin.jvm.functions.Function0;

/**
 * Builds the service that a locator's lazy field stands for, chosen by id: 11 the core metrics
 * recorder, 13 analytics (on the core recorder), 14 storage (the data volume), 25 the ad renderer
 * (the rendering session, in the context that o.e keeps). The other ids have no service here, and
 * asking for one fails.
 */
public final class ServiceInitializer implements Function0 {
    /**
     * Chosen at construction and never changed; it alone picks the branch of invoke.
     */
    public final int id;

    public ServiceInitializer(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke() {
        switch (id) {
            case 11:
                return new MetricsRecorder();
            case 13:
                // getValue makes the core recorder if it is not yet made, so analytics and any
                // other reader share one recorder.
                return new AnalyticsService((MetricsRecorder) CoreServiceLocator.coreServices.getValue());
            case 14:
                // Storage is rooted at the system data directory that Environment reports.
                return new StorageService(Environment.getDataDirectory());
            case 25:
                return new AdRenderer(o.e(null));
            default:
                // For example, id 12 fails with "No service is known for id 12".
                throw new IllegalStateException("No service is known for id " + id);
        }
    }
}
