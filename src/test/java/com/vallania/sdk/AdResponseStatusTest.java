/*
 * Checks how AdResponseStatusManager tracks ad responses that are in use. Each test starts from an
 * empty static used-id set, with banner reuse mode 2 and native mode 0, and a flow context that
 * holds a banner ad model and an ad response. A response marked through the context counts as used
 * until that flow is marked all completed. Tracking is on per format only as its reuse mode
 * allows, and a flow that already shows an ad marks nothing.
 */
package com.vallania.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.vallania.sdk.base.common.AdFormat2;
import com.vallania.sdk.base.common.AdResponseStatusManager;
import com.vallania.sdk.base.common.setting.SettingsHolder2;
import com.vallania.sdk.flow.context.FlowContext;
import com.vallania.sdk.mobileads.adflow.AdModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdResponseStatusTest {
    private final FlowContext context = new FlowContext();

    @Before
    public void bannerFlow() throws Exception {
        // The used-id set and the settings are static and outlive a single test, so they are reset
        // here; otherwise an id marked in one test would still read as used in the next.
        AdResponseStatusManager.usedResponseIds.clear();
        // Banner mode 2 turns tracking on for banners, while native stays at 0 so the tracking
        // test can show a native mark being ignored.
        SettingsHolder2.settings.config.bannerResponseReuseMode = 2;
        SettingsHolder2.settings.config.nativeResponseReuseMode = 0;
        context.put("default_ad_model", new AdModel("unit-1", AdFormat2.BANNER.value));
        context.put("adResponse", Sdk.ad("ad-1", "unit-1", 1.5));
    }

    @Test
    public void aBannerResponseIsUsedFromMarkingUntilItsFlowCompletes() {
        AdResponseStatusManager.markAsUsing(context, "ad-1");
        assertTrue(AdResponseStatusManager.isUsed(AdFormat2.BANNER, "ad-1"));

        AdResponseStatusManager.markAsAllCompleted(context);
        assertFalse(AdResponseStatusManager.isUsed(AdFormat2.BANNER, "ad-1"));
    }

    @Test
    public void trackingIsOnlyForBannerAndNativeInReuseModeTwo() {
        assertTrue(AdResponseStatusManager.isTrackingEnabledForType(AdFormat2.BANNER));
        assertFalse(AdResponseStatusManager.isTrackingEnabledForType(AdFormat2.NATIVE));
        assertFalse(AdResponseStatusManager.isTrackingEnabledForType(AdFormat2.INTERSTITIAL));

        AdResponseStatusManager.markAsUsingWithCacheVerify(AdFormat2.NATIVE, "ad-2");
        // Zero entries prove the native mark was dropped, because tracking is off for a format
        // whose reuse mode is not 2.
        assertEquals(0, AdResponseStatusManager.usedResponseIds.size());
    }

    @Test
    public void aFlowThatAlreadyShowsAnAdMarksNothing() throws Exception {
        // With "show_ad" already in the context, the test expects markAsUsing to leave the set
        // untouched.
        context.put("show_ad", Sdk.ad("ad-1", "unit-1", 1.5));
        AdResponseStatusManager.markAsUsing(context, "ad-1");
        assertFalse(AdResponseStatusManager.isUsed(AdFormat2.BANNER, "ad-1"));
    }
}
