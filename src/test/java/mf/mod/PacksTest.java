/*
 * Checks Packs.path. For a named pack under the mfpacks assets it copies the files into a folder
 * under the app's files directory and returns that folder's path. A repeat call returns without
 * copying, and an unknown or empty name yields an empty string without creating anything.
 */
package mf.mod;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.velsavio.start.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class PacksTest {
    private static final String BUNDLE = "trophies_maincontent_assets_all_7eb68e3aa3656ad61ca15e8cdd5c6867.bundle";

    @Test
    public void mainContentIsCopiedOnceIntoItsFolder() throws Exception {
        Activity activity = Start.launch().get();
        String path = Packs.path(activity, "MainContent");

        File dir = new File(activity.getFilesDir(), "assetpacks/MainContent/4076/4076/assets");
        assertEquals(dir.getAbsolutePath(), path);
        // The pack's whole content, 11 entries, is expected in the folder, not only the bundle
        // checked below.
        assertEquals(11, dir.list().length);
        try (InputStream asset = activity.getAssets().open("mfpacks/MainContent/" + BUNDLE)) {
            // Byte-for-byte comparison with the asset in the APK.
            assertArrayEquals(asset.readAllBytes(), Files.readAllBytes(new File(dir, BUNDLE).toPath()));
        }

        // The .ready marker makes a later call return the folder without copying again.
        assertTrue(new File(dir, BUNDLE).delete());
        assertEquals(path, Packs.path(activity, "MainContent"));
        assertFalse(new File(dir, BUNDLE).exists());
    }

    @Test
    public void missingOrUnnamedPackGivesEmptyPath() {
        Activity activity = Start.launch().get();
        assertEquals("", Packs.path(activity, "NoSuchPack"));
        assertEquals("", Packs.path(activity, ""));
        // An unknown pack leaves no folder behind.
        assertFalse(new File(activity.getFilesDir(), "assetpacks/NoSuchPack").exists());
    }
}
