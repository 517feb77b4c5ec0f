// Stand-in for the AppLovin MAX SDK (not served by any registry): only the members that the project calls.
package com.applovin.mediation;

/** Told of each impression's revenue. */
public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
