/*
 * Checks the static GameActivity helpers that the game calls, each against an activity freshly
 * launched through Start.launch before every test. The tests cover immersive flags on the decor
 * view, the manifest version, the locale text, the time since launch, pause and resume logged
 * under the "Unity" tag, window focus and quit.
 */
package com.velsavio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.velsavio.start.Start;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    /**
     * Set anew before each test; the static helpers act on the activity that this controller
     * launched.
     */
    private ActivityController<GameActivity> controller;

    @Before
    public void launch() {
        controller = Start.launch();
    }

    @Test
    public void immersiveModeIsSetAndReappliedWhenTheBarsChange() {
        View decor = controller.get().getWindow().getDecorView();
        GameActivity.SetImmersiveModeFlag();
        assertEquals(5894, decor.getSystemUiVisibility());

        GameActivity.SetSystemVisibilityChangeListener();
        // Resetting visibility to 0 and dispatching the change must bring the same flags back,
        // which shows the listener reapplies them.
        decor.setSystemUiVisibility(0);
        decor.dispatchSystemUiVisibilityChanged(0);
        assertEquals(5894, decor.getSystemUiVisibility());
    }

    @Test
    public void versionComesFromTheManifest() throws Exception {
        assertEquals(1, GameActivity.getVersionCode());
        assertEquals("1.0.0", GameActivity.getVersionName());
    }

    @Test
    public void localeIsTheDefaultOne() {
        // The default locale is JVM-wide, so it is restored in finally to keep other tests from
        // running in pt_BR.
        Locale before = Locale.getDefault();
        Locale.setDefault(new Locale("pt", "BR"));
        try {
            assertEquals("pt_BR", GameActivity.getLocaleLanguage());
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void timeSinceLaunchCountsFromOnCreate() {
        // Robolectric's clock reads about 0.1 s at launch while the launch-relative time reads 0,
        // so that time is measured from onCreate. Idling 12.5 s then gives 12.5 within the 0.05
        // tolerance.
        assertEquals(0.1f, android.os.SystemClock.elapsedRealtime() * 0.001f, 0.05f);
        assertEquals(0f, GameActivity.GetRealtimeSinceApplicationLaunch(), 0.05f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(12500));
        assertEquals(12.5f, GameActivity.GetRealtimeSinceApplicationLaunch(), 0.05f);
    }

    @Test
    public void pauseAndResumeReachThePlayer() {
        GameActivity.unityPause();
        assertEquals("pause", lastUnityLog());
        GameActivity.unityResume();
        assertEquals("resume", lastUnityLog());
    }

    @Test
    public void focusFollowsTheWindow() {
        assertTrue(GameActivity.unityHasFocus());
        // Focus starts out true after launch, and windowFocusChanged(false) passes the lost focus
        // to the activity.
        controller.windowFocusChanged(false);
        assertFalse(GameActivity.unityHasFocus());
    }

    @Test
    public void quitFinishesTheActivity() {
        GameActivity.unityQuit();
        assertTrue(controller.get().isFinishing());
    }

    private static String lastUnityLog() {
        // Reads the newest message logged under the "Unity" tag; if none was logged, get(-1)
        // throws and the test fails.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Unity");
        return logs.get(logs.size() - 1).msg;
    }
}
