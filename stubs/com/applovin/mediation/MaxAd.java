// Stand-in for the AppLovin MAX SDK (not served by any registry): only the members that the project calls.
package com.applovin.mediation;

/** A loaded ad: its unit, format, the network that serves it, its placement and revenue (USD). */
public interface MaxAd {
    String getAdUnitId();

    MaxAdFormat getFormat();

    String getNetworkName();

    String getNetworkPlacement();

    String getPlacement();

    double getRevenue();
}
