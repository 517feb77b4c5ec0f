/*
 * A pure lookup with no state: each known campaign code gets its fixed kind number.
 */
package com.vallania.sdk.base.common.campaign;

import com.vallania.sdk.base.network.AdRequest;

/** The kind of an ad server error: 1 no fill, 2 limited, 3 app key refused, 8 rejected with a message, 0 other. */
public final class CampaignErrorMapper {
    private CampaignErrorMapper() {
    }

    public static int map(int errorCode) {
        switch (errorCode) {
            case AdRequest.CampaignCodes.NO_FILL:
                return 1;
            case AdRequest.CampaignCodes.LIMITED:
                return 2;
            case AdRequest.CampaignCodes.INVALID_APP_KEY:
                return 3;
            case AdRequest.CampaignCodes.REJECTED:
                return 8;
            // Any code not named here, including new server codes, becomes 0, so callers cannot
            // tell unknown codes apart.
            default:
                return 0;
        }
    }
}
