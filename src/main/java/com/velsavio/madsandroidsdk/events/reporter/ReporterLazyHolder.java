/*
 * Holds two values for the event reporter that are built lazily, only when first read: an
 * HttpHandler, and a URI parsed from the MAdsServers events URL.
 */
package com.velsavio.madsandroidsdk.events.reporter;

import com.velsavio.madsandroidsdk.config.MAdsServers;
import com.velsavio.oneringandroid.network.HttpHandler;

import java.net.URI;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class ReporterLazyHolder {
    public final Lazy<HttpHandler> sdkReporterLazy;
    public final Lazy<URI> sdkEventLazy;

    public ReporterLazyHolder() {
        this.sdkReporterLazy = LazyKt.lazy(HttpHandler::new);
        this.sdkEventLazy = LazyKt.lazy(() -> URI.create(MAdsServers.getEventsUrl()));
    }
}
