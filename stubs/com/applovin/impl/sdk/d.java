// Stand-in for the AppLovin SDK's internal class com.applovin.impl.sdk.d (outside code, not served): its
// nested listener c (hears an ad with the target it was handed to) and nested a, which the project only passes
// on; its posted step b, which nothing in the project describes, records the file it was given.
package com.applovin.impl.sdk;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class d {
    public final List<File> files = new ArrayList<>();

    public static void b(d owner, File file, c listener, a source) {
        owner.files.add(file);
    }

    public interface c {
        void a(com.applovin.impl.sdk.ad.b ad, String target);
    }

    public static class a {
    }
}
