/*
 * Adds nothing to CampaignDao; it opens the same vallania_campaign.db table.
 */
package com.vallania.sdk.base.common.campaign.db;

import android.content.Context;

/** The campaign store that the SDK opens at init. */
public class CampaignDb extends CampaignDao {
    public CampaignDb(Context context) {
        super(context);
    }
}
