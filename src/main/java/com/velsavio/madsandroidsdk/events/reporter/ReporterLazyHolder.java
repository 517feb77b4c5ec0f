package com.velsavio.madsandroidsdk.events.reporter;

import com.velsavio.baconandroidsdk.model.consent.ConsentSupplier;

import unnamed.Lazy;
import unnamed.LazyFactory;

/**
 * Holds two lazily created values, one for the reporter and one for the event, so neither is built
 * until first read.
 */
public final class ReporterLazyHolder {
    public final Lazy sdkReporterLazy;
    public final Lazy sdkEventLazy;

    public ReporterLazyHolder() {
        this.sdkReporterLazy = LazyFactory.create(new ConsentSupplier(24));
        this.sdkEventLazy = LazyFactory.create(new ConsentSupplier(25));
    }
}
