// Stand-in for the AppLovin SDK's internal class com.applovin.impl.adview.a (outside code, not served), which the
// project only passes on.
package com.applovin.impl.adview;

public class a {
}
