// Stands in for the AppLovin SDK's internal ad base b (outside code, not served): t, p and E read an ad's values from its JSON node.
package com.applovin.impl.sdk.ad;

import com.applovin.impl.j5;

public class b {
    public static Object t(j5 node) {
        return node.a("type", (String) null);
    }

    public static Object p(j5 node) {
        return node.a("id", (String) null);
    }

    public static Object E(j5 node) {
        return node.a("zone_id", (String) null);
    }
}
