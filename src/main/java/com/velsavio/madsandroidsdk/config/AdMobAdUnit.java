/*
 * AdMob preloading settings for an ad unit. The retry, timeout and ID values go to the
 * StandardAdUnit2 base. This type adds a preload buffer size and a preload timeout, and reports
 * the timeout through getAdmobPreloadTimeout in place of the AdUnit default of 0.
 */
package com.velsavio.madsandroidsdk.config;

public final class AdMobAdUnit extends StandardAdUnit2 {
    public final int bufferSize;
    public final long preloadTimeout;

    public AdMobAdUnit(final int retries, final String amazonAdUnitId, final int bufferSize, final long timeout, final String adUnitId, final String uuid, final long preloadTimeout) {
        // The base constructor takes the timeout before the Amazon ID, which is a different
        // parameter order from this constructor's.
        super(retries, timeout, amazonAdUnitId, adUnitId, uuid);
        this.bufferSize = bufferSize;
        this.preloadTimeout = preloadTimeout;
    }

    @Override
    public final long getAdmobPreloadTimeout() {
        return preloadTimeout;
    }

    @Override
    public final String toString() {
        // The preload timeout is divided by 1000 and shown in seconds, so 2500 prints as 2.5s.
        var timeoutSeconds = (double) preloadTimeout / 1000.0;
        return super.toString() + ", admobPreloadBuffer: " + bufferSize + ", admobPreloadTimeout: " + timeoutSeconds + "s";
    }
}
