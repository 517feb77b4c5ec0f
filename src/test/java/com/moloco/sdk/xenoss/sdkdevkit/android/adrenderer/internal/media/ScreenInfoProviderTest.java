/*
 * Checks the screen info provider. readAssetText returns a bundled asset's text decoded as UTF-8,
 * and getScreenMetrics reports the window in both pixels and dp. Qualifiers set the device to a
 * 400 by 800 dp window at xhdpi. That gives a density of 2.0 and a densityDpi of 320, and dp
 * values are pixels divided by two.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.moloco.sdk.common_adapter_internal.AmazonAdUnitBase;
import com.velsavio.start.Start;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ScreenInfoProviderTest {
    private static final String ASSET =
            "mfpacks/MainContent/trophies_maincontent_assets_all_7eb68e3aa3656ad61ca15e8cdd5c6867.bundle";

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    public void readsBundledAssetsAndTheWindowInDp() throws Exception {
        Activity activity = Start.launch().get();
        ScreenInfoProvider provider = new ScreenInfoProvider(activity, 0);

        String expected;
        // The expected text is read straight from the asset manager, so the test needs no copy of
        // the file's contents.
        try (InputStream in = activity.getAssets().open(ASSET)) {
            expected = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        assertEquals(expected, provider.readAssetText(ASSET));

        AmazonAdUnitBase metrics = provider.getScreenMetrics();
        assertEquals(2.0f, metrics.density, 0f);
        assertEquals(320, metrics.densityDpi);
        assertTrue(metrics.widthPixels > 0);
        // dp is pixels divided by density: for example, 800 pixels at density 2.0 gives 400 dp.
        assertEquals(metrics.widthPixels / 2.0f, metrics.widthDp, 0.001f);
        assertEquals(metrics.heightPixels / 2.0f, metrics.heightDp, 0.001f);
    }

    @Test(expected = FileNotFoundException.class)
    public void aMissingAssetThrows() throws Exception {
        // A path that is not among the assets makes readAssetText throw FileNotFoundException.
        new ScreenInfoProvider(Start.launch().get(), 1).readAssetText("no/such/asset.txt");
    }
}
