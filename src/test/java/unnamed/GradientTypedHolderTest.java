/*
 * Exercises each mode of GradientTypedHolder through its own constructor, under Robolectric so
 * that Android types such as MotionEvent, SparseArray, resources and shared preferences work in a
 * JVM. The seek tests build fake packets with packet(), join them into one in-memory input with
 * input() and search it with seeker(). They reset the peek position between searches so that each
 * search starts from the first packet. Other tests set the holder's data, extra and count fields
 * directly, call the holder and then read those fields back, since they carry each mode's state.
 * The GIF test runs a loopback HTTP server and stops it whatever the outcome.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.SparseArray;
import android.view.MotionEvent;
import androidx.core.app.NotificationCompat;

import com.clevertap.android.sdk.CleverTapInstanceConfig;
import com.clevertap.android.sdk.pushnotification.CTNotificationIntentService;
import com.sun.net.httpserver.HttpServer;
import com.velsavio.madsandroidsdk.config.MediationConfig;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.jvm.internal.StringCompanionObject;

import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The many-kind holder (GradientTypedHolder): its transport stream seek, pointer interop dispatch,
 * floor lookup, JSON path, status line, migration failure count, complex color inflation and the
 * notification's action buttons and GIF download.
 */
@RunWith(RobolectricTestRunner.class)
public class GradientTypedHolderTest {
    /**
     * Value that readTimestamp returns when a packet gives no usable clock reference, as
     * clockReferenceNeedsThePidAndTheFlag checks.
     */
    private static final long TIME_UNSET = -9223372036854775807L;
    /**
     * Pid the seeker is built for; a packet of pid 0x101 never supplies a result, as the seek test
     * shows.
     */
    private static final int PID = 0x100;

    /** A 188-byte packet of the stream pid; with a clock reference of pcr when pcr >= 0. */
    private static byte[] packet(int pid, long pcr) {
        byte[] p = new byte[188];
        p[0] = 71;
        // The pid's 13 bits are split: its top five bits go into the low bits of byte 1 and its
        // low eight bits fill byte 2.
        p[1] = (byte) ((pid >> 8) & 0x1F);
        p[2] = (byte) pid;
        // A negative pcr gives a packet with no clock reference, which the seeker cannot use.
        if (pcr < 0) {
            p[3] = 0x10;
            return p;
        }
        p[3] = 0x30;
        p[4] = 7;
        // Byte 5 holds the flag that readTimestamp checks; clockReferenceNeedsThePidAndTheFlag
        // clears it and then gets TIME_UNSET.
        p[5] = 0x10;
        // The 33-bit reference is stored from bit 32 down: bytes 6 to 9 take bits 32 to 1 and the
        // top bit of byte 10 takes bit 0, so 8589934591 (all 33 bits set) fills them all with
        // ones.
        p[6] = (byte) (pcr >> 25);
        p[7] = (byte) (pcr >> 17);
        p[8] = (byte) (pcr >> 9);
        p[9] = (byte) (pcr >> 1);
        p[10] = (byte) ((pcr & 1) << 7);
        return p;
    }

    /**
     * Copies whole 188-byte packets so that packet i starts at offset i * 188; the positions in
     * seek results are these offsets.
     */
    private static ReadableInput input(byte[]... packets) {
        byte[] data = new byte[packets.length * 188];
        for (int i = 0; i < packets.length; i++) {
            System.arraycopy(packets[i], 0, data, i * 188, 188);
        }
        java.io.ByteArrayInputStream in = new java.io.ByteArrayInputStream(data);
        // The input starts at position 0 and spans the whole array, reading through the byte
        // stream's read method.
        return new BufferedInput(in::read, 0, data.length);
    }

    /** Clock references 1, 2 and 3 seconds (90 kHz) mapped to microseconds. */
    private static GradientTypedHolder seeker() {
        // Works in integer arithmetic, multiplying before dividing: 90000 gives 90000 * 1000000 /
        // 90000 = 1000000 µs, and 180000 and 270000 give 2000000 and 3000000.
        return new GradientTypedHolder(PID, timestamp -> timestamp * 1000000L / 90000L);
    }

    @Test
    public void seekFindsThePacketNearTheTargetWithoutMovingTheInput() {
        // Packets sit at offsets 0, 188, 376 and 564 with 1 s, 2 s (other pid), 2 s and 3 s;
        // offset 188 is never chosen because its pid differs.
        ReadableInput in = input(packet(PID, 90000), packet(0x101, 180000), packet(PID, 180000), packet(PID, 270000));

        // Within 100 ms at or below the target: the packet itself.
        SearchResult near = seeker().findSeekPosition(in, 2050000L);
        assertEquals(0, near.type);
        assertEquals(2 * 188, near.position);
        // The search only peeks, so the read position stays at 0.
        assertEquals(0, in.getPosition());
        // Peeking moves the peek position, so it is reset here; otherwise the next search would
        // begin past the packets already scanned.
        in.resetPeekPosition();

        // Between two packets further apart: the last one before the target.
        SearchResult between = seeker().findSeekPosition(in, 2500000L);
        assertEquals(0, between.type);
        assertEquals(2 * 188, between.position);
        in.resetPeekPosition();

        // Before the first timestamp: its time, at the input's position.
        SearchResult before = seeker().findSeekPosition(in, 500000L);
        // 0.5 s lies before the first reference, 1 s, so the result is marked -1 and carries that
        // time and the input's current position, 0.
        assertEquals(-1, before.type);
        assertEquals(1000000L, before.timestamp);
        assertEquals(0, before.position);
        in.resetPeekPosition();

        // After the last one: its time, just past the last packet scanned.
        SearchResult after = seeker().findSeekPosition(in, 9000000L);
        // 9 s lies past the last reference, 3 s at offset 564, so the result is marked -2 with
        // position 564 + 188 = 752.
        assertEquals(-2, after.type);
        assertEquals(3000000L, after.timestamp);
        assertEquals(4 * 188, after.position);
    }

    @Test
    public void seekWithoutClockReferencesFindsNothing() {
        GradientTypedHolder seeker = seeker();
        // The PID packet has no reference and the packet with one has another pid, so no usable
        // timestamp exists and the shared NOT_FOUND instance comes back.
        assertSame(SearchResult.NOT_FOUND, seeker.findSeekPosition(input(packet(PID, -1), packet(0x101, 90000)), 0L));
        seeker.reset();
        // reset empties the seek buffer kept in extra, leaving its limit at 0.
        assertEquals(0, ((SeekBuffer) seeker.extra).limit);
    }

    @Test
    public void clockReferenceNeedsThePidAndTheFlag() {
        SeekBuffer buffer = new SeekBuffer();
        byte[] p = packet(PID, 8589934591L);
        buffer.resetData(p, p.length);
        // 8589934591 is the largest 33-bit value, so every reference bit round-trips through
        // packet() and readTimestamp.
        assertEquals(8589934591L, SyncAlignmentHelper.readTimestamp(buffer, 0, PID));
        // The same bytes read against another pid give TIME_UNSET.
        assertEquals(TIME_UNSET, SyncAlignmentHelper.readTimestamp(buffer, 0, 0x101));
        // Clearing byte 5 removes the flag, so even the right pid yields no timestamp.
        p[5] = 0;
        assertEquals(TIME_UNSET, SyncAlignmentHelper.readTimestamp(buffer, 0, PID));
    }

    private static MotionEvent event(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Single-pointer event whose down time and event time are both now.
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }

    @Test
    public void pointerInteropDispatchesToTheViewUntilAChangeIsConsumed() {
        List<MotionEvent> seen = new ArrayList<>();
        LayoutTracker tracker = new LayoutTracker(e -> {
            // MotionEvent.obtain(e) makes a new event, so the assertions read the copy rather than
            // the instance that was passed in.
            seen.add(MotionEvent.obtain(e));
            return true;
        });
        tracker.isDisallowed = true;
        GradientTypedHolder holder = new GradientTypedHolder(tracker);
        // The holder's coordinates sit at offset (10, 20); events reach the view shifted by that
        // offset.
        holder.data = new LayoutCoordinatesHolder(OffsetPacking.pack(10f, 20f), 0L);

        LayoutItem change = new LayoutItem();
        PointerEventOwner owner = new PointerEventOwner(event(MotionEvent.ACTION_DOWN, 15f, 25f));
        owner.isActive = true;
        // The down event at (15, 25) should reach the view as (15 - 10, 25 - 20) = (5, 5).
        holder.updateLayoutState(new PointerEventList(Arrays.asList(change), owner));
        // The view took the down event, in its own coordinates: the changes are consumed.
        assertEquals(2, holder.count);
        assertEquals(MotionEvent.ACTION_DOWN, seen.get(0).getActionMasked());
        assertEquals(5f, seen.get(0).getX(), 0f);
        assertEquals(5f, seen.get(0).getY(), 0f);
        assertTrue(change.isHandled());
        // Dispatch clears the owner's active flag, and count moves from its starting value 1 to 2.
        assertFalse(owner.isActive);

        // A change that something else consumed ends the dispatch with a cancel.
        LayoutItem consumed = new LayoutItem();
        consumed.markHandled();
        holder.updateLayoutState(new PointerEventList(Arrays.asList(consumed), new PointerEventOwner(event(MotionEvent.ACTION_MOVE, 30f, 30f))));
        // The cancel moves count again, from 2 to 3, and the view gets ACTION_CANCEL instead of
        // the move at (30, 30).
        assertEquals(3, holder.count);
        assertEquals(MotionEvent.ACTION_CANCEL, seen.get(1).getActionMasked());
    }

    @Test
    public void pointerInteropWithoutCoordinatesKeepsItsState() {
        // data holds no coordinates here, so count stays at 1, the value the pointer test starts
        // from.
        GradientTypedHolder holder = new GradientTypedHolder(new LayoutTracker(e -> true));
        holder.updateLayoutState(new PointerEventList(Arrays.asList(new LayoutItem()), new PointerEventOwner(event(MotionEvent.ACTION_DOWN, 1f, 1f))));
        assertEquals(1, holder.count);
    }

    @Test
    public void floorLookupStepsFromTheLastIndex() {
        GradientTypedHolder holder = new GradientTypedHolder(new EntryListener() {});
        // In this mode data is a SparseArray whose keys are kept sorted, so keys 0, 10 and 20 sit
        // at indices 0, 1 and 2.
        SparseArray<Object> entries = (SparseArray<Object>) holder.data;
        entries.put(0, "a");
        entries.put(10, "b");
        entries.put(20, "c");
        // 15 has no exact key; the largest key not above it is 10, so "b" is returned and count
        // keeps that index, 1.
        assertEquals("b", holder.getEntry(15));
        assertEquals(1, holder.count);
        // 25 is past the last key, so the lookup moves on from index 1 to key 20 at index 2.
        assertEquals("c", holder.getEntry(25));
        // A key below the first one still returns the first entry, "a".
        assertEquals("a", holder.getEntry(-5));
        assertEquals("b", holder.getEntry(10));
    }

    @Test
    public void jsonPathNamesEachLevel() {
        SerialDescriptor config = MediationConfig.Companion.serializer().getDescriptor();
        SerialDescriptor list = BuiltinSerializersKt.ListSerializer(
                BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE)).getDescriptor();
        GradientTypedHolder path = new GradientTypedHolder(3);
        // One slot per nesting level: a class descriptor, a list descriptor, a map key string and
        // a placeholder.
        path.data = new Object[] {config, list, "key", PathMarkers.PLACEHOLDER, list};
        // Element 1 of the class prints as its name after a dot, and position 2 of the list prints
        // in brackets; the key level prints its string in quotes and the placeholder adds nothing.
        path.extra = new int[] {1, 2, 0, 0, -1};
        path.count = 4;
        assertEquals("$." + config.getElementName(1) + "[2]['key']", path.toString());
        // With count 0 and the first index -1, no level adds text and only the root "$" is left.
        path.count = 0;
        ((int[]) path.extra)[0] = -1;
        assertEquals("$", path.toString());
    }

    @Test
    public void statusLineNamesItsVersion() {
        // The text is the protocol's version, the code and the message, joined by single spaces.
        assertEquals("HTTP/1.1 404 Not Found", new GradientTypedHolder(HttpProtocol.HTTP_1_1, 404, "Not Found").toString());
        assertEquals("HTTP/1.0 200 OK", new GradientTypedHolder(HttpProtocol.HTTP_1_0, 200, "OK").toString());
    }

    @Test
    public void migrationFailuresAreCountedAndKept() {
        Context context = RuntimeEnvironment.getApplication();
        GradientTypedHolder holder = new GradientTypedHolder(context, "store8");
        // Each false call adds one to a counter stored in the "store8" preferences; reading it
        // with default -1 shows that the key was written.
        holder.updateMigrationFailureCount(false);
        holder.updateMigrationFailureCount(false);
        assertEquals(2, context.getSharedPreferences("store8", Context.MODE_PRIVATE).getInt("encryptionMigrationFailureCount", -1));
        // A true call writes 0 rather than removing the key, since the read returns 0 and not the
        // -1 default.
        holder.updateMigrationFailureCount(true);
        assertEquals(0, context.getSharedPreferences("store8", Context.MODE_PRIVATE).getInt("encryptionMigrationFailureCount", -1));
    }

    @Test
    public void complexColorsInflateSelectorsAndRejectOtherTags() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        GradientTypedHolder colors = GradientTypedHolder.loadFromXml(context.getResources(),
                androidx.appcompat.R.color.abc_primary_text_disable_only_material_light, context.getTheme());
        // For a selector resource, the inflated ColorStateList is kept in extra and its default
        // color in count.
        ColorStateList list = (ColorStateList) colors.extra;
        assertEquals(list.getDefaultColor(), colors.count);
        assertEquals(list.isStateful(), colors.isStateful());
        try {
            // A layout resource's root tag is not a color tag, so loading fails with
            // XmlPullParserException; the null theme does not change that.
            GradientTypedHolder.loadFromXml(context.getResources(), androidx.appcompat.R.layout.abc_action_menu_item_layout, null);
            fail();
        } catch (XmlPullParserException expected) {
            assertTrue(expected.getMessage().contains("unsupported complex color tag"));
        }
    }

    @Test
    public void notificationActionsNeedALabelAndAnId() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The app declares the SDK's intent service, as the SDK's manifest does.
        shadowOf(context.getPackageManager()).addServiceIfNotPresent(
                new ComponentName(context, CTNotificationIntentService.class));
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "channel");
        Bundle extras = new Bundle();
        extras.putString("wzrk_acts", "[]");
        extras.putString("title", "hello");
        // Each action has a label under l and an id under id; dl supplies a link to open, and ac
        // false turns off auto-cancel for that button.
        JSONArray actions = new JSONArray()
                .put(new JSONObject().put("l", "Open").put("id", "open").put("dl", "https://127.0.0.1/page"))
                .put(new JSONObject().put("l", "Later").put("id", "later").put("ac", false))
                .put(new JSONObject().put("l", "No id"));
        GradientTypedHolder.addNotificationActions(context, extras, 7, builder, actions);

        // The third action has a label but no id, so only two buttons are added.
        assertEquals(2, builder.mActions.size());
        assertEquals("Open", builder.mActions.get(0).title.toString());
        Intent open = shadowOf(builder.mActions.get(0).actionIntent).getSavedIntent();
        // With a link, the button's intent is ACTION_VIEW and carries the action id, the
        // notification id 7 and the push extras.
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("open", open.getStringExtra("actionId"));
        assertEquals(7, open.getIntExtra("notificationId", 0));
        assertEquals("hello", open.getStringExtra("title"));
        // The push extras are copied onto the intent except wzrk_acts, so the action list itself
        // does not travel with it.
        assertFalse(open.hasExtra("wzrk_acts"));
        // Without a deep link the app's own launch intent opens.
        Intent later = shadowOf(builder.mActions.get(1).actionIntent).getSavedIntent();
        assertEquals(context.getPackageName(), later.getComponent().getPackageName());
        // ac false reaches the intent as autoCancel false; the lookup's default of true shows the
        // value was set.
        assertFalse(later.getBooleanExtra("autoCancel", true));
    }

    @Test
    public void gifDownloadFetchesOnlyGifs() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        CleverTapInstanceConfig config = new CleverTapInstanceConfig("account8");
        List<String> requests = new ArrayList<>();
        // Port 0 lets the system pick a free port, read back below through getAddress; each
        // request's path is recorded and answered with the 6 bytes of "GIF89a".
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().getPath());
            byte[] body = "GIF89a".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            // A URL that does not end in a GIF extension returns null without making any request.
            assertNull(GradientTypedHolder.downloadGifUri(base + "/a.png", context, config));
            assertTrue(requests.isEmpty());
            // The GIF is fetched and written; this app declares no file provider for its URI.
            assertNull(GradientTypedHolder.downloadGifUri(base + "/b.GIF", context, config));
            // The extension check ignores case, so ".GIF" is fetched, exactly once.
            assertEquals(Arrays.asList("/b.GIF"), requests);
            File[] files = context.getDir("CleverTap.Push", Context.MODE_PRIVATE).listFiles();
            assertEquals(1, files.length);
            // One file of 6 bytes, the length of the response body, is written to the app's
            // CleverTap.Push directory.
            assertEquals(6, files[0].length());
        } finally {
            // Stopping with delay 0 frees the port even when an assertion has failed.
            server.stop(0);
        }
    }
}
