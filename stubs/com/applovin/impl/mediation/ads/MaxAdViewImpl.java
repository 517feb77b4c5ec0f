// Stand-in for the AppLovin MAX SDK's ad view implementation (outside code, not served): its posted
// step l, which nothing in the project describes, so it does nothing.
package com.applovin.impl.mediation.ads;

public class MaxAdViewImpl {
    public static void l(MaxAdViewImpl view, a.a_2 listener, com.applovin.impl.i state) {
    }
}
