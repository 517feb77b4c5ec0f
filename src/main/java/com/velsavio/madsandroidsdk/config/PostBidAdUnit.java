/*
 * Post-bid ad unit config holding a timeout, a price floor list and three IDs. It does not
 * override getRetries or getAdmobPreloadTimeout, so both return the AdUnit default of 0.
 */
package com.velsavio.madsandroidsdk.config;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class PostBidAdUnit implements AdUnit {
    public final long _timeout;
    public final List priceFloors;
    public final String amazonAdUnitId;
    public final String _adUnitId;
    public final String uuid;

    public PostBidAdUnit(final long timeout, final List priceFloors, final String amazonAdUnitId, final String adUnitId, final String uuid) {
        _timeout = timeout;
        this.priceFloors = priceFloors;
        this.amazonAdUnitId = amazonAdUnitId;
        _adUnitId = adUnitId;
        this.uuid = uuid;
    }

    @Override
    public final long getTimeout() {
        return _timeout;
    }

    @Override
    public final String getAdUnitId() {
        return _adUnitId;
    }

    @Override
    public final List getPriceFloors() {
        return priceFloors;
    }

    @Override
    public final String getUuid() {
        return uuid;
    }

    @Override
    public final String getAmazonAdUnitId() {
        return amazonAdUnitId;
    }

    @Override
    public final String toString() {
        // The timeout is divided by 1000 and shown in seconds, and a null floor list prints as
        // empty. For example, 1500 with null floors gives "timeout: 1.5s, floors: []".
        var timeoutSeconds = (double) _timeout / 1000.0;
        var floorsOrEmpty = priceFloors == null ? CollectionsKt.emptyList() : priceFloors;
        return "timeout: " + timeoutSeconds + "s, floors: " + floorsOrEmpty;
    }
}
