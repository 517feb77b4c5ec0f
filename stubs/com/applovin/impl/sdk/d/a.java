// Stand-in for the AppLovin SDK's internal class com.applovin.impl.sdk.d.a (outside code, not
// served), which the project only passes on.
package com.applovin.impl.sdk.d;

public class a {
}
