/*
 * Common view of an ad unit's config. Retries, price floors and the AdMob preload timeout default
 * to 0, null and 0 unless an implementation overrides them.
 */
package com.velsavio.madsandroidsdk.config;

import java.util.List;

public interface AdUnit {
    default int getRetries() { return 0; }
    default List getPriceFloors() { return null; }
    default long getAdmobPreloadTimeout() { return 0L; }
    long getTimeout();
    String getAdUnitId();
    String getUuid();
    String getAmazonAdUnitId();
}
