/*
 * Runs the wrapper's initialize call as a script through ScriptCalls.play and reads the callback
 * text it prints, while MAdsServer answers and records the /config requests. Each test starts the
 * server and the launcher, and changes the server's config, status or delay before the call. The
 * server is stopped afterwards. The cases are a mediation whose adapter is absent, a server error,
 * a slow server with a cached config, and an empty app key.
 */
package com.velsavio.madsunityplugin;

import static org.junit.Assert.assertTrue;

import com.velsavio.standin.MAdsServer;
import com.velsavio.start.ScriptCalls;
import com.velsavio.start.Start;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The game's scripts start the ads SDK through its wrapper: the LiveOps config comes from the
 * maker's server (the stand-in), the mediation it names starts, and the answer reaches the game's
 * callback.
 */
@RunWith(RobolectricTestRunner.class)
public class MAdsSDKWrapperTest {
    /**
     * Script call template: %s is the app key, and the last argument is a JSON string whose level
     * value must appear in the config request body. The proxy argument stands for the game's
     * initialisation callback, whose calls appear in the script output.
     */
    private static final String INIT = "com.velsavio.madsunityplugin.MAdsSDKWrapper.initialize("
            + "proxy:com.velsavio.madsunityplugin.MAdsSDKInitialisationCallback, \"%s\", 1, false, 2, null, null,"
            + " false, false, \"adid-1\", null, \"{\\\"level\\\":3}\")";

    @Before
    public void setUp() throws Exception {
        MAdsServer.start();
        Start.launch();
    }

    @After
    public void tearDown() {
        MAdsServer.stop();
    }

    @Test
    public void configLoadsAndAMediationWithoutAdapterFailsTheStart() {
        // The config names the level-play mediation, whose adapter this build does not have.
        MAdsServer.setConfig(MAdsServer.ADMOB_CONFIG.replace("\"admob\"", "\"levelplay\""));
        // The wait of 2500 gives the config request and the mediation start time to finish before
        // the output is read.
        String out = ScriptCalls.play(String.format(INIT, "game-key"), "wait 2500");
        assertTrue(out, out.contains("proxy MAdsSDKInitialisationCallback.onInitialisationFailed("
                + "MediationNotAvailable: MAds IronSource Mediation Adapter not found.)"));
        String request = MAdsServer.requests().stream().filter(r -> r.startsWith("/config")).findFirst().orElse("");
        assertTrue(request, request.contains("\"mAdsKey\":\"game-key\"") && request.contains("\"level\":3"));
    }

    @Test
    public void configServerFailureReachesTheCallback() {
        // Every config request gets 500, so the SDK tries three times and then reports the
        // failure. The count of 3 below pins that attempt limit.
        MAdsServer.setConfigStatus(500);
        String out = ScriptCalls.play(String.format(INIT, "other-key"), "wait 2500");
        assertTrue(out, out.contains("proxy MAdsSDKInitialisationCallback.onInitialisationFailed("
                + "LiveOpsConfigurationUnavailable: Failed to obtain a configuration in 3 attempts)"));
        assertTrue(MAdsServer.requests().toString(),
                MAdsServer.requests().stream().filter(r -> r.startsWith("/config")).count() == 3);
    }

    @Test
    public void aSlowServerFallsBackToTheConfigCachedByTheLastStart() {
        MAdsServer.setConfig(MAdsServer.ADMOB_CONFIG.replace("\"admob\"", "\"levelplay\"")
                .replace("\"liveOpsConnectionTimeout\":3.0", "\"liveOpsConnectionTimeout\":1.0"));
        // The first start gets a config with a 1 s connection timeout and caches it. The delay set
        // next applies only to the second start.
        ScriptCalls.play(String.format(INIT, "cache-key"), "wait 2000");
        MAdsServer.setConfigDelay(4000);
        // The cached config's connection timeout (1 s) passes before the server answers.
        String out = ScriptCalls.play(String.format(INIT, "cache-key"), "wait 2000");
        // The server's delay of 4000 ms exceeds the 2000 ms wait, so no fresh answer arrives in
        // time. The mediation failure therefore comes from the cached config.
        assertTrue(out, out.contains("proxy MAdsSDKInitialisationCallback.onInitialisationFailed("
                + "MediationNotAvailable: MAds IronSource Mediation Adapter not found.)"));
    }

    @Test
    public void anEmptyAppKeyFailsAtOnce() {
        // The empty key is reported within 300 ms.
        String out = ScriptCalls.play(String.format(INIT, ""), "wait 300");
        assertTrue(out, out.contains("onInitialisationFailed(InvalidAppKey: The MAds AppKey has no value)"));
    }
}
