/*
 * Exercises RunnableDispatcher2 one kind at a time. Each test builds a target and wraps it with an
 * int kind, or with a player and a message for player messages. It then calls run() on the test
 * thread and checks the target's state or what its listeners received. Robolectric supplies the
 * Android views and the motion and accessibility events that the view kinds need. Tests that
 * change static state (the gateway credentials and the crash shield) reset it in a finally block,
 * so later tests start clean.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import androidx.compose.ui.node.LayoutNode;

import com.google.android.exoplayer2.util.FlagSet;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** RunnableDispatcher2's kinds: hover and semantics events, the conversions bridge, reference counts, subscriptions, shielded tasks, pending and deferred runnables, counters, analytics release, idle expiry, the dropdown and player messages. */
@RunWith(RobolectricTestRunner.class)
public class RunnableDispatcher2Test {

    @Test
    public void hoverExitIsResentOnceNoLongerPending() {
        // Kind 4 passes the view's last motion event to dispatchHoverExit, which this subclass
        // captures instead of dispatching, and it clears the pending flag.
        List<MotionEvent> sent = new ArrayList<>();
        GestureView view = new GestureView(RuntimeEnvironment.getApplication()) {
            @Override
            public void dispatchHoverExit(MotionEvent event) {
                sent.add(event);
            }
        };
        view.lastMotionEvent = MotionEvent.obtain(0, 0, MotionEvent.ACTION_HOVER_EXIT, 1f, 1f, 0);
        view.hoverExitPending = true;
        new RunnableDispatcher2(view, 4).run();
        assertFalse(view.hoverExitPending);
        assertEquals(Arrays.asList(view.lastMotionEvent), sent);

        // Any other last event is not sent.
        view.lastMotionEvent = MotionEvent.obtain(0, 0, MotionEvent.ACTION_HOVER_MOVE, 1f, 1f, 0);
        // The pending flag is already false from the first run, so this run checks only that
        // nothing more reaches the list.
        new RunnableDispatcher2(view, 4).run();
        assertEquals(1, sent.size());
    }

    /** A host view whose parent keeps the accessibility events that it is asked to send. */
    private static GestureView viewSendingTo(List<AccessibilityEvent> events) {
        Application app = RuntimeEnvironment.getApplication();
        FrameLayout parent = new FrameLayout(app) {
            @Override
            public boolean requestSendAccessibilityEvent(View child, AccessibilityEvent event) {
                // The event is copied with obtain because the original may be recycled once it has
                // been sent.
                events.add(AccessibilityEvent.obtain(event));
                return true;
            }
        };
        GestureView view = new GestureView(app);
        parent.addView(view);
        return view;
    }

    @Test
    public void semanticsPassSendsTextChangeFocusAndPaneEvents() {
        List<AccessibilityEvent> events = new ArrayList<>();
        GestureView view = viewSendingTo(events);
        LayoutNode childLayout = new LayoutNode();
        // The child keeps the same LayoutNode in both passes, and a node's id comes from its
        // layout node, so the second pass matches the new child with the old child's snapshot.
        SemanticsNode root = new SemanticsNode(null, false, new LayoutNode(), new SemanticsConfig());
        LabeledAction setText = new LabeledAction("set", null);
        SemanticsConfig first = new SemanticsConfig();
        first.props.put(SemanticsKeys.editableText, new RichText("abcd"));
        first.props.put(SemanticsActionKeys.setText, setText);
        SemanticsNode child = new SemanticsNode(null, false, childLayout, first);
        root.children.add(child);
        view.semanticsOwner = new SemanticsOwner(root);
        SemanticsAccessibilityDelegate delegate = new SemanticsAccessibilityDelegate(view);
        // The pass runs with this flag set and clears it, as the last assertion shows.
        delegate.semanticsChangesPending = true;
        new RunnableDispatcher2(delegate, 5).run();
        // The first pass has no earlier snapshots to compare with, so it records the root and the
        // child and sends nothing.
        assertEquals(2, delegate.previousSemanticsNodes.size());
        assertTrue(events.isEmpty());

        SemanticsConfig second = new SemanticsConfig();
        second.props.put(SemanticsKeys.editableText, new RichText("abXd"));
        second.props.put(SemanticsActionKeys.setText, setText);
        second.props.put(SemanticsKeys.focused, true);
        second.props.put(SemanticsKeys.paneTitle, "Pane");
        root.children.set(0, new SemanticsNode(null, false, childLayout, second));
        delegate.semanticsChangesPending = true;
        new RunnableDispatcher2(delegate, 5).run();

        // Worked text diff: "abcd" and "abXd" share the prefix "ab" and the suffix "d", so the
        // change starts at index 2 with one character removed and one added. The node carries a
        // setText action, and the event reports the EditText class.
        AccessibilityEvent textChanged = events.get(0);
        assertEquals(AccessibilityEvent.TYPE_VIEW_TEXT_CHANGED, textChanged.getEventType());
        assertEquals(2, textChanged.getFromIndex());
        assertEquals(1, textChanged.getRemovedCount());
        assertEquals(1, textChanged.getAddedCount());
        assertEquals("abcd", textChanged.getBeforeText().toString());
        assertEquals("android.widget.EditText", textChanged.getClassName().toString());
        // The text change is followed by the focus event for the newly focused node; the pane
        // title that appeared is sent last, as a window state change.
        assertEquals(AccessibilityEvent.TYPE_VIEW_FOCUSED, events.get(1).getEventType());
        AccessibilityEvent pane = events.get(events.size() - 1);
        assertEquals(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED, pane.getEventType());
        assertEquals(AccessibilityEvent.CONTENT_CHANGE_TYPE_PANE_APPEARED, pane.getContentChangeTypes());
        assertEquals("Pane", pane.getText().get(0).toString());
        assertFalse(delegate.semanticsChangesPending);
    }

    @Test
    public void semanticsPassFollowsChangedScrollRangesAndCustomActionLabels() {
        List<AccessibilityEvent> events = new ArrayList<>();
        GestureView view = viewSendingTo(events);
        LayoutNode childLayout = new LayoutNode();
        SemanticsNode root = new SemanticsNode(null, false, new LayoutNode(), new SemanticsConfig());
        SemanticsConfig first = new SemanticsConfig();
        first.props.put(SemanticsKeys.verticalScrollRange, "0-100");
        first.props.put(SemanticsActionKeys.customActions, List.of(new LabeledAction("share", null)));
        root.children.add(new SemanticsNode(null, false, childLayout, first));
        view.semanticsOwner = new SemanticsOwner(root);
        SemanticsAccessibilityDelegate delegate = new SemanticsAccessibilityDelegate(view);
        delegate.semanticsChangesPending = true;
        new RunnableDispatcher2(delegate, 5).run();

        SemanticsConfig second = new SemanticsConfig();
        second.props.put(SemanticsKeys.verticalScrollRange, "0-200");
        second.props.put(SemanticsActionKeys.customActions, List.of(new LabeledAction("save", null)));
        SemanticsNode child = new SemanticsNode(null, false, childLayout, second);
        root.children.set(0, child);
        delegate.semanticsChangesPending = true;
        new RunnableDispatcher2(delegate, 5).run();

        // The child's scroll scope holds the range from the second pass, 0-200 rather than 0-100.
        // The pass ends with a content change after the custom action's label went from share to
        // save.
        assertEquals("0-200", delegate.scrollObservationScopes.get(0).verticalScrollAxisRange);
        assertEquals(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED, events.get(events.size() - 1).getEventType());
        assertFalse(delegate.semanticsChangesPending);
    }

    @Test
    public void conversionsEventIsPostedToTheCloudBridge() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below for the gateway URL.
        // The handler records each request's path and body and answers 200 with no body (length
        // -1).
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        List<String> received = new ArrayList<>();
        server.createContext("/", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                in.transferTo(bytes);
                received.add(exchange.getRequestURI().getPath() + " " + bytes.toString(StandardCharsets.UTF_8));
            }
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            // The first and last credential values end up in the path /capi/set1/events and in the
            // accessKey field. queuedEvents starts empty, so the final check sees only this run.
            CapiGateway.credentials = new CapiCredentials("set1", "http://localhost:" + server.getAddress().getPort(), "key1");
            CapiGateway.queuedEvents = new ArrayList<>();
            // The body maps onto the posted event: MOBILE_APP_INSTALL becomes event_name
            // MobileAppInstall, install_timestamp 123 becomes event_time 123, and LDU passes
            // through unchanged.
            JSONObject body = new JSONObject().put("event", "MOBILE_APP_INSTALL").put("install_timestamp", 123)
                    .put("data_processing_options", "LDU");
            com.facebook.g0 request = new com.facebook.g0("app/activities", body, null);
            request.e = "[]";
            new RunnableDispatcher2(request, 6).run();
        } finally {
            server.stop(0);
            // The credentials are static, so they are cleared even when the run throws.
            CapiGateway.credentials = null;
        }
        assertEquals(1, received.size());
        String[] parts = received.get(0).split(" ", 2);
        assertEquals("/capi/set1/events", parts[0]);
        JSONObject sent = new JSONObject(parts[1]);
        assertEquals("key1", sent.getString("accessKey"));
        JSONObject event = sent.getJSONArray("data").getJSONObject(0);
        assertEquals("MobileAppInstall", event.getString("event_name"));
        assertEquals(123, event.getInt("event_time"));
        assertEquals("app", event.getString("action_source"));
        assertEquals("LDU", event.getString("data_processing_options"));
        assertTrue(CapiGateway.queue().isEmpty());
    }

    @Test
    public void referenceCountReleasesAtZeroAndRecordsANegativeCount() {
        ReleasableResource handle = new ReleasableResource();
        handle.refCount = 1;
        // Kind 10 with a count of 1 drops the count to zero, and that closes the resource.
        new RunnableDispatcher2(handle, 10).run();
        assertTrue(handle.closed);

        ReleasableResource resource = new ReleasableResource();
        // Kind 11 on a resource whose count the test never sets leaves it open. It stores an
        // IllegalStateException in failure instead of throwing.
        new RunnableDispatcher2(resource, 11).run();
        assertFalse(resource.closed);
        assertTrue(resource.failure instanceof IllegalStateException);
    }

    @Test
    public void subscriptionsAreDisposedAndPendingOnesDropped() {
        List<String> disposed = new ArrayList<>();
        SubscriptionHolder holder = new SubscriptionHolder();
        holder.subscriptions.add((Disposable) () -> disposed.add("active"));
        holder.pendingSubscriptions.add((Disposable) () -> disposed.add("pending"));
        // Kind 15 disposes active subscriptions before pending ones. Only the pending list is
        // emptied; the active list keeps its entry.
        new RunnableDispatcher2(holder, 15).run();
        assertEquals(Arrays.asList("active", "pending"), disposed);
        assertEquals(1, holder.subscriptions.size());
        assertTrue(holder.pendingSubscriptions.isEmpty());
    }

    @Test
    public void crashingShieldedTaskIsSkippedFromThenOn() {
        // With the shield on, the first run's exception is caught before it reaches the test and
        // ShieldedTask is marked as crashing, so the second run skips the task.
        InstrumentationRegistry.crashShieldEnabled = true;
        int[] runs = new int[1];
        ShieldedTask task = () -> {
            runs[0]++;
            throw new IllegalStateException();
        };
        try {
            new RunnableDispatcher2(task, 17).run();
            new RunnableDispatcher2(task, 17).run();
        } finally {
            // Both the crashing class set and the switch are static; without this reset,
            // ShieldedTask would stay blocked in later tests.
            CrashShield.crashingClasses.remove(ShieldedTask.class);
            InstrumentationRegistry.crashShieldEnabled = false;
        }
        assertEquals(1, runs[0]);
    }

    @Test
    public void pendingAndDeferredRunnablesRunOnce() {
        int[] runs = new int[2];
        PendingRunnableHolder holder = new PendingRunnableHolder();
        holder.pending = () -> runs[0]++;
        // Kind 18 runs the pending runnable and clears the field, so the second dispatch finds
        // null and runs nothing.
        new RunnableDispatcher2(holder, 18).run();
        new RunnableDispatcher2(holder, 18).run();
        assertNull(holder.pending);
        new RunnableDispatcher2(new DeferredCallback(() -> runs[1]++), 19).run();
        assertEquals(1, runs[0]);
        assertEquals(1, runs[1]);
    }

    @Test
    public void counterTellsItsListenerOnlyAtZero() {
        int[] reached = new int[1];
        PendingCounter counter = new PendingCounter(1, () -> reached[0]++);
        // Kind 20 decrements on each run. Going from 1 to 0 calls the listener; going from 0 to -1
        // does not, so the listener fires once even as the count goes below zero.
        new RunnableDispatcher2(counter, 20).run();
        new RunnableDispatcher2(counter, 20).run();
        assertEquals(-1, counter.remaining);
        assertEquals(1, reached[0]);
    }

    @Test
    public void analyticsReleaseSendsTheReleaseEventThenFinishesEachListener() {
        List<Object> finished = new ArrayList<>();
        List<FlagSet> flags = new ArrayList<>();
        PlaybackAnalytics analytics = new PlaybackAnalytics((listener, set) -> {
            finished.add(listener);
            flags.add(set);
        });
        SessionEventListener listener = new SessionEventListener() {
        };
        analytics.listeners.add(listener);
        // Kind 24 hands the listener to the sender with a flag set containing 1028, then empties
        // the listener set and marks it released.
        new RunnableDispatcher2(analytics, 24).run();
        assertEquals(Arrays.asList(listener), finished);
        assertTrue(flags.get(0).contains(1028));
        assertTrue(analytics.listeners.listeners.isEmpty());
        assertTrue(analytics.listeners.released);
    }

    @Test
    public void idleComponentExpiresAfterFiveMinutes() {
        TrackedComponent component = new TrackedComponent();
        IdleMonitor monitor = new IdleMonitor(new IdleMonitor.Controller(component));
        // Five minutes is 300,000 ms. One millisecond short does nothing; reaching it exactly
        // expires the component and resets the idle time to 0, so the bound is inclusive.
        monitor.idleTimeMs = 299_999L;
        new RunnableDispatcher2(monitor, 26).run();
        assertFalse(component.expired);
        monitor.idleTimeMs = 300_000L;
        new RunnableDispatcher2(monitor, 26).run();
        assertTrue(component.expired);
        assertEquals(0L, monitor.idleTimeMs);
    }

    @Test
    public void dropdownReadsWhetherItsPopupShows() {
        DropdownController controller = new DropdownController(new AutoCompleteTextView(RuntimeEnvironment.getApplication()));
        controller.popupShowing = true;
        // Kind 28 refreshes the flag from the text view's popup. The popup of a new view is not
        // showing, so true is overwritten with false.
        new RunnableDispatcher2(controller, 28).run();
        assertFalse(controller.popupShowing);
    }

    @Test
    public void playerMessageIsDeliveredAndAPlaybackFailurePropagated() {
        List<Object> delivered = new ArrayList<>();
        PlayerInternals player = new PlayerInternals() {
        };
        // The handler is called with the message's type and payload, here 7 and "p", and the
        // message is marked processed.
        PlayerMessage message = new PlayerMessage((type, payload) -> delivered.add(type + ":" + payload), 7, "p");
        new RunnableDispatcher2(player, message).run();
        assertEquals(Arrays.asList("7:p"), delivered);
        assertTrue(message.processed);

        PlaybackException failure = new PlaybackException(0, null, 1, null, -1, null, 0, false);
        // The handler lambda throws the checked PlaybackException through sneakyThrow. run wraps
        // it in a RuntimeException whose cause is the same instance, and still marks the message
        // processed.
        PlayerMessage failing = new PlayerMessage((type, payload) -> sneakyThrow(failure), 1, null);
        RuntimeException thrown = assertThrows(RuntimeException.class, () -> new RunnableDispatcher2(player, failing).run());
        assertSame(failure, thrown.getCause());
        assertTrue(failing.processed);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    // Players: the media analytics' release sends its event, then finishes every listener.
    @Test
    public void mediaAnalyticsReleaseFinishesEachListener() {
        List<Object> finished = new ArrayList<>();
        PlaybackAnalytics analytics = new PlaybackAnalytics((listener, set) -> finished.add(listener));
        PlaybackEventListener listener = new PlaybackEventListener() {
        };
        analytics.listeners.add(listener);
        // Kind 25 handles a PlaybackEventListener, where kind 24 handled a SessionEventListener;
        // only the listener handed to the sender is checked, not the flags.
        new RunnableDispatcher2(analytics, 25).run();
        assertEquals(List.of(listener), finished);
        assertTrue(analytics.listeners.listeners.isEmpty());
        assertTrue(analytics.listeners.released);
    }
}
