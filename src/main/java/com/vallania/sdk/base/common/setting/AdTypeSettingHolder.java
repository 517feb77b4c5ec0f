/*
 * Keeps each ad format's settings in a concurrent map. update fills the map from the server answer
 * and getConfig reads it, so a load on one thread and reads on another can overlap.
 */
package com.vallania.sdk.base.common.setting;

import com.vallania.sdk.base.common.AdFormat2;

import org.json.JSONObject;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The per-format settings, loaded from the server at init; a format not sent has defaults. */
public final class AdTypeSettingHolder {
    public static final AdTypeSettingHolder INSTANCE = new AdTypeSettingHolder();
    private final Map<AdFormat2, AdTypeSetting> settings = new ConcurrentHashMap<>();

    private AdTypeSettingHolder() {
    }

    public AdTypeSetting getConfig(AdFormat2 format) {
        AdTypeSetting setting = format == null ? null : settings.get(format);
        // The default object is created on each call and is never stored, so any change a caller
        // makes to it is lost.
        return setting != null ? setting : new AdTypeSetting();
    }

    /** {"banner": {...}, "native": {...}}, by the formats' names in lower case. */
    public void update(JSONObject json) {
        for (AdFormat2 format : AdFormat2.values()) {
            // Each key is the enum name lower-cased with Locale.ROOT, so the JSON key for BANNER
            // is "banner" whatever the device locale is. A format missing from this answer keeps
            // its earlier entry.
            JSONObject item = json.optJSONObject(format.name().toLowerCase(Locale.ROOT));
            if (item != null) {
                settings.put(format, AdTypeSetting.fromJson(item));
            }
        }
    }
}
