package com.velsavio.start;

import com.velsavio.GameActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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

    /** Creates, starts, resumes and shows the game activity, with window focus. */
    public static ActivityController<GameActivity> launch() {
        return Robolectric.buildActivity(GameActivity.class).setup().windowFocusChanged(true);
    }

    @Test
    public void play() throws Exception {
        ShadowLog.stream = System.out;
        launch();
        new ScriptCalls(System.out).play(Files.readAllLines(Paths.get(System.getProperty("start.calls"))));
    }
}
