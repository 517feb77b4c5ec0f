/*
 * Drives the consent wrapper through script calls, as the game does, and checks the callback lines
 * the script prints. Setup is pointed at a local port with nothing listening, so the API cannot be
 * reached and setup fails. The later consentData call is then answered with the not-set-up failure
 * instead of data.
 */
package com.velsavio.bacon.unity;

import static org.junit.Assert.assertTrue;

import com.velsavio.start.ScriptCalls;
import com.velsavio.start.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;

/** The game's scripts set up consent through the wrapper; its answers reach their callback. */
@RunWith(RobolectricTestRunner.class)
public class BaconWrapperTest {
    @Test
    public void consentSetupWithoutTheApiFailsAndLaterDataIsRefused() throws Exception {
        // Binding port 0 lets the system pick a free port. Closing the socket at once leaves that
        // port with no listener, so every request to it is refused.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        Start.launch();
        String out = ScriptCalls.play(
                "com.velsavio.bacon.unity.BaconWrapper.setupConsent(activity, \"game-1\", 0, \"user-token\", null, null,"
                        + " null, null, null, \"http://127.0.0.1:" + closedPort + "\", null, true, 5, 0, false,"
                        + " proxy:com.velsavio.bacon.unity.UnityConsentCallback)",
                "wait 3000",
                "com.velsavio.bacon.unity.BaconWrapper.consentData()",
                "wait 500");
        // Neither check depends on the order of the two lines in the output. The message after
        // code 200 is not checked, only its prefix.
        assertTrue(out, out.contains("proxy UnityConsentCallback.onConsentDataFailure(300, Consent is not set up)"));
        assertTrue(out, out.contains("proxy UnityConsentCallback.onSetupFailure(200, "));
    }
}
