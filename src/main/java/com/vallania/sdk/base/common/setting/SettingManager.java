/*
 * Turns the raw unit JSON kept by AdUnitSettingHolder into a UnitSetting on every call. Both
 * getters give the same result.
 */
package com.vallania.sdk.base.common.setting;

import com.vallania.sdk.base.common.AdFormat2;
import com.vallania.sdk.base.common.setting.model.UnitSetting;

/** The per-unit settings as the show reads them: the server's answer that AdUnitSettingHolder keeps. */
public final class SettingManager {
    public static final SettingManager INSTANCE = new SettingManager();
    /** The same manager, under the name the video strategies read it by. */
    public static final SettingManager store = INSTANCE;

    private SettingManager() {
    }

    /** The unit's settings; the defaults when the server sent none for it. */
    public UnitSetting getAdUnitSetting(AdFormat2 format, String unitId) {
        // The format argument is not read, so the lookup goes by unit id alone. A new UnitSetting
        // is parsed on each call, so every caller gets its own object, and missing fields take the
        // UnitSetting defaults.
        return UnitSetting.fromJson(AdUnitSettingHolder.INSTANCE.get(unitId));
    }

    public UnitSetting getUnitSetting(AdFormat2 format, String unitId) {
        return getAdUnitSetting(format, unitId);
    }
}
