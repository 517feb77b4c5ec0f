/*
 * The single entry point to the campaign DAO, failing loudly when the store is not open yet.
 */
package com.vallania.sdk.base.common;

import com.vallania.sdk.base.common.campaign.db.CampaignDao;

/** Access to the campaign store for the flow's database API. */
public final class CampaignManager {
    public static final CampaignManager INSTANCE = new CampaignManager();

    private CampaignManager() {
    }

    /** The store opened at init; throws before init, which the callers report. */
    public CampaignDao getCampaignDao() {
        // A null store means init has not opened it, so the call throws IllegalStateException
        // instead of returning null.
        CampaignDao dao = CampaignDbHolder.holder.get();
        if (dao == null) {
            throw new IllegalStateException("campaign store not open, SDK not initialized");
        }
        return dao;
    }
}
