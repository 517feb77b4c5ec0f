/*
 * Tests ReceiverTracker through a minimal Tracker subclass, and ResultBroadcastReceiver, under
 * Robolectric. Broadcasts sent through the application context reach receivers only when the main
 * looper is idled, so every send idles it before the update count is read. The reply and token
 * tests share static state with the code under test: PendingRequests.futures and
 * SessionRegistry.sessions. Each test clears that state at its end so later tests start empty.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.MenuItem;

import com.facebook.AccessToken;

import java.lang.reflect.Proxy;
import java.util.concurrent.CompletableFuture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

/**
 * Broadcast receivers of the service fragments: the receiver tracker's roles (a broadcast-driven updater, a
 * text range holder and a menu-item wrapper cache) and the request-reply and token-change receiver.
 */
@RunWith(RobolectricTestRunner.class)
public class BroadcastReceiversTest {
    /**
     * The range and count hooks return null or 0 and update() only counts calls. Registration,
     * range storage and the wrapper cache inherited from ReceiverTracker are therefore the only
     * behaviour left to observe.
     */
    static class Tracker extends ReceiverTracker {
        final IntentFilter filter;
        int updates;

        /**
         * Used where no registration happens, so an empty filter is enough.
         */
        Tracker() {
            super();
            filter = new IntentFilter();
        }

        Tracker(Context context) {
            super(context);
            filter = new IntentFilter();
        }

        /**
         * The filter given here is what getIntentFilter returns to registration, so its actions
         * decide whether any receiver is registered.
         */
        Tracker(BroadcastHost host, IntentFilter filter) {
            super(host);
            this.filter = filter;
        }

        @Override public void update() { updates++; }
        @Override public int[] rangeFrom(int index) { return null; }
        @Override public int count() { return 0; }
        @Override public int[] getInts(int index) { return null; }
        @Override public IntentFilter getIntentFilter() { return filter; }
    }

    /**
     * sendBroadcast only queues delivery on the main looper. Idling the looper runs onReceive
     * before this helper returns, so an assertion right after send sees the update.
     */
    private static void send(String action) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(action));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void registeredTrackerUpdatesOnEachBroadcastUntilUnregistered() {
        Tracker tracker = new Tracker(new BroadcastHost(RuntimeEnvironment.getApplication()), new IntentFilter("night.TICK"));
        tracker.register();
        // Registering again replaces the receiver, so one broadcast still updates once.
        tracker.register();
        send("night.TICK");
        assertEquals(1, tracker.updates);

        // After unregister, the same broadcast no longer reaches update(), so the count stays at 1
        // and the receiver reference is cleared.
        tracker.unregister();
        send("night.TICK");
        assertEquals(1, tracker.updates);
        assertNull(tracker.getReceiver());

        // A filter with no actions registers nothing.
        Tracker idle = new Tracker(new BroadcastHost(RuntimeEnvironment.getApplication()), new IntentFilter());
        idle.register();
        assertNull(idle.getReceiver());
    }

    @Test
    public void rangeIsStoredOnlyWhenValid() {
        Tracker tracker = new Tracker();
        // A valid pair is stored and returned as {2, 5}. Equal ends (3, 3) and a negative start
        // (-1, 4) return null and leave the stored {2, 5} in getState untouched.
        assertArrayEquals(new int[] {2, 5}, tracker.setRange(2, 5));
        assertNull(tracker.setRange(3, 3));
        assertNull(tracker.setRange(-1, 4));
        assertArrayEquals(new int[] {2, 5}, (int[]) tracker.getState());
    }

    @Test
    public void supportMenuItemsGetOneCachedWrapperEach() {
        Tracker tracker = new Tracker(RuntimeEnvironment.getApplication());
        MenuItem plain = new RoboMenuItem();
        // A plain item comes back unchanged. Only a WrappableMenuItem gets a MenuItemWrapper,
        // cached per item: the same item returns the same wrapper, and another item gets a new
        // one.
        assertSame(plain, tracker.wrapMenuItem(plain));

        MenuItem first = supportItem();
        MenuItem wrapped = tracker.wrapMenuItem(first);
        assertTrue(wrapped instanceof MenuItemWrapper);
        assertSame(wrapped, tracker.wrapMenuItem(first));
        assertNotSame(wrapped, tracker.wrapMenuItem(supportItem()));
    }

    /**
     * The proxy gives equals and hashCode identity semantics, so each new proxy is a distinct
     * cache key while repeated calls with one proxy hit the same entry. Every other method returns
     * null.
     */
    private static MenuItem supportItem() {
        return (MenuItem) Proxy.newProxyInstance(WrappableMenuItem.class.getClassLoader(),
                new Class<?>[] {WrappableMenuItem.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "hashCode": return System.identityHashCode(proxy);
                        case "equals": return proxy == args[0];
                        default: return null;
                    }
                });
    }

    @Test
    public void replyBroadcastCompletesItsPendingRequestOnce() throws Exception {
        CompletableFuture<Object> future = new CompletableFuture<>();
        // The receiver finds the waiting future by the requestID inside the reply payload, so the
        // key here must match that id.
        PendingRequests.futures.put("req-7", future);
        ResultBroadcastReceiver receiver = new ResultBroadcastReceiver();
        Context context = RuntimeEnvironment.getApplication();

        // The JSON's requestID "req-7" selects the future. It is completed with a kotlin Pair of
        // the id and the parsed JSONObject, and its map entry is removed, which the isEmpty check
        // shows.
        receiver.onReceive(context, new Intent().putExtra("returnPayload", "{\"requestID\":\"req-7\",\"ok\":true}"));
        kotlin.Pair<?, ?> result = (kotlin.Pair<?, ?>) future.get();
        assertEquals("req-7", result.getFirst());
        assertTrue(((org.json.JSONObject) result.getSecond()).getBoolean("ok"));
        assertTrue(PendingRequests.futures.isEmpty());

        // A payload that is not JSON, or has no request id, is dropped.
        CompletableFuture<Object> waiting = new CompletableFuture<>();
        PendingRequests.futures.put("req-8", waiting);
        receiver.onReceive(context, new Intent().putExtra("returnPayload", "broken"));
        receiver.onReceive(context, new Intent().putExtra("returnPayload", "{}"));
        assertFalse(waiting.isDone());
        // Neither dropped payload removed req-8, so the test removes it by hand to keep the static
        // map empty.
        PendingRequests.futures.clear();
    }

    @Test
    public void tokenChangeToAnotherUserInvalidatesTheOpenSessions() {
        SessionEntry session = new SessionEntry();
        SessionRegistry.sessions.add(session);
        ResultBroadcastReceiver receiver = new ResultBroadcastReceiver(new TokenChangeSource() {});
        Context context = RuntimeEnvironment.getApplication();
        String action = "com.facebook.sdk.ACTION_CURRENT_ACCESS_TOKEN_CHANGED";

        // A refreshed token of the same user, a first sign-in, or another action changes nothing.
        receiver.onReceive(context, tokenChange(action, new AccessToken("u1"), new AccessToken("u1")));
        receiver.onReceive(context, tokenChange(action, null, new AccessToken("u1")));
        receiver.onReceive(context, tokenChange("other", new AccessToken("u1"), null));
        assertFalse(session.invalidated);

        // Only this case invalidates: the token-changed action with an old token and a null new
        // token. The registered session's invalidated flag becomes true.
        receiver.onReceive(context, tokenChange(action, new AccessToken("u1"), null));
        assertTrue(session.invalidated);
        // SessionRegistry.sessions is static, so the session added above is removed for the tests
        // that follow.
        SessionRegistry.sessions.clear();
    }

    /**
     * Puts both tokens as extras under the SDK's old and new keys. A null token is still put, so
     * the receiver sees the extra as null rather than as a different value.
     */
    private static Intent tokenChange(String action, AccessToken oldToken, AccessToken newToken) {
        return new Intent(action)
                .putExtra("com.facebook.sdk.EXTRA_OLD_ACCESS_TOKEN", oldToken)
                .putExtra("com.facebook.sdk.EXTRA_NEW_ACCESS_TOKEN", newToken);
    }
}
