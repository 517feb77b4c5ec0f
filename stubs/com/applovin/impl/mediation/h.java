// Stand-in for the AppLovin SDK's internal class com.applovin.impl.mediation.h (outside code, not served), which the project only passes on.
package com.applovin.impl.mediation;

public class h {
}
