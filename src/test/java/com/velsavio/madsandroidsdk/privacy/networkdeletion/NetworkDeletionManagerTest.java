/*
 * Drives NetworkDeletionManager.onLiveOpsLoad against the local MAdsServer and counts the /history
 * requests it records. setUp starts the server before Start.launch and sets the user id that each
 * request must carry. tearDown stops the server, so each test sees only its own requests. Sending
 * happens after onLiveOpsLoad returns, so every check waits with ScriptCalls.waitFor before
 * reading the request list.
 */
package com.velsavio.madsandroidsdk.privacy.networkdeletion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velsavio.madsandroidsdk.privacy.DataProtectionPolicyDoNotSell;
import com.velsavio.madsandroidsdk.privacy.DataProtectionPolicyGDPR;
import com.velsavio.madsunityplugin.MAdsSDKWrapper;
import com.velsavio.standin.MAdsServer;
import com.velsavio.start.ScriptCalls;
import com.velsavio.start.Start;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

/**
 * The networks in the app are registered with the maker's deletion API (the stand-in) once per app
 * version, for a user who consented and has an advertising id.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkDeletionManagerTest {
    @Before
    public void setUp() throws Exception {
        MAdsServer.start();
        Start.launch();
        MAdsSDKWrapper.setUserId("user-1");
    }

    @After
    public void tearDown() {
        MAdsServer.stop();
    }

    /**
     * Only requests whose path starts with /history count, so other traffic the launch makes does
     * not disturb the totals.
     */
    private List<String> history() {
        return MAdsServer.requests().stream().filter(r -> r.startsWith("/history")).collect(Collectors.toList());
    }

    @Test
    public void registersOncePerVersionAndRetriesAfterARefusal() {
        NetworkDeletionManager manager = new NetworkDeletionManager();
        // With a 500 answer the request is made once. The second call below sends again, so a
        // refused registration is not remembered as done.
        MAdsServer.setHistoryStatus(500);
        manager.onLiveOpsLoad(true, new DataProtectionPolicyGDPR(true), "adid-1");
        ScriptCalls.waitFor(1000);
        assertEquals(1, history().size());
        MAdsServer.setHistoryStatus(200);
        manager.onLiveOpsLoad(true, new DataProtectionPolicyGDPR(true), "adid-1");
        ScriptCalls.waitFor(1000);
        List<String> sent = history();
        assertEquals(sent.toString(), 2, sent.size());
        assertTrue(sent.get(1), sent.get(1).contains("user-1") && sent.get(1).contains("adid-1") && sent.get(1).contains("admob"));
        // After the 200 answer, a third call for the same version sends nothing, and the count
        // stays at 2.
        manager.onLiveOpsLoad(true, new DataProtectionPolicyGDPR(true), "adid-1");
        ScriptCalls.waitFor(500);
        assertEquals(2, history().size());
    }

    @Test
    public void noConsentOrNoAdvertisingIdSendsNothing() {
        NetworkDeletionManager manager = new NetworkDeletionManager();
        // Each call misses one condition: GDPR without opt-in, a do-not-sell policy, the all-zero
        // advertising id, or a false first argument. None of them may reach /history.
        manager.onLiveOpsLoad(true, new DataProtectionPolicyGDPR(false), "adid-1");
        manager.onLiveOpsLoad(true, new DataProtectionPolicyDoNotSell(true), "adid-1");
        manager.onLiveOpsLoad(true, new DataProtectionPolicyGDPR(true), "00000000-0000-0000-0000-000000000000");
        manager.onLiveOpsLoad(false, new DataProtectionPolicyGDPR(true), "adid-1");
        ScriptCalls.waitFor(500);
        assertEquals(0, history().size());
    }
}
