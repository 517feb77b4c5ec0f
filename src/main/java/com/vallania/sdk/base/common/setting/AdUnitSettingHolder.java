/*
 * Keeps each ad unit's raw settings JSON by unit id in a concurrent map. update merges a server
 * answer into the map and get returns the stored object, which SettingManager parses into a
 * UnitSetting on every read.
 */
package com.vallania.sdk.base.common.setting;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The per-unit settings as the server sends them, by ad unit id. */
public final class AdUnitSettingHolder {
    public static final AdUnitSettingHolder INSTANCE = new AdUnitSettingHolder();
    private final Map<String, JSONObject> settings = new ConcurrentHashMap<>();

    private AdUnitSettingHolder() {
    }

    public JSONObject get(String unitId) {
        return unitId == null ? null : settings.get(unitId);
    }

    public void update(JSONObject json) {
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String unitId = keys.next();
            JSONObject item = json.optJSONObject(unitId);
            // Values that are not JSON objects are skipped. A unit already stored but absent from
            // this answer keeps its old entry.
            if (item != null) {
                settings.put(unitId, item);
            }
        }
    }
}
