// Stand-in for the AppLovin SDK's internal class com.applovin.impl.sdk.d (outside code, not served): its
// nested listener c (hears an ad with the target it was handed to) and nested a, which the project only passes
// on; its posted step b, which nothing in the project describes, does nothing.
package com.applovin.impl.sdk;

import java.io.File;

public class d {
    public static void b(d owner, File file, c listener, a source) {
    }

    public interface c {
        void a(com.applovin.impl.sdk.ad.b ad, String target);
    }

    public static class a {
    }
}
