package com.velsavio.madsandroidsdk.events.models;

import com.velsavio.baconandroidsdk.model.consent.LazyProvider;

import unnamed.LazyFactory;
import unnamed.LazyMode;
import unnamed.LazyValue;
import unnamed.Serializable;

/**
 * Encoded through DatadogEnumSerializer. Wire names are case-sensitive and not all lowercase:
 * AdFormat is "adFormat", and PostBidPercentage is "pbfloorpercentage". Editing a wireName changes
 * the encoded value.
 */
@Serializable(with = DatadogEnumSerializer.class)
public enum DatadogEventTag {
    BundleId("bundleid"),
    ClientVersion("clientversion"),
    AppKey("appkey"),
    Mediator("mediator"),
    AdFormat("adFormat"),
    AdUnit("adunit"),
    AdUnitType("adunittype"),
    Network("network"),
    PostBidPercentage("pbfloorpercentage"),
    Cached("cached"),
    Segment("segment");

    public static final com.facebook.c Companion = new com.facebook.c(16);
    public static final LazyValue lazySerializer = LazyFactory.lazy(LazyMode.PUBLICATION, new LazyProvider(19));
    public final String wireName;

    DatadogEventTag(String wireName) {
        this.wireName = wireName;
    }
}
