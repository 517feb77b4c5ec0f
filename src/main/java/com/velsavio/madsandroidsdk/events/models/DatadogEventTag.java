/*
 * Names the tag keys that can be attached to an event, each with the exact wireName string it is
 * written under. The annotation routes serialization through DatadogEventTagEnumSerializer.
 */
package com.velsavio.madsandroidsdk.events.models;


import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.Serializable;

@Serializable(with = DatadogEventTagEnumSerializer.class)
public enum DatadogEventTag {
    BundleId("bundleid"),
    ClientVersion("clientversion"),
    AppKey("appkey"),
    Mediator("mediator"),
    /**
     * adFormat keeps its camel case, while every other wire name here is all lowercase.
     */
    AdFormat("adFormat"),
    AdUnit("adunit"),
    AdUnitType("adunittype"),
    Network("network"),
    /**
     * PostBidPercentage is written as "pbfloorpercentage", not as a form of its constant name.
     */
    PostBidPercentage("pbfloorpercentage"),
    Cached("cached"),
    Segment("segment");

    public static final com.facebook.c Companion = new com.facebook.c(16);
    /**
     * The serializer is built lazily on first use; under PUBLICATION mode one instance is kept
     * even if several threads race.
     */
    public static final Lazy lazySerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> new DatadogEnumSerializer(0));
    public final String wireName;

    DatadogEventTag(String wireName) {
        this.wireName = wireName;
    }
}
