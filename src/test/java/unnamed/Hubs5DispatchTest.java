package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.media.MediaFormat;

import com.clevertap.android.sdk.CleverTapInstanceConfig;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Small dispatchers that hand one call on to the listeners they hold. */
@RunWith(RobolectricTestRunner.class)
public class Hubs5DispatchTest {

    /** Records each frame and motion call with the name of the listener that got it. */
    static final class Recorder implements FrameMetadataListener, MotionListener {
        final String name;
        final List<String> calls;

        Recorder(String name, List<String> calls) {
            this.name = name;
            this.calls = calls;
        }

        @Override
        public void onFrameAboutToRender(long presentationTimeUs, long releaseTimeNs, DefaultMediaMetadata format, MediaFormat mediaFormat) {
            calls.add(name + " frame " + presentationTimeUs + "/" + releaseTimeNs);
        }

        @Override
        public void onMotion(long timeUs, float[] rotation) {
            calls.add(name + " motion " + timeUs + " " + rotation.length);
        }

        @Override
        public void onMotionReset() {
            calls.add(name + " reset");
        }
    }

    @Test
    public void videoAndCameraProxyCallsTheViewsListenersFirstThenTheOnesSetByMessage() {
        List<String> calls = new ArrayList<>();
        final Recorder viewRecorder = new Recorder("view", calls);
        Recorder direct = new Recorder("direct", calls);
        MotionAwareView view = new MotionAwareView() {
            @Override
            public FrameMetadataListener getVideoFrameMetadataListener() {
                return viewRecorder;
            }

            @Override
            public MotionListener getCameraMotionListener() {
                return viewRecorder;
            }
        };
        VideoAndCameraListenerProxy proxy = new VideoAndCameraListenerProxy();
        MessageTarget target = proxy;
        target.handleMessage(7, direct);
        target.handleMessage(8, direct);
        target.handleMessage(10000, view);
        target.handleMessage(3, null);

        proxy.onFrameAboutToRender(10L, 20L, new DefaultMediaMetadata(), null);
        proxy.onMotion(30L, new float[4]);
        proxy.onMotionReset();
        assertEquals(List.of("view frame 10/20", "direct frame 10/20", "view motion 30 4", "direct motion 30 4",
                "view reset", "direct reset"), calls);

        // A null view clears the view's listeners, a null payload the listener set directly.
        calls.clear();
        target.handleMessage(10000, null);
        target.handleMessage(8, null);
        proxy.onFrameAboutToRender(1L, 2L, null, null);
        proxy.onMotionReset();
        assertEquals(List.of("direct frame 1/2"), calls);
    }

    @Test(expected = ClassCastException.class)
    public void videoAndCameraProxyRejectsAViewMessageThatIsNoView() {
        new VideoAndCameraListenerProxy().handleMessage(10000, "not a view");
    }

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
        assertEquals("a-Z_9.~%2F%3D%C3%A9+x", encode("a-Z_9.~/=\u00e9 x", true));
        assertEquals("a%20b", encode("a b", false));
    }

    @Test
    public void callbackDispatcherQueuesAReadyDelayedInAppOnTheInAppTaskAndOnlyLogsTheOthers() throws Exception {
        InAppController controller = new InAppController(new CleverTapInstanceConfig("acct"), new EventLogger(), new FeatureExecutors());
        CallbackDispatcher step = new CallbackDispatcher(1, controller, true);
        JSONObject inApp = new JSONObject().put("ti", "12");
        assertSame(Unit.INSTANCE, step.invoke(new InAppError("11", new IllegalStateException("unreadable"))));
        assertSame(Unit.INSTANCE, step.invoke(new InAppDiscarded("13")));
        assertSame(Unit.INSTANCE, step.invoke(new InAppSuccess("12", inApp)));
        // The success runs on the in-app task line's own thread: wait for it there.
        final Object[] seen = new Object[1];
        java.util.concurrent.CountDownLatch done = new java.util.concurrent.CountDownLatch(1);
        controller.executors.taskFor("TAG_FEATURE_IN_APPS").execute("probe", () -> {
            synchronized (controller) {
                seen[0] = new ArrayList<>(controller.readyInApps);
            }
            done.countDown();
        });
        assertTrue(done.await(5, java.util.concurrent.TimeUnit.SECONDS));
        assertEquals(List.of(inApp), seen[0]);
        assertEquals(List.of(true), controller.readyFlags);
    }
}
