/*
 * Parses JSON text with kotlinx serialization into a LiveOpsConfig, hands it to the Configs
 * singleton and reads the SDK settings and per-unit settings back. Each test configures before
 * reading anything. The second test configures twice in a row and checks that the second config's
 * mediation name decides the result.
 */
package com.velsavio.madsandroidsdk.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velsavio.madsandroidsdk.base.AdFormat;
import com.velsavio.madsandroidsdk.mediation.Mediation;
import com.velsavio.standin.MAdsServer;

import kotlinx.serialization.json.Json;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The LiveOps config parsed into the SDK's settings and ad units. */
@RunWith(RobolectricTestRunner.class)
public class ConfigsTest {
    private static void configure(String json) {
        Configs.INSTANCE.configure$MAdsAndroidSdk_release(
                Json.Default.decodeFromString(LiveOpsConfig.Companion.serializer(), json));
    }

    @Test
    public void adUnitsSettingsAndDefaults() {
        configure(MAdsServer.ADMOB_CONFIG);
        assertEquals(Mediation.AdMob, Configs.INSTANCE.getAvailableMediation$MAdsAndroidSdk_release());
        assertEquals("admob-key", Configs.INSTANCE.getMediationKey$MAdsAndroidSdk_release(Mediation.AdMob));
        // The post-bid unit comes last, after the standard units in config order.
        assertEquals(List.of("int-1", "int-2", "int-pb"), Configs.INSTANCE.getAllAdUnitIds(AdFormat.Interstitial));
        // A format with no units gives an empty list, not null.
        assertEquals(List.of(), Configs.INSTANCE.getAllAdUnitIds(AdFormat.RewardedVideo));
        assertEquals(2, Configs.INSTANCE.getStandardAdUnitRetryLimit("int-1"));
        assertEquals(3, Configs.INSTANCE.getStandardAdUnitRetryLimit("int-2"));
        // int-2 sets its own timeout, while int-1 gets 30000 ms.
        assertEquals(2500L, Configs.INSTANCE.getLoadAdTimeout("int-2"));
        assertEquals(30000L, Configs.INSTANCE.getLoadAdTimeout("int-1"));
        assertEquals(2, Configs.INSTANCE.getPreloadBuffer("int-1"));
        // The post-bid unit has two floor percentages, while int-1 gets the four values 30, 20, 10
        // and 5.
        assertEquals(List.of(50.0, 25.0), Configs.INSTANCE.getPriceFloorPercentages("int-pb"));
        assertEquals(List.of(30.0, 20.0, 10.0, 5.0), Configs.INSTANCE.getPriceFloorPercentages("int-1"));
        assertEquals(100, Configs.INSTANCE.getDataDogSampleRate());
        assertTrue(Configs.INSTANCE.isDataDeletionEnabled());
    }

    @Test
    public void unsupportedMediationsAreSkippedAndMaxIsAppLovin() {
        // An unknown mediation name leaves no available mediation and no units, with no error
        // thrown.
        configure(MAdsServer.ADMOB_CONFIG.replace("\"admob\"", "\"other\""));
        assertEquals(null, Configs.INSTANCE.getAvailableMediation$MAdsAndroidSdk_release());
        assertEquals(List.of(), Configs.INSTANCE.getAllAdUnitIds(AdFormat.Interstitial));
        // The name "max" maps to Mediation.AppLovin.
        configure(MAdsServer.ADMOB_CONFIG.replace("\"admob\"", "\"max\""));
        assertEquals(Mediation.AppLovin, Configs.INSTANCE.getAvailableMediation$MAdsAndroidSdk_release());
        // Only AdMob units carry a preload buffer.
        assertEquals(0, Configs.INSTANCE.getPreloadBuffer("int-1"));
    }
}
