// Stand-in for the AppLovin MAX SDK (not served by any registry): only the members that the project calls.
package com.applovin.mediation;

public interface MaxReward {
    String getLabel();

    int getAmount();
}
