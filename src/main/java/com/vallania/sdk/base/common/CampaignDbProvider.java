/*
 * Holds the campaign store and its context, both written at init; readers on any thread see them
 * through the volatile fields.
 */
package com.vallania.sdk.base.common;

import android.content.Context;

import com.vallania.sdk.base.common.campaign.db.CampaignDb;

/** Holds the campaign store opened at init; null before. */
public final class CampaignDbProvider {
    public volatile Context context;
    public volatile CampaignDb campaignDb;

    public CampaignDb get() {
        return campaignDb;
    }
}
