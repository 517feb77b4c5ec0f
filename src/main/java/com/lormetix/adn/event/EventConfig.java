/*
 * Reads event-reporting settings from remote configuration once, when the class initializes, and
 * decides for each event id whether it may be reported. A random seed from 0 to 9999 is compared
 * with the "evtsp" value, so the whole process is either sampled in or sampled out. isAllowed
 * combines that flag with an id range gate and a block list parsed from a comma-separated string.
 */
package com.lormetix.adn.event;

import android.text.TextUtils;

import com.lormetix.adn.config.RemoteConfig;

import java.util.Collections;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

public abstract class EventConfig {

    public static final RemoteConfig config = RemoteConfig.getInstance();
    /**
     * Seeded from the clock at class load, so the value stays fixed for the life of the process.
     */
    public static final int sampleSeed = new Random(System.currentTimeMillis()).nextInt(10000);
    /**
     * With the default 10000 every seed passes; a configured 2500 lets only seeds 0 to 2499
     * through, about a quarter of processes.
     */
    public static final boolean sampled = sampleSeed < config.getInt("evtsp", "", 10000);
    public static final int maxCount = config.getInt("maxCount", "", 30);
    public static final int perfPeriodSec = config.getInt("perfPeriod", "", 600);
    public static final int eventPeriodSec = config.getInt("eventPeriod", "", 600);
    public static final int perfBatchCount = config.getInt("perfBatchCount", "", 30);
    public static final int eventBatchCount = config.getInt("eventBatchCount", "", 30);
    public static final HashSet<Integer> blockedIds = loadBlockedIds();
    public static final Set<Integer> emptyIds = Collections.emptySet();
    public static final boolean sttfrEnabled = RemoteConfig.getInstance().getInt("sttfr", "", 0) == 1;

    /**
     * The first non-numeric entry ends parsing and keeps the entries read before it, so "5,x,7"
     * yields {5}; a missing or empty value yields an empty set.
     */
    public static HashSet<Integer> parseIdSet(String remoteKey) {
        HashSet<Integer> result = new HashSet<>();
        String rawStr = config.getString(remoteKey, "", "");
        if (TextUtils.isEmpty(rawStr)) {
            return result;
        }
        String[] parts = rawStr.split(",");
        if (parts == null || parts.length <= 0) {
            return result;
        }
        try {
            for (String part : parts) {
                // Skips empty entries, such as the middle one in "5,,7".
                if (!TextUtils.isEmpty(part)) {
                    result.add(Integer.parseInt(part));
                }
            }
        } catch (Exception ignored) {

        }
        return result;
    }

    public static HashSet<Integer> loadBlockedIds() {
        return parseIdSet("evtbk");
    }

    public static boolean isAllowed(int evid) {
        // Unless "sttfr" is 1, only ids 6000000 through 6999999 can pass.
        if (!sttfrEnabled && (evid > 6999999 || evid < 6000000)) {
            return false;
        }
        // An empty block list lets every sampled event through.
        return evid != 0 && sampled && (blockedIds.size() == 0 || !blockedIds.contains(evid));
    }

}
