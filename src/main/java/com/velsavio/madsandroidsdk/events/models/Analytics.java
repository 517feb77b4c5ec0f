/*
 * Lists the two metric kinds, each holding the lowercase wireName it is written as; the annotation
 * routes serialization through AnalyticsEnumSerializer.
 */
package com.velsavio.madsandroidsdk.events.models;


import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.Serializable;

@Serializable(with = AnalyticsEnumSerializer.class)
public enum Analytics {
    Counter("counter"),
    /**
     * Histogram is written as "sample", not as its constant name.
     */
    Histogram("sample");

    public static final com.facebook.c Companion = new com.facebook.c(17);
    /**
     * PUBLICATION mode may let racing threads each build a serializer, but one instance is kept.
     */
    public static final Lazy lazySerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> new DatadogEnumSerializer(1));
    public final String wireName;

    Analytics(String wireName) {
        this.wireName = wireName;
    }
}
