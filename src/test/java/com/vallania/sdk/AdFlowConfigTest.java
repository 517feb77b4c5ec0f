/*
 * Checks how the ad flow config is downloaded and chosen. The SDK is initialised against a local
 * server whose /setting reply names a config version and a file URL. Running the settings' startup
 * task downloads that file, stores the version, applies its view control values and registers the
 * API providers it lists. A local file whose minimum SDK version is below the bundled one is
 * ignored in favour of the bundled config.
 */
package com.vallania.sdk;

import static org.junit.Assert.assertEquals;

import com.vallania.sdk.base.common.AppContextHolder;
import com.vallania.sdk.base.common.prefs.PrefsKeys;
import com.vallania.sdk.base.common.setting.AdSettingsHolder;
import com.vallania.sdk.flow.api.ApiRegistry;
import com.vallania.sdk.flow.config.AdFlowConfig;
import com.vallania.sdk.flow.config.AdFlowFileManager;
import com.vallania.standin.AdServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdFlowConfigTest {
    private final AdServer server = new AdServer();

    /**
     * Declared to throw only because creating the server field can throw.
     */
    public AdFlowConfigTest() throws Exception {
    }

    @After
    public void stop() {
        server.close();
        // Deleting the downloaded file first means the reload below finds no local copy.
        AdFlowFileManager.getConfigFile().delete();
        // back to the bundled config for the tests that run after this one
        AdFlowConfig.getInstance().updateFlowConfig();
    }

    @Test
    public void theStartupTaskDownloadsANewerConfigAndRegistersItsProviders() {
        // served before init, whose own startup task may already fetch it
        server.reply("/files/ad_flow_config.json", 200, "{\"minimum_supported_sdk_version\":\"2.0.5\",\"adFlow\":{"
                + "\"apiProviders\":{\"Lifecycle\":\"com.vallania.sdk.flow.api.ActivityLifecycleApiProvider\"},"
                + "\"scenes\":{\"show\":{\"viewControl\":{\"closeDelay\":3}}}}}");
        server.reply("/setting", 200, "{\"adFlowVersion\":\"v2\",\"adFlowUrl\":\"" + server.url() + "/files/ad_flow_config.json\"}");
        Sdk.init(server.url());
        // The startup task is run by hand only after the /setting reply has been applied, so it
        // sees version v2 and the file URL.
        Await.until(() -> "v2".equals(AdSettingsHolder.INSTANCE.getConfig().adFlowVersion));
        AdSettingsHolder.INSTANCE.getConfig().startupTask.run();

        // Lifecycle comes from the apiProviders map in the served file, so its registration shows
        // the downloaded config was applied.
        Await.until(() -> ApiRegistry.instance.getProvider("Lifecycle") != null);
        assertEquals("v2", PrefsKeys.adFlowConfigPref.get());
        assertEquals(3, AdFlowConfig.getInstance().getViewControlConfig().optInt("closeDelay"));

        // the same version is not fetched again
        AdSettingsHolder.INSTANCE.getConfig().startupTask.run();
        // Exactly one request in total, counting any fetch made during init, so no later run
        // downloaded the file again once v2 was stored.
        assertEquals(1, server.requestsTo("/files/ad_flow_config.json").size());
    }

    @Test
    public void aDownloadedConfigOlderThanTheBundledOneIsNotUsed() throws Exception {
        AppContextHolder.getInstance().init(RuntimeEnvironment.getApplication(), "");
        java.nio.file.Files.write(AdFlowFileManager.getConfigFile().toPath(),
                "{\"minimum_supported_sdk_version\":\"1.9.9\",\"adFlow\":{\"old\":true}}".getBytes());
        // 1.9.9 is below the bundled 2.0.0, so loadLocalConfig returns the bundled document. The
        // 2.0.5 file served in the other test is above it and is used.
        assertEquals("2.0.0", AdFlowFileManager.loadLocalConfig().getString("minimum_supported_sdk_version"));
    }
}
