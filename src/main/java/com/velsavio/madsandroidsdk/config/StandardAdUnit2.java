/*
 * Base ad unit config with a retry count, a timeout and three IDs. Its getters are final and only
 * toString is open, which AdMobAdUnit extends with its preload fields.
 */
package com.velsavio.madsandroidsdk.config;

public class StandardAdUnit2 implements AdUnit {
    public final int retries;
    public final long _timeout;
    public final String amazonAdUnitId;
    public final String _adUnitId;
    public final String uuid;

    public StandardAdUnit2(final int retries, final long timeout, final String amazonAdUnitId, final String adUnitId, final String uuid) {
        this.retries = retries;
        _timeout = timeout;
        this.amazonAdUnitId = amazonAdUnitId;
        _adUnitId = adUnitId;
        this.uuid = uuid;
    }

    @Override
    public final long getTimeout() {
        return _timeout;
    }

    @Override
    public final int getRetries() {
        return retries;
    }

    @Override
    public final String getAdUnitId() {
        return _adUnitId;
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
    public String toString() {
        // The timeout is shown in seconds. For example, 3000 with 2 retries prints "timeout: 3.0s,
        // retries: 2".
        var timeoutSeconds = (double) _timeout / 1000.0;
        return "timeout: " + timeoutSeconds + "s, retries: " + retries;
    }
}
