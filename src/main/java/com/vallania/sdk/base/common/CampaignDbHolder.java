/*
 * A static holder for the one campaign-store provider, shared by the whole SDK.
 */
package com.vallania.sdk.base.common;

/** The SDK's one campaign store provider. */
public final class CampaignDbHolder {
    public static final CampaignDbProvider holder = new CampaignDbProvider();

    private CampaignDbHolder() {
    }
}
