// Stand-in for the AppLovin SDK's internal class com.applovin.impl.mediation.ads.a and its nested
// listener type a_2 (outside code, not served), which the project only passes on.
package com.applovin.impl.mediation.ads;

public class a {
    public static class a_2 {
    }
}
