package com.velsavio.start;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import com.velsavio.GameActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The start: launches GameActivity under Robolectric as Unity launches it, then plays the game
 * scripts' calls from the file named on the command line ({@link ScriptCalls}).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    public static void main(String[] args) throws Exception {
        if (args.length != 1) {
            System.err.println("usage: start CALLS_FILE");
            System.exit(2);
        }
        System.setProperty("start.calls", args[0]);
        Result[] result = new Result[1];
        Thread runner = new Thread(() -> result[0] = JUnitCore.runClasses(Start.class));
        runner.setDaemon(true);
        runner.start();
        runner.join();
        for (Failure f : result[0].getFailures()) {
            System.err.println(f.getTrace());
        }
        System.exit(result[0].wasSuccessful() ? 0 : 1);
    }

    /**
     * Starts the app's content providers as Android does when the process starts, then creates,
     * starts, resumes and shows the game activity, with window focus.
     */
    public static ActivityController<GameActivity> launch() {
        startProviders();
        return Robolectric.buildActivity(GameActivity.class).setup().windowFocusChanged(true);
    }

    private static void startProviders() {
        Context app = RuntimeEnvironment.getApplication();
        try {
            PackageInfo info = app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
            if (info.providers == null) {
                return;
            }
            for (ProviderInfo provider : info.providers) {
                app.getContentResolver().acquireContentProviderClient(provider.authority).close();
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void play() throws Exception {
        ShadowLog.stream = System.out;
        launch();
        new ScriptCalls(System.out).play(Files.readAllLines(Paths.get(System.getProperty("start.calls"))));
    }
}
