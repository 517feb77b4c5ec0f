/*
 * Static helpers for Unity script code, all reaching the running activity through
 * UnityPlayer.currentActivity: time since this activity was created, immersive system-bar mode,
 * locale, package version info, and quit, pause, resume and focus controls. onCreate stores
 * bootTime, which GetRealtimeSinceApplicationLaunch reads. The helpers that cast currentActivity
 * to GameActivity require that activity to be this class.
 */
package com.velsavio;

import android.annotation.TargetApi;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.util.Locale;

public class GameActivity extends UnityPlayerActivity {
    /**
     * Stays 0 until onCreate runs, so an earlier read gives the whole elapsedRealtime since device
     * boot.
     */
    protected long bootTime = 0;


    public GameActivity() {
    }

    public static float GetRealtimeSinceApplicationLaunch() {
        // Milliseconds are scaled to seconds, e.g. a 2500 ms difference returns 2.5f.
        return (SystemClock.elapsedRealtime() - ((GameActivity) UnityPlayer.currentActivity).bootTime) * 0.001f;
    }

    @TargetApi(19)
    public static void SetImmersiveModeFlag() {
        // Sticky immersive mode: fullscreen layout with hidden status and navigation bars
        UnityPlayer.currentActivity.getWindow().getDecorView().setSystemUiVisibility(5894);
    }

    @TargetApi(19)
    public static void SetSystemVisibilityChangeListener() {
        // Re-applies immersive mode whenever the system bars change visibility
        UnityPlayer.currentActivity.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(visibility -> applyImmersiveMode(visibility));
    }

    public static String getLocaleLanguage() {
        return Locale.getDefault().toString();
    }

    public static int getVersionCode() throws PackageManager.NameNotFoundException {
        // On API 28 and up the long code is narrowed to int, keeping only its low 32 bits.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
            return (int) UnityPlayer.currentActivity.getPackageManager().getPackageInfo(UnityPlayer.currentActivity.getPackageName(), 0).getLongVersionCode();
        return UnityPlayer.currentActivity.getPackageManager().getPackageInfo(UnityPlayer.currentActivity.getPackageName(), 0).versionCode;

    }

    public static String getVersionName() throws PackageManager.NameNotFoundException {
        return UnityPlayer.currentActivity.getPackageManager().getPackageInfo(UnityPlayer.currentActivity.getPackageName(), 0).versionName;
    }

    /**
     * The visibility value is ignored, so every change re-applies the immersive flag.
     */
    private static void applyImmersiveMode(int visibility) {
        SetImmersiveModeFlag();
    }

    public static void unityQuit() {
        // With no current activity the call does nothing.
        if (UnityPlayer.currentActivity != null) {
            UnityPlayer.currentActivity.finish();
        }
    }


    public static void unityPause() {
        ((GameActivity) UnityPlayer.currentActivity).mUnityPlayer.pause();
    }

    public static void unityResume() {
        ((GameActivity) UnityPlayer.currentActivity).mUnityPlayer.resume();
    }

    public static boolean unityHasFocus() {
        // Gives false when no activity is current.
        return ((UnityPlayer.currentActivity != null) && UnityPlayer.currentActivity.hasWindowFocus()) ? true : false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // elapsedRealtime keeps counting during deep sleep, so the derived launch time includes
        // sleep.
        bootTime = SystemClock.elapsedRealtime();

    }
}
