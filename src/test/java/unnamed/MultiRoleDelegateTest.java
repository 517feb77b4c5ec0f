/*
 * Drives MultiRoleDelegate through its roles, each chosen by the constructor overload and, for
 * most of them, an integer kind. The media roles search a hand-built program stream by clock
 * reference, read a program association table into a parser's reader map, and pass child load
 * events on to a composite source. Other roles cache serializers, build services, relay token
 * changes, end animators and action modes, and handle views, insets, edit fields, pointer hit
 * paths and page items. Most tests build real framework objects under Robolectric, call one
 * delegate method, and check the objects it touched. Where work is posted to the main looper, a
 * test first checks that nothing has arrived, then idles the looper and checks the result.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import androidx.appcompat.app.AppCompatCallback;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.ActionBarContextView;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.reflect.KClass;
import kotlin.reflect.KType;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** MultiRoleDelegate's roles: media (stream search, association table, composite events), serializer caches, services, views and page items. */
@RunWith(RobolectricTestRunner.class)
public class MultiRoleDelegateTest {
    /** A program stream of five packs, one second apart (clock references 0, 90000, ...), each with one 16-byte PES packet. */
    private static byte[] programStream() {
        // Each pack is a 14-byte pack header (start code, six clock bytes, three mux-rate bytes,
        // one stuffing byte) followed by a 22-byte PES packet (six header bytes and 16 payload
        // bytes), so pack k starts at byte 36k and the whole stream is 180 bytes.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int k = 0; k < 5; k++) {
            long scr = 90000L * k;
            out.write(0); out.write(0); out.write(1); out.write(0xBA);
            // The 33-bit clock is packed as in an MPEG-2 pack header: a 01 prefix with bits 32-30,
            // a marker and bits 29-28, then bits 27-20, then bits 19-15 with a marker and bits
            // 14-13, then bits 12-5, then bits 4-0 with a marker; for k = 1 the clock is 90000,
            // one second at 90 kHz.
            out.write((int) (0x44 | ((scr >> 30) & 7) << 3 | ((scr >> 28) & 3)));
            out.write((int) ((scr >> 20) & 0xFF));
            out.write((int) (((scr >> 15) & 0x1F) << 3 | 0x04 | ((scr >> 13) & 3)));
            out.write((int) ((scr >> 5) & 0xFF));
            out.write((int) ((scr & 0x1F) << 3 | 0x04));
            // This byte closes the clock with a zero extension and its final marker bit.
            out.write(0x01);
            // A zero mux rate with its two marker bits, then 0xF8: reserved bits and a stuffing
            // length of zero, so the PES start code follows at once.
            out.write(0); out.write(0); out.write(0x03);
            out.write(0xF8);
            // A PES packet for stream 0xE0 whose two-byte length of 16 covers only the zero
            // payload, so the next pack follows straight after it.
            out.write(0); out.write(0); out.write(1); out.write(0xE0);
            out.write(0); out.write(16);
            out.write(new byte[16], 0, 16);
        }
        return out.toByteArray();
    }

    /**
     * peekFully always copies from byte 0 and getPosition is always 0, so the positions returned
     * are offsets into the whole array.
     */
    private static ExtractorSource input(byte[] bytes) {
        return new ExtractorSource() {
            @Override public long getPosition() { return 0; }
            @Override public long getLength() { return bytes.length; }
            @Override public void peekFully(byte[] target, int offset, int length) { System.arraycopy(bytes, 0, target, offset, length); }
        };
    }

    @Test
    public void programStreamSearchFindsThePackBeforeTheTarget() {
        byte[] stream = programStream();
        // Timestamps come back in microseconds: the last pack's clock of 360000 reads as
        // 4,000,000.
        MultiRoleDelegate searcher = new MultiRoleDelegate(new TimeAdjuster(0));
        // The target lies between the third and fourth packs: the search settles on the third (pack 2 at byte 72, clock read from 76).
        SearchResult found = searcher.seekPosition(input(stream), 2_500_000L);
        assertEquals(0, found.type);
        assertEquals(76, found.position);
        // A target before the first pack: the first timestamp is past it.
        SearchResult before = searcher.seekPosition(input(stream), -1L);
        // Type -1 means the target lies below every clock and carries the first timestamp; type -2
        // means it lies past every clock and carries the last timestamp, with a position at the
        // end of the last pack, which here is the 180-byte length.
        assertEquals(-1, before.type);
        assertEquals(0, before.timestamp);
        // A target after the last pack: the last timestamp and the end of its pack.
        SearchResult after = searcher.seekPosition(input(stream), 10_000_000L);
        assertEquals(-2, after.type);
        assertEquals(4_000_000L, after.timestamp);
        assertEquals(stream.length, after.position);
        // Garbage without a pack start code gives nothing.
        assertSame(SearchResult.NOT_FOUND, searcher.seekPosition(input(new byte[64]), 0L));
    }

    /**
     * A program association section: table ID, section length 0x15 (21 bytes after the length
     * field), stream ID 1, a version byte, section numbers 0 and 0, then four-byte entries of
     * program number and a 13-bit PID whose top three bits are reserved.
     */
    private static byte[] associationTable(int tableId) {
        return new byte[] {
            (byte) tableId, (byte) 0xB0, 0x15, 0x00, 0x01, (byte) 0xC1, 0x00, 0x00,
            0x00, 0x00, (byte) 0xE0, 0x10, // program 0: the network pid, skipped
            0x00, 0x01, (byte) 0xE1, 0x00, // program 1 on pid 0x100
            0x00, 0x02, (byte) 0xE1, 0x01, // program 2 on pid 0x101
            0x00, 0x00, 0x00, 0x00 // the CRC, read as one more entry of program 0
        };
    }

    @Test
    public void associationTableAddsOneReaderPerProgramMap() {
        TsStreamParser parser = new TsStreamParser();
        MultiRoleDelegate tableReader = (MultiRoleDelegate) ((SectionReader) parser.readers.get(0)).payloadReader;

        // Table ID 2 is ignored: no program maps become pending and the reader at PID 0 stays in
        // place.
        tableReader.parseProgramMap(new ParsableBuffer(associationTable(2)));
        assertEquals(0, parser.pendingProgramMaps);
        assertTrue(parser.readers.get(0) != null);

        // With table ID 0, each nonzero program adds a section reader at its PID and raises the
        // pending count, program 0's PID 0x10 gets no reader, and the association reader is taken
        // out of PID 0.
        tableReader.parseProgramMap(new ParsableBuffer(associationTable(0)));
        assertEquals(2, parser.pendingProgramMaps);
        assertNull(parser.readers.get(0));
        assertNull(parser.readers.get(0x10));
        assertEquals(0x100, ((ProgramMapReader) ((SectionReader) parser.readers.get(0x100)).payloadReader).pid);
        assertEquals(0x101, ((ProgramMapReader) ((SectionReader) parser.readers.get(0x101)).payloadReader).pid);

        // The same table again keeps the readers it made and counts nothing twice.
        tableReader.parseProgramMap(new ParsableBuffer(associationTable(0)));
        assertEquals(2, parser.pendingProgramMaps);
    }

    @Test
    public void childLoadEventsReachTheCompositeListenersInItsWindowsAndUids() {
        List<String> events = new ArrayList<>();
        // Events are posted to this main-looper handler, so nothing reaches the listener until the
        // looper is idled below.
        CompositeSource composite = new CompositeSource(new Handler(Looper.getMainLooper()));
        composite.listeners.add(new EventListenerImpl() {
            // Records each event with its window index and the composite's period UID, which is a
            // pair of the child's UID and the child's period UID.
            private void add(String name, int window, MediaPeriodId key) {
                android.util.Pair<?, ?> uid = key == null ? null : (android.util.Pair<?, ?>) key.periodUid;
                events.add(name + " " + window + " " + (uid == null ? null : uid.first + "/" + uid.second));
            }
            @Override public void onLoadStarted(int w, MediaPeriodId k, LoadEventInfo l, MediaLoadData m) { add("started", w, k); }
            @Override public void onLoadCompleted(int w, MediaPeriodId k, LoadEventInfo l, MediaLoadData m) { add("completed", w, k); }
            @Override public void onLoadCanceled(int w, MediaPeriodId k, LoadEventInfo l, MediaLoadData m) { add("canceled", w, k); }
            @Override public void onLoadError(int w, MediaPeriodId k, LoadEventInfo l, MediaLoadData m, IOException e, boolean c) { add("error", w, k); }
            @Override public void onUpstreamDiscarded(int w, MediaPeriodId k, MediaLoadData m) { add("discarded", w, k); }
        });
        // Events from this child show UID child and have 3 added to their window index, so window
        // 0 becomes 3 and window 1 becomes 4, as the expected output shows.
        ChildSourceHolder child = new ChildSourceHolder("child", 3);
        child.periodIds.add(new MediaPeriodId("p", 7));
        // Kind 1 forwards the child's events to the composite's listeners.
        MultiRoleDelegate forwarder = new MultiRoleDelegate(1, composite, child);

        forwarder.onLoadStarted(0, new MediaPeriodId("p", 7), new LoadEventInfo(), new MediaLoadData(0, 0, null, 0L, 0L));
        // A period that is not one of the child's is dropped.
        forwarder.onLoadCompleted(0, new MediaPeriodId("q", 8), new LoadEventInfo(), new MediaLoadData(0, 0, null, 0L, 0L));
        // A null period ID is still forwarded, with a null composite ID and window 1 + 3.
        forwarder.onLoadError(1, null, null, null, new IOException("x"), false);
        forwarder.onUpstreamDiscarded(0, new MediaPeriodId("p", 7), new MediaLoadData(0, 0, null, 0L, 0L));
        // Nothing has arrived yet, because each accepted event is posted to the composite's
        // handler.
        assertTrue(events.isEmpty());

        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Delivery keeps the order of the calls, and the completed event for period q is missing.
        assertEquals("[started 3 child/p, error 4 null, discarded 3 child/p]", events.toString());
    }

    @SuppressWarnings("unchecked")
    private static KClass<Object> kotlinClass(Class<?> type) {
        return (KClass<Object>) (KClass<?>) JvmClassMappingKt.getKotlinClass(type);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void classCacheAsksTheFactoryOncePerClassEvenForNoSerializer() {
        // Counting the factory calls shows that the cache keeps both found serializers and null
        // answers.
        AtomicInteger calls = new AtomicInteger();
        KSerializer<Object> strings = (KSerializer<Object>) (KSerializer<?>) BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE);
        Function1<KClass<Object>, KSerializer<Object>> factory = kc -> {
            calls.incrementAndGet();
            return kc.equals(kotlinClass(String.class)) ? strings : null;
        };
        MultiRoleDelegate cache = new MultiRoleDelegate(factory);

        assertSame(strings, cache.serializer(kotlinClass(String.class)));
        assertSame(strings, cache.serializer(kotlinClass(String.class)));
        // Thread has no serializer, and that null answer is cached too, so the factory runs twice
        // in all.
        assertNull(cache.serializer(kotlinClass(Thread.class)));
        assertNull(cache.serializer(kotlinClass(Thread.class)));
        assertEquals(2, calls.get());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void parametrizedCacheKeepsAFailureAsTheAnswerForItsTypeArguments() {
        AtomicInteger calls = new AtomicInteger();
        KSerializer<Object> strings = (KSerializer<Object>) (KSerializer<?>) BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE);
        // The factory throws the same exception instance every time it sees Integer, so the stored
        // failure can be checked by identity.
        IllegalStateException failure = new IllegalStateException("no serializer");
        Function2<KClass<Object>, java.util.List<? extends KType>, KSerializer<Object>> factory = (kc, types) -> {
            calls.incrementAndGet();
            if (types.get(0).equals(Reflection.typeOf(Integer.class))) {
                throw failure;
            }
            return strings;
        };
        MultiRoleDelegate cache = new MultiRoleDelegate(factory);
        // The list of type arguments is part of the cache key, so a fresh list with equal content
        // must find the same entry.
        ArrayList<KType> ofString = new ArrayList<>(Arrays.asList(Reflection.typeOf(String.class)));
        ArrayList<KType> ofInt = new ArrayList<>(Arrays.asList(Reflection.typeOf(Integer.class)));

        assertSame(strings, cache.serializerFor(kotlinClass(java.util.List.class), ofString));
        // The failure is stored and returned inside a CapturedFailure instead of being thrown, and
        // the copied argument list on the next line gets back that same object.
        Object first = cache.serializerFor(kotlinClass(java.util.List.class), ofInt);
        assertTrue(first instanceof CapturedFailure);
        assertSame(failure, ((CapturedFailure) first).exception);
        assertSame(first, cache.serializerFor(kotlinClass(java.util.List.class), new ArrayList<>(ofInt)));
        assertSame(strings, cache.serializerFor(kotlinClass(java.util.List.class), ofString));
        // There are two factory calls, one for String and one for Integer; every repeat is
        // answered from the cache.
        assertEquals(2, calls.get());
    }

    @Test
    public void factoriesBuildTheirServicesFromTheirProviders() {
        // Kind 20 builds an Uploader from the supplier and the transport provider with default
        // scheduling; kind 21 builds a StoreService from a time-source provider and then a store
        // provider.
        Transport transport = new Transport() {};
        InstanceFactory transportProvider = () -> transport;
        InstanceFactory supplier = () -> "batch";
        Uploader uploader = (Uploader) new MultiRoleDelegate(20, supplier, transportProvider).get();
        assertSame(transport, uploader.transport);
        assertSame(supplier, uploader.supplier);
        assertSame(Scheduling.DEFAULT, uploader.scheduling);

        LocalStore store = new LocalStore() {};
        TimeSource time = new TimeSource(() -> 5L);
        StoreService service = (StoreService) new MultiRoleDelegate(21, (InstanceFactory) () -> time, (InstanceFactory) () -> store).get();
        assertSame(store, service.store);
        assertSame(time, service.timeSource);
    }

    @Test
    public void newTokenReachesTheListenersOnlyWhenItChanged() {
        // The listener in the instance ID's h list passes new tokens on to messaging.token.
        FirebaseInstanceId instanceId = new FirebaseInstanceId();
        FirebaseMessaging messaging = new FirebaseMessaging();
        instanceId.h.add(new TokenListener(messaging));

        // A result equal to the stored token notifies no one; a different token, or no stored
        // token at all, reaches the listeners.
        new MultiRoleDelegate(1, new StoredToken("old"), instanceId).onSuccess(new InstanceIdResult("old"));
        assertNull(messaging.token);
        new MultiRoleDelegate(1, new StoredToken("old"), instanceId).onSuccess(new InstanceIdResult("new"));
        assertEquals("new", messaging.token);
        new MultiRoleDelegate(1, null, instanceId).onSuccess(new InstanceIdResult("first"));
        assertEquals("first", messaging.token);
    }

    @Test
    public void canceledOperationEndsItsAnimator() {
        // The ten-second duration keeps the animator running, so only the cancel path can stop it
        // within the test.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(10_000);
        animator.start();
        // onCancel ends the animator rather than cancelling it, so it stops and jumps to its end
        // value of 1.
        new MultiRoleDelegate(1, new androidx.fragment.app.w(), animator).onCancel();
        assertEquals(false, animator.isRunning());
        assertEquals(1f, (Float) animator.getAnimatedValue(), 0f);
    }

    @Test
    public void disabledDecoderIsReportedOnTheDispatchersHandler() {
        List<DecoderStats> reported = new ArrayList<>();
        DecoderStats stats = new DecoderStats();
        // postCompletion hands the stats to the listener through the handler, so they arrive only
        // once the looper runs.
        new MultiRoleDelegate(1, (DecoderStatsListener) reported::add, new Handler(Looper.getMainLooper())).postCompletion(stats);
        assertTrue(reported.isEmpty());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, reported.size());
        assertSame(stats, reported.get(0));
        // Without a handler, nothing is posted.
        new MultiRoleDelegate(1, (DecoderStatsListener) reported::add, null).postCompletion(stats);
    }

    @Test
    public void eventLogCleanUpKeepsTheNewestRowsOnceOverTheLimit() {
        // A fresh database for this test gets 11521 rows for distinct events, each with lastTs
        // equal to its index from 0 to 11520, all inserted in one transaction.
        DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication(), "multirole6_events", null, new EventLogger());
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        SQLiteStatement insert = db.compileStatement("INSERT INTO userEventLogs (normalizedEventName, deviceID, lastTs) VALUES (?, 'device', ?)");
        for (int i = 0; i < 11521; i++) {
            insert.bindString(1, "event" + i);
            insert.bindLong(2, i);
            insert.executeInsert();
        }
        db.setTransactionSuccessful();
        db.endTransaction();

        MultiRoleDelegate store = new MultiRoleDelegate(helper, new EventLogger());
        // Over the limit, cleanup deletes the rows with the lowest lastTs until 9216 remain, so
        // 2305 rows go and the smallest lastTs left is 2305.
        store.cleanupExtraEvents();
        assertEquals(9216, android.database.DatabaseUtils.queryNumEntries(db, "userEventLogs"));
        assertEquals(11521 - 9216, android.database.DatabaseUtils.longForQuery(db, "SELECT MIN(lastTs) FROM userEventLogs", null));

        // At the limit, nothing is deleted.
        store.cleanupExtraEvents();
        assertEquals(9216, android.database.DatabaseUtils.queryNumEntries(db, "userEventLogs"));
    }

    @Test
    public void matrixToWindowAddsTheAncestorsOffsetsAfterTheViewsOwnTransform() {
        Context context = RuntimeEnvironment.getApplication();
        // The parent sits at the origin and is scrolled down by 5; the child is laid out at (10,
        // 20), pivoted at its corner and scaled by 2 in x.
        FrameLayout parent = new FrameLayout(context);
        View child = new View(context);
        parent.addView(child);
        parent.layout(0, 0, 200, 200);
        child.layout(10, 20, 60, 70);
        parent.scrollTo(0, 5);
        child.setPivotX(0);
        child.setPivotY(0);
        child.setScaleX(2f);

        float[] matrix = new float[16];
        // The output is a column-major 4x4 matrix, so indices 0 and 5 hold the scales and indices
        // 12 and 13 hold the translation.
        new MultiRoleDelegate(new float[16]).calculateMatrixToWindow(child, matrix);
        // A point (x, y) of the child goes to (2x + 10, y + 15): scaled first, then moved by its
        // position less its parent's scroll.
        assertEquals(2f, matrix[0], 0f);
        assertEquals(1f, matrix[5], 0f);
        assertEquals(10f, matrix[12], 0f);
        assertEquals(15f, matrix[13], 0f);
    }

    @Test
    public void sheetInsetsBecomeItsPaddingAndMarginsAndItsCollapsedHeight() {
        // Margin layout params let the margins the handler writes be read back below.
        View sheet = new View(RuntimeEnvironment.getApplication());
        sheet.setLayoutParams(new ViewGroup.MarginLayoutParams(100, 100));
        SheetBehavior behavior = new SheetBehavior(100);
        // Flags o, p and u are set on the behavior before the insets arrive, and the expected
        // values below hold with all three set.
        behavior.o = true;
        behavior.p = true;
        behavior.u = true;
        // Kind 3 starts from the saved padding (1, 2, 3, 4): the left 1 plus the inset 5 gives 6,
        // and the bottom 4 plus the inset 40 gives 44, while the right padding ends at 0 and the
        // top margin takes the inset 30.
        MultiRoleDelegate applier = new MultiRoleDelegate(3, new PaddingSnapshot(1, 2, 3, 4), new SheetInsetsHandler(behavior, true));
        WindowInsetsCompat insets = new WindowInsetsCompat.Builder()
                .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(5, 30, 7, 40))
                .setInsets(WindowInsetsCompat.Type.mandatorySystemGestures(), Insets.of(0, 0, 0, 160))
                .build();

        // The handler returns the very insets object it was given.
        assertSame(insets, applier.onApplyWindowInsets(sheet, insets));
        assertEquals(44, sheet.getPaddingBottom());
        assertEquals(6, sheet.getPaddingLeft());
        assertEquals(0, sheet.getPaddingRight());
        assertEquals(30, ((ViewGroup.MarginLayoutParams) sheet.getLayoutParams()).topMargin);
        assertEquals(0, ((ViewGroup.MarginLayoutParams) sheet.getLayoutParams()).leftMargin);
        // The behavior records the bottom inset 40 in v, the top inset 30 in w, and the gesture
        // inset 160 in m, which here also becomes the collapsed height.
        assertEquals(40, behavior.v);
        assertEquals(30, behavior.w);
        assertEquals(160, behavior.m);
        assertEquals(160, behavior.collapsedHeight);
    }

    /**
     * An action mode that does nothing, so that only the finish path is exercised.
     */
    private static final class Mode extends ActionMode {
        @Override public void setTitle(CharSequence title) {}
        @Override public void setTitle(int resId) {}
        @Override public void setSubtitle(CharSequence subtitle) {}
        @Override public void setSubtitle(int resId) {}
        @Override public void setCustomView(View view) {}
        @Override public void invalidate() {}
        @Override public void finish() {}
        @Override public Menu getMenu() { return null; }
        @Override public CharSequence getTitle() { return null; }
        @Override public CharSequence getSubtitle() { return null; }
        @Override public View getCustomView() { return null; }
        @Override public MenuInflater getMenuInflater() { return null; }
    }

    @Test
    public void finishedActionModeTellsTheAppAndFadesItsViewOut() {
        // The mode view sits in the sub-decor, so the fade-out has a real view to hide.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout subDecor = new FrameLayout(activity);
        ActionBarContextView modeView = new ActionBarContextView(activity);
        subDecor.addView(modeView);
        activity.setContentView(subDecor);
        List<String> calls = new ArrayList<>();
        PopupLayout delegate = new PopupLayout(activity.getWindow(), subDecor, new AppCompatCallback() {
            @Override public void onSupportActionModeStarted(ActionMode mode) {}
            @Override public void onSupportActionModeFinished(ActionMode mode) { calls.add("app finished"); }
            @Override public ActionMode onWindowStartingSupportActionMode(ActionMode.Callback callback) { return null; }
        });
        Mode mode = new Mode();
        // Puts the delegate into its state while a mode is showing: a mode set, its view set, and
        // back handling on.
        delegate.actionMode = mode;
        delegate.contentView = modeView;
        delegate.handlesBack = true;
        MultiRoleDelegate wrapper = new MultiRoleDelegate(1, delegate, new ActionModeCallback() {
            @Override public boolean onCreateActionMode(ActionMode m, Menu menu) { return true; }
            @Override public boolean onPrepareActionMode(ActionMode m, Menu menu) { return true; }
            @Override public boolean onMenuItemSelected(ActionMode m, MenuItem item) { return true; }
            @Override public void onActionModeFinish(ActionMode m) { calls.add("callback finished"); }
        });

        // Finishing calls the wrapped callback first and the app's callback second, clears the
        // mode and back handling, and starts an animator to fade the view.
        wrapper.onActionModeFinish(mode);
        assertEquals(Arrays.asList("callback finished", "app finished"), calls);
        assertNull(delegate.actionMode);
        assertFalse(delegate.handlesBack);
        assertNotNull(delegate.animator);

        // Once the animation has run out, the view is GONE and the delegate has dropped its
        // animator.
        Shadows.shadowOf(activity.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(View.GONE, modeView.getVisibility());
        assertNull(delegate.animator);
    }

    @Test
    public void editFieldsShareOneEditableFactory() {
        Context context = RuntimeEnvironment.getApplication();
        EditText first = new EditText(context);
        EditText second = new EditText(context);
        // Both helpers use one static SpanEditableFactory, and the first helper keeps a watcher
        // tied to its own field in secondary.
        MultiRoleDelegate firstHelper = new MultiRoleDelegate(first);
        new MultiRoleDelegate(second);
        SpanEditableFactory factory = SpanEditableFactory.instance;
        assertNotNull(factory);
        assertEquals("android.text.DynamicLayout$ChangeWatcher", SpanEditableFactory.watcherClass.getName());
        assertSame(first, ((EditTextWatcher) firstHelper.secondary).editText);
        // Setting text goes through the shared factory, and the text and the single factory
        // instance both stay intact.
        first.setText("abc");
        assertEquals("abc", first.getText().toString());
        assertSame(factory, SpanEditableFactory.instance);
    }

    @Test
    public void hitPathsShareTheNodesOfACommonStart() {
        List<String> events = new ArrayList<>();
        // Each node logs its name and pass number on every call, so the log records the dispatch
        // order.
        PointerInputNode outer = (changes, pass) -> events.add("outer " + pass);
        PointerInputNode inner = (changes, pass) -> events.add("inner " + pass);
        PointerInputNode other = (changes, pass) -> events.add("other " + pass);
        MultiRoleDelegate tracker = new MultiRoleDelegate(new LayoutCoords());
        // Two hit paths share a first node: pointer 1 hits outer then inner, and pointer 2 hits
        // outer then other.
        tracker.applyTimestamps(1L, Arrays.asList(outer, inner));
        tracker.applyTimestamps(2L, Arrays.asList(outer, other));

        // The paths merge into a tree with one root child for outer, which tracks both pointer IDs
        // and has inner and other as its two children.
        HitNodeParent root = (HitNodeParent) tracker.secondary;
        assertEquals(1, root.children.size);
        HitNode shared = (HitNode) root.children.content[0];
        assertEquals(Arrays.asList(1L, 2L), new ArrayList<>(shared.pointerIds));
        assertEquals(2, shared.children.size);

        PointerChangeMap changes = new PointerChangeMap();
        // Only pointer 2 changes, so inner gets nothing; passes 0 and 1 go down and then up the
        // path, and pass 2 goes down again.
        changes.put(2L, new PointerChange(2L, 0f, 0f, true));
        assertTrue(tracker.dispatchToListeners(new PointerEventBatch(changes), true));
        assertEquals(Arrays.asList("outer 0", "other 0", "other 1", "outer 1", "outer 2", "other 2"), events);

        PointerChangeMap none = new PointerChangeMap();
        none.put(9L, new PointerChange(9L, 0f, 0f, true));
        // A pointer that no path tracks reaches no node, and the dispatch returns false.
        assertFalse(tracker.dispatchToListeners(new PointerEventBatch(none), true));
    }

    @Test
    public void pageItemsWalkFromTheWritersParentToTheRootBeforeTheSourcesOwnItems() {
        // Two groups: key 100 at the root and key 200 inside it; the writer is inside group 1.
        GroupSlotTable table = new GroupSlotTable(new int[] {100, 0, -1, 2, 0, 200, 0, 0, 1, 0}, 2, new Object[0], 0);
        ItemsSource writer = new ItemsSource(table);
        // The writer's current parent is group 1, the inner group, so the walk starts there.
        writer.currentParent = 1;
        PageItemSource own = offset -> Collections.singletonList("own");

        // Each group on the walk from the writer's parent up to the root becomes a key and index
        // pair, the inner one with the requested 5 and the root with 1, and the source's own items
        // for that offset follow.
        List<Object> items = new MultiRoleDelegate(0, writer, own).getPageItems(5);

        assertEquals(Arrays.asList(new kotlin.Pair<>(200, 5), new kotlin.Pair<>(100, 1), "own"), items);
    }
}
