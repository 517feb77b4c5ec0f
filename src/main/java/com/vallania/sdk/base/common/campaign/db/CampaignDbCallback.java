/*
 * CampaignDao.insert reports through it, passing the new row id boxed as a Long.
 */
package com.vallania.sdk.base.common.campaign.db;

import java.io.Serializable;

/** End of a campaign store write: the row id, or the failure. */
public interface CampaignDbCallback {
    void onSuccess(Serializable result);

    void onFailure(Throwable throwable);
}
