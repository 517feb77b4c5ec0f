// Stand-in for the AppLovin SDK's adapter parameters (outside code, not served), which the project only passes on.
package com.applovin.impl.mediation;

public class MaxAdapterParametersImpl {
}
