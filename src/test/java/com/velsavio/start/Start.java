/*
 * Runs the game activity under Robolectric and drives it from a script file. main passes the file
 * path to a JUnit run of this class as a system property, then exits with 0 on success and 1 on
 * failure. The play test launches the game, with content providers first, keeps it as the bottom
 * of the screens stack, and installs system as ScriptCalls' hook. After each script step that hook
 * opens or reports started activities, tears down finished ones and gives texture views their
 * surfaces. Other tests call launch to get a ready GameActivity.
 */
package com.velsavio.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.SurfaceTexture;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The start: launches GameActivity under Robolectric as Unity launches it, then plays the game
 * scripts' calls from the file named on the command line ({@link ScriptCalls}).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Start.PageLoads.class)
public class Start {
    /** The app's activities on screen, the game's first; the last is on top. */
    private static final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    /** The texture views that have their surface. */
    private static final Set<TextureView> surfaced = Collections.newSetFromMap(new WeakHashMap<>());

    public static void main(String[] args) throws Exception {
        // Exit code 2 marks a usage error, distinct from 1 for failed tests.
        if (args.length != 1) {
            System.err.println("usage: start CALLS_FILE");
            System.exit(2);
        }
        // JUnit instantiates Start itself, so global state such as this property is how the path
        // reaches play.
        System.setProperty("start.calls", args[0]);
        Result[] result = new Result[1];
        // The one-element array lets the lambda hand back its result; join makes the read below
        // see it.
        Thread runner = new Thread(() -> result[0] = JUnitCore.runClasses(Start.class));
        runner.setDaemon(true);
        runner.start();
        runner.join();
        // Only failure traces go to stderr; the transcript went to stdout during play.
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
        // Android creates providers before any activity, so code they run at startup has already
        // run when the activity's onCreate runs.
        startProviders();
        // setup takes the activity through create, start, resume and a visible window; focus is
        // then given so code waiting for focus runs.
        return Robolectric.buildActivity(GameActivity.class).setup().windowFocusChanged(true);
    }

    private static void startProviders() {
        Context app = RuntimeEnvironment.getApplication();
        try {
            PackageInfo info = app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
            // An app without providers gets null here, not an empty array.
            if (info.providers == null) {
                return;
            }
            for (ProviderInfo provider : info.providers) {
                // Acquiring a client makes Robolectric create the provider and call its onCreate;
                // only that effect is needed, so the client is closed at once.
                app.getContentResolver().acquireContentProviderClient(provider.authority).close();
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Android's part between the script's steps: each activity that the app starts opens over the
     * one on top, which stops, and each one that leaves the app is printed with its address; each
     * one that finishes is destroyed, and the one below it comes back; each texture view on screen
     * gets its surface once it has a listener for it.
     */
    static void system() {
        Intent intent;
        // Drains, in order, every intent the app started since the last step.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            // An implicit intent names no class in the app, so it is only printed.
            if (intent.getComponent() == null) {
                System.out.println("* opens " + intent.getAction() + " " + intent.getDataString());
                continue; // leaves the app
            }
            try {
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                System.out.println("* starts " + type.getName());
                // The top screen pauses and stops before the new one is built, as on a device.
                // play put the game on screens first, so there is always a top.
                screens.get(screens.size() - 1).pause().stop();
                screens.add(Robolectric.buildActivity(type, intent).setup());
            } catch (ClassNotFoundException e) {
                System.out.println("* no activity " + e.getMessage());
            }
        }
        // The loop walks down from the top and stops above index 0, so the game is never destroyed
        // here; removing while going backward keeps lower indexes valid.
        for (int i = screens.size() - 1; i > 0; i--) {
            if (screens.get(i).get().isFinishing()) {
                System.out.println("* destroys " + screens.get(i).get().getClass().getName());
                screens.remove(i).pause().stop().destroy();
                // Only a finished top screen brings back the one below. With [game, A, B] and A
                // finishing, B stays on top and nothing restarts.
                if (i == screens.size()) {
                    screens.get(i - 1).restart().resume();
                }
            }
        }
        for (ActivityController<? extends Activity> screen : screens) {
            // Every screen's views are rechecked each step, so a texture view that is shown or
            // gets its listener later still gets a surface then.
            giveSurfaces(screen.get().getWindow().getDecorView());
        }
    }

    private static void giveSurfaces(View view) {
        if (view instanceof TextureView) {
            TextureView texture = (TextureView) view;
            // surfaced.add is false for a view already served, so each one gets
            // onSurfaceTextureAvailable once; the weak set lets destroyed views go.
            if (texture.isShown() && texture.getSurfaceTextureListener() != null && surfaced.add(texture)) {
                // The size passed is the view's current layout size, which is 0 before layout.
                texture.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0),
                        texture.getWidth(), texture.getHeight());
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                giveSurfaces(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** Android's part for web views: each page that a web view loads finishes, and its client is told. */
    @Implements(WebView.class)
    public static class PageLoads extends ShadowWebView {
        @Implementation
        @Override
        protected void loadUrl(String url, Map<String, String> headers) {
            // The client's page-started and page-finished callbacks run within loadUrl itself,
            // before the load is recorded.
            performSuccessfulPageLoadClientCallbacks();
            super.loadUrl(url, headers);
        }
    }

    @Test
    public void play() throws Exception {
        // Logs go to stdout, so app log lines interleave with the transcript.
        ShadowLog.stream = System.out;
        screens.add(launch());
        // Set after the game is on screens, since system reads the top; activities started during
        // launch are handled at the first step.
        ScriptCalls.system = Start::system;
        new ScriptCalls(System.out).play(Files.readAllLines(Paths.get(System.getProperty("start.calls"))));
    }
}
