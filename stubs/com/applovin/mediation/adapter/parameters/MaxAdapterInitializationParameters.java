// Stand-in for the AppLovin MAX adapter initialization parameters (outside code, not served), which the
// project only passes on.
package com.applovin.mediation.adapter.parameters;

public interface MaxAdapterInitializationParameters {
}
