/*
 * Finds stored ads for an ad unit in two places: the persistent campaign store, through the
 * campaign DAO, and in-memory session lists that the caller passes in. The one instance lives in
 * the nested Holder, so every caller shares it.
 */
package com.vallania.sdk.base.common;

import com.vallania.sdk.base.network.AdResponse;

import java.util.ArrayList;
import java.util.List;

/** The ads stored for later: those of a unit in the campaign store, and those held by sessions. */
public final class AdCacheStore {
    /** The one store. */
    public static final class Holder {
        private static final AdCacheStore INSTANCE = new AdCacheStore();

        private Holder() {
        }

        public static AdCacheStore getInstance() {
            return INSTANCE;
        }
    }

    /** The unit's usable stored ads, best price first, up to limit. */
    public ArrayList<AdResponse> queryByUnitId(int limit, String unitId) {
        // The DAO query gets null as its second argument and the limit as its third. Before SDK
        // init, getCampaignDao throws instead of returning.
        return CampaignManager.INSTANCE.getCampaignDao().queryAvailableAds(unitId, null, limit);
    }

    /** The ads of the unit held by the sessions (BannerAdHolder or AdResponse items), up to limit. */
    public List<AdResponse> matchSessions(String unitId, List<?> sessions, int limit) {
        List<AdResponse> found = new ArrayList<>();
        for (Object item : sessions) {
            // Items that are neither sessions nor ads resolve to null and are skipped.
            AdResponse response = item instanceof BannerAdHolder ? ((BannerAdHolder) item).adResponse
                    : item instanceof AdResponse ? (AdResponse) item : null;
            // The limit is checked for each item rather than ending the loop, so later matches are
            // ignored. A limit of 0 returns an empty list.
            if (response != null && unitId.equals(response.getAdUnitId()) && found.size() < limit) {
                found.add(response);
            }
        }
        return found;
    }
}
