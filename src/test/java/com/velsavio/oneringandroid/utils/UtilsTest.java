/*
 * Launches the real GameActivity through Start.launch and checks Utils against it: the package
 * name and version it reports, and whether the activity still accepts UI work through finish and
 * then destruction. It also checks the retry backoff values.
 */
package com.velsavio.oneringandroid.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.velsavio.GameActivity;
import com.velsavio.start.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    @Test
    public void appVersionBundleIdAndActivityStateComeFromTheGame() {
        ActivityController<GameActivity> game = Start.launch();
        GameActivity activity = game.get();

        assertEquals("com.velsavio", Utils.INSTANCE.getBundleId(activity));
        assertEquals("1.0.0", Utils.INSTANCE.getAppVersion(activity));
        // The activity has been created, resumed and focused, so it counts as valid.
        assertTrue(Utils.INSTANCE.isActivityValidForUIOperations(activity));

        activity.finish();
        // finish alone, before any lifecycle teardown, already makes the activity invalid.
        assertFalse(Utils.INSTANCE.isActivityValidForUIOperations(activity));
        game.pause().stop().destroy();
        assertFalse(Utils.INSTANCE.isActivityValidForUIOperations(activity));
    }

    @Test
    public void backoffDoublesFrom100MsAndClampsWhenHuge() {
        assertEquals(100, Utils.INSTANCE.calculateExponentialBackoffDelay(0));
        // 100 doubled three times: 200, 400, 800.
        assertEquals(800, Utils.INSTANCE.calculateExponentialBackoffDelay(3));
        // 100 times 2 to the 2000th overflows a long, so the result is expected to clamp to
        // Long.MAX_VALUE rather than wrap.
        assertEquals(Long.MAX_VALUE, Utils.INSTANCE.calculateExponentialBackoffDelay(2000));
    }
}
