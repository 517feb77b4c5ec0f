// Stands in for the AppLovin SDK's internal settings reader (short name m; outside code, not served): its setting lookup d.
package com.applovin.impl.sdk;

import android.content.ContentResolver;

public class m {
    /** Reads one named value from a settings table. */
    public interface d {
        String a(ContentResolver contentResolver, String name);
    }
}
