/*
 * Tests the SDK's init against a local AdServer. The first test serves /setting and
 * /ad_type_setting replies. It checks that init succeeds, opens the campaign store, registers the
 * "Tracking" provider, sends the app key, applies both settings and sends at least one /track
 * request. The second test shows that an init following a successful one answers success at once,
 * without a new /setting request.
 */
package com.vallania.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.vallania.sdk.base.common.CampaignDbHolder;
import com.vallania.sdk.base.common.SDKInitCallback;
import com.vallania.sdk.base.common.SdkInitConfig;
import com.vallania.sdk.base.common.VallaNiaAds;
import com.vallania.sdk.base.common.setting.AdSettingsHolder;
import com.vallania.sdk.base.common.setting.AdTypeSettingHolder;
import com.vallania.sdk.base.common.AdFormat2;
import com.vallania.sdk.flow.api.ApiRegistry;
import com.vallania.sdk.flow.model.ComponentError;
import com.vallania.standin.AdServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SdkInitTest {
    private final AdServer server = new AdServer();

    public SdkInitTest() throws Exception {
    }

    @After
    public void stop() {
        server.close();
    }

    @Test
    public void initLoadsSettingsOpensTheStoresAndRegistersTheProviders() throws Exception {
        // expireTime 60 and sortByPrice 1 are the values later awaited in the settings holders,
        // proving both replies were parsed and applied.
        server.reply("/setting", 200, "{\"expireTime\":60,\"bannerResponseReuseMode\":2}");
        server.reply("/ad_type_setting", 200, "{\"banner\":{\"sortConfig\":{\"sortByPrice\":1}}}");

        assertEquals("[success]", Sdk.init(server.url()).toString());

        assertTrue(VallaNiaAds.isInitialized());
        assertNotNull(CampaignDbHolder.holder.get());
        assertNotNull(ApiRegistry.instance.getProvider("Tracking"));
        // The settings are awaited rather than read at once, so the test passes whether they are
        // applied before or after the success answer.
        Await.until(() -> AdSettingsHolder.INSTANCE.config.expireTime == 60);
        // The first /setting request's body is JSON carrying the app key given to SdkInitConfig.
        JSONObject sent = new JSONObject(server.requestsTo("/setting").get(0).body);
        assertEquals("app-key", sent.getString("app_key"));
        Await.until(() -> AdTypeSettingHolder.INSTANCE.getConfig(AdFormat2.BANNER).sortConfig != null);
        assertEquals(1, AdTypeSettingHolder.INSTANCE.getConfig(AdFormat2.BANNER).sortConfig.sortByPrice);
        Await.until(() -> !server.requestsTo("/track").isEmpty());
    }

    @Test
    public void aSecondInitAfterSuccessAnswersAtOnce() {
        Sdk.init(server.url());
        // The count is taken only after the first init's /setting request has arrived, so a late
        // request from that init cannot spoil the comparison.
        Await.until(() -> !server.requestsTo("/setting").isEmpty());
        int settingRequests = server.requestsTo("/setting").size();
        List<String> answers = new ArrayList<>();
        // Calling init directly, not through Sdk.init, leaves the initialized flag set, so the
        // already-initialized path runs.
        VallaNiaAds.init(RuntimeEnvironment.getApplication(), new SdkInitConfig("app-key", server.url()), new SDKInitCallback() {
            @Override
            public void onSuccess() {
                answers.add("success");
            }

            @Override
            public void onFailed(ComponentError error) {
                answers.add("failed");
            }
        });
        Await.until(() -> !answers.isEmpty());
        assertEquals("[success]", answers.toString());
        // An equal count shows the second init sent no settings request of its own.
        assertEquals(settingRequests, server.requestsTo("/setting").size());
    }
}
