package com.velsavio.madsandroidsdk.events.models;

import com.velsavio.baconandroidsdk.model.consent.LazyProvider;

import unnamed.LazyFactory;
import unnamed.LazyMode;
import unnamed.LazyValue;
import unnamed.Serializable;

/**
 * Encoded through DatadogEnumSerializer using wireName. Histogram is sent as "sample", not
 * "histogram".
 */
@Serializable(with = DatadogEnumSerializer.class)
public enum Analytics {
    Counter("counter"),
    Histogram("sample");

    public static final com.facebook.c Companion = new com.facebook.c(17);
    public static final LazyValue lazySerializer = LazyFactory.lazy(LazyMode.PUBLICATION, new LazyProvider(21));
    public final String wireName;

    Analytics(String wireName) {
        this.wireName = wireName;
    }
}
