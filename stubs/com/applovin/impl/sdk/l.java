// Stand-in for the AppLovin SDK's internal class com.applovin.impl.sdk.l (outside code, not
// served), which the project only passes on.
package com.applovin.impl.sdk;

public class l {
}
