/*
 * Drives CallbackDispatcher in two of its kinds, chosen by the first constructor argument. Kind 0
 * appends the percent-encoded form of each byte it receives to a StringBuilder. Kind 1 routes
 * in-app results to an InAppController. Every invoke returns Unit.INSTANCE, whatever the kind.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.clevertap.android.sdk.CleverTapInstanceConfig;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** CallbackDispatcher's kinds: percent encoding and the delayed in-app queue. */
@RunWith(RobolectricTestRunner.class)
public class CallbackDispatcherTest {
    /**
     * Feeds the text's UTF-8 bytes one at a time, so a multi-byte character turns into one escape
     * per byte. The boolean chooses whether a space becomes "+" or "%20".
     */
    private static String encode(String text, boolean spaceToPlus) {
        StringBuilder out = new StringBuilder();
        CallbackDispatcher step = new CallbackDispatcher(0, out, spaceToPlus);
        for (byte b : text.getBytes(StandardCharsets.UTF_8)) {
            assertSame(Unit.INSTANCE, step.invoke(Byte.valueOf(b)));
        }
        return out.toString();
    }

    @Test
    public void callbackDispatcherPercentEncodesAllButLettersDigitsAndUnreservedMarks() {
        // Letters, digits and - _ . ~ are kept. "/" and "=" are escaped. The two UTF-8 bytes of é
        // become %C3%A9, and the space becomes "+" because spaceToPlus is true.
        assertEquals("a-Z_9.~%2F%3D%C3%A9+x", encode("a-Z_9.~/=\u00e9 x", true));
        assertEquals("a%20b", encode("a b", false));
    }

    @Test
    public void callbackDispatcherQueuesAReadyDelayedInAppOnTheInAppTaskAndOnlyLogsTheOthers() throws Exception {
        InAppController controller = new InAppController(new CleverTapInstanceConfig("acct"), new EventLogger(), new FeatureExecutors());
        CallbackDispatcher step = new CallbackDispatcher(1, controller, true);
        JSONObject inApp = new JSONObject().put("ti", "12");
        // An error and a discard result only log, so neither adds to readyInApps. Only the success
        // for id 12 queues its JSON.
        assertSame(Unit.INSTANCE, step.invoke(new InAppError("11", new IllegalStateException("unreadable"))));
        assertSame(Unit.INSTANCE, step.invoke(new InAppDiscarded("13")));
        assertSame(Unit.INSTANCE, step.invoke(new InAppSuccess("12", inApp)));
        // The success runs on the in-app task line's own thread: wait for it there.
        final Object[] seen = new Object[1];
        java.util.concurrent.CountDownLatch done = new java.util.concurrent.CountDownLatch(1);
        // The probe is queued on the same in-app task after the success, and it copies readyInApps
        // under the controller's lock once it runs. The latch lets the test thread wait up to five
        // seconds instead of reading before the task has run.
        controller.executors.taskFor("TAG_FEATURE_IN_APPS").execute("probe", () -> {
            synchronized (controller) {
                seen[0] = new ArrayList<>(controller.readyInApps);
            }
            done.countDown();
        });
        assertTrue(done.await(5, java.util.concurrent.TimeUnit.SECONDS));
        assertEquals(List.of(inApp), seen[0]);
        // One ready in-app gives one recorded flag, and that flag is true.
        assertEquals(List.of(true), controller.readyFlags);
    }
}
