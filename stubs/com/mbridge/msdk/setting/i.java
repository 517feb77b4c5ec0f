// Stands in for the Mintegral SDK's setting manager (short name i): f gives the settings kept for a key,
// made on the first call for that key.
package com.mbridge.msdk.setting;

import java.util.HashMap;
import java.util.Map;

public class i {
    private final Map<Object, g> settings = new HashMap<>();

    public synchronized g f(Object key) {
        g found = settings.get(key);
        if (found == null) {
            found = new g(key);
            settings.put(key, found);
        }
        return found;
    }
}
