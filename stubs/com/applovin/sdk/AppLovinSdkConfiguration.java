// Stand-in for the AppLovin MAX SDK (not served by any registry): only the members that the project calls.
package com.applovin.sdk;

/** What the SDK's start answered: its key and the ad units it serves (all when empty). */
public class AppLovinSdkConfiguration {
    private final AppLovinSdkInitializationConfiguration initialization;

    AppLovinSdkConfiguration(AppLovinSdkInitializationConfiguration initialization) {
        this.initialization = initialization;
    }

    public AppLovinSdkInitializationConfiguration getInitializationConfiguration() { return initialization; }
}
