// Stand-in for the ironSource SDK's internal class com.ironsource.Ae (outside code, not served): its
// posted steps f, h, i and j, which nothing in the project describes, so they do nothing.
package com.ironsource;

import com.ironsource.mediationsdk.logger.IronSourceError;

public class Ae {
    public static void f(Te target) {
    }

    public static void h(re target) {
    }

    public static void i(IronSourceError error) {
    }

    public static void j(re target, IronSourceError error) {
    }
}
