/*
 * Keeps in-app JSON objects in a concurrent map keyed by their "ti" string, so lookups and
 * removals by that key can run from several threads.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.text.StringsKt;

import org.json.JSONObject;

public final class ConcurrentJsonStore implements InAppStore {
    public final ConcurrentHashMap<String, JSONObject> cache;

    @Override
    public JSONObject fetchInApp(String key) {
        return this.cache.get(key);
    }

    public ConcurrentJsonStore(Logger2 logger, String accountId) {
        cache = new ConcurrentHashMap<>();
    }

    @Override
    public boolean prepareInApps(ArrayList inApps) {
        boolean hasTargetingIdentifier = true;
        Iterator iterator = inApps.iterator();
        while (iterator.hasNext()) {
            JSONObject inAppObj = (JSONObject) iterator.next();
            String ti = inAppObj.optString("ti");
            // optString yields an empty string when "ti" is absent, so objects without a non-blank
            // key are dropped. A repeated key keeps the later object.
            if (!StringsKt.isBlank(ti)) {
                cache.put(ti, inAppObj);
            }
        }

        return hasTargetingIdentifier;
    }

    @Override
    public void removeInApp(String ti) {
        this.cache.remove(ti);
    }

    @Override
    public void clear() {
        cache.clear();
    }

    /**
     * Any value other than 1 gives an initial capacity of 16, and both paths start with an empty
     * map.
     */
    public ConcurrentJsonStore(int v) {
        switch (v) {
            case 1:
                cache = new ConcurrentHashMap<>();
                return;
            default:
                cache = new ConcurrentHashMap<>(16);
                return;
        }
    }

}
