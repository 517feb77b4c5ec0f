// Stand-in for the AppLovin MAX adapter API's response parameters (outside code, not served): what an
// adapter is given to load the ad that a bid response names; the project only passes them on.
package com.applovin.mediation.adapter.parameters;

public interface MaxAdapterResponseParameters {
}
