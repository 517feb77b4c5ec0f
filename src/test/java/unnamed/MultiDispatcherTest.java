/*
 * Tests MultiDispatcher and ThrowHelpers, two classes whose overloaded methods act according to
 * the int kind given to the constructor. Each test fixes a kind, calls one overload and checks
 * what was reached: a listener method, a JSON field, a settings table, the view padding or an
 * executor. The last test covers static helpers that throw checked exceptions, and checks the
 * messages they build. Robolectric supplies working settings, URIs, views and insets.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import com.applovin.impl.j5;
import com.lormetix.adn.a.l;
import com.lormetix.adn.a.y;
import com.lormetix.adn.g.j;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The multi-role dispatchers: each kind's branch, and their throw helpers. */
@RunWith(RobolectricTestRunner.class)
public class MultiDispatcherTest {

    /**
     * Records each listener call as a string, so one list comparison checks which methods ran,
     * with which arguments and in what order.
     */
    private static final class SessionEvents implements com.lormetix.adn.m.f.a {
        final List<String> events = new ArrayList<>();

        @Override
        public void a(com.lormetix.adn.m.f event, int code) {
            events.add("event " + code);
        }

        @Override
        public void a(int state) {
            events.add("acquired " + state);
        }

        @Override
        public void a() {
            events.add("loaded");
        }

        @Override
        public void b() {
            events.add("restored");
        }

        @Override
        public void c() {
            events.add("removed");
        }
    }

    @Test
    public void sessionEventKindsReachTheirListenerAndOtherKindsShutAnExecutorDown() {
        SessionEvents listener = new SessionEvents();
        // Kinds 1, 2, 3 and 5 reach, in turn, the acquired method with state 3, removed, restored
        // and loaded, as the expected list shows.
        for (int kind : new int[] {1, 2, 3, 5}) {
            new MultiDispatcher(kind).a_5(listener);
        }
        assertEquals(List.of("acquired 3", "removed", "restored", "loaded"), listener.events);

        ExecutorService executor = Executors.newSingleThreadExecutor();
        // Kind 4 treats its argument as an executor and shuts it down.
        new MultiDispatcher(4).a_5(executor);
        assertTrue(executor.isShutdown());
        // Kind 0 casts its argument to a type the listener does not have, so the call ends in
        // ClassCastException.
        assertThrows(ClassCastException.class, () -> new MultiDispatcher(0).a_5(listener));
    }

    @Test
    public void framePredicateOfKind14DecodesNothingAndTheOthersKeepCommentsAndLookupTables() {
        MultiDispatcher mp3 = new MultiDispatcher(0);
        // Under version 4 the four-character identifier COMM is accepted.
        assertTrue(mp3.a(4, 'C', 'O', 'M', 'M'));
        // Under version 2 identifiers have three characters, so MLL followed by a zero passes,
        // while the four-character MLLX is refused under version 4.
        assertTrue(mp3.a(2, 'M', 'L', 'L', 0));
        assertFalse(mp3.a(4, 'M', 'L', 'L', 'X'));
        // TIT2 is refused under version 4, though COMM passes.
        assertFalse(mp3.a(4, 'T', 'I', 'T', '2'));
        // Kind 14 refuses COMM, which kind 0 accepts.
        assertFalse(new MultiDispatcher(14).a(4, 'C', 'O', 'M', 'M'));
    }

    @Test
    public void cacheKeyIsTheRequestKeyElseItsAddress() {
        MultiDispatcher keys = new MultiDispatcher(0);
        Uri uri = Uri.parse("http://127.0.0.1/clip.mp4");
        // When the second constructor argument is set, it is returned as the key. When it is null,
        // the full URI text is used.
        assertEquals("clip", keys.a(new j(uri, "clip")));
        assertEquals("http://127.0.0.1/clip.mp4", keys.a(new j(uri, null)));
    }

    @Test
    public void roundFlagsReachThePlayerListenerAndInsetsBecomeThePadding() {
        // The listener must get this very object, not a copy, as the assertSame below checks.
        l flags = new l(1, 7);
        List<l> got = new ArrayList<>();
        // The cast turns the list's add method into the listener interface, so every delivered
        // value is recorded.
        new MultiDispatcher(0).a((com.lormetix.adn.k.b) got::add, flags);
        assertSame(flags, got.get(0));

        View view = new View(RuntimeEnvironment.getApplication());
        WindowInsetsCompat insets = new WindowInsetsCompat.Builder()
                .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(0, 24, 0, 48)).build();
        // Only system-bar insets are set, top 24 and bottom 48. They become the view's top and
        // bottom padding, and CONSUMED is returned to mark them used.
        assertSame(WindowInsetsCompat.CONSUMED, new MultiDispatcher(0).onApplyWindowInsets(view, insets));
        assertEquals(24, view.getPaddingTop());
        assertEquals(48, view.getPaddingBottom());
    }

    @Test
    public void adValueKindsReadTheirOwnField() throws Exception {
        // One node holds four fields, and each kind reads one: MultiDispatcher kind 0 reads type,
        // kinds 1 and 7 read id, kind 4 reads zone_id, and ThrowHelpers kind 0 reads name.
        j5 node = new j5(new JSONObject().put("type", "banner").put("id", "ad1").put("zone_id", "z9").put("name", "n"));
        assertEquals("banner", new MultiDispatcher(0).apply(node));
        assertEquals("ad1", new MultiDispatcher(1).apply(node));
        assertEquals("z9", new MultiDispatcher(4).apply(node));
        assertEquals("ad1", new MultiDispatcher(7).apply(node));
        assertEquals("n", new ThrowHelpers(0).apply(node));
    }

    @Test
    public void settingsAreReadFromTheTableOfTheKind() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // The same key holds a different value in each of the three tables, so each read shows
        // which table its kind uses.
        Settings.System.putString(resolver, "probe", "system");
        Settings.Secure.putString(resolver, "probe", "secure");
        Settings.Global.putString(resolver, "probe", "global");
        assertEquals("system", new MultiDispatcher(0).a(resolver, "probe"));
        assertEquals("secure", new ThrowHelpers(0).a(resolver, "probe"));
        assertEquals("global", new ThrowHelpers(1).a(resolver, "probe"));
    }

    @Test
    public void throwHelperKindsScoreCandidatesAndNotifyListeners() {
        com.lormetix.adn.n.j candidate = new com.lormetix.adn.n.j(2, 9);
        // From one candidate built with 2 and 9, ThrowHelpers kind 5 returns the first value and
        // kind 0 the second.
        assertEquals(2, new ThrowHelpers(5).a_6(candidate));
        assertEquals(9, new ThrowHelpers(0).a_6(candidate));
        // Kind 0 scales a long down by a thousand, so 90000 becomes 90.
        assertEquals(90L, new ThrowHelpers(0).a((Object) 90_000L));

        List<String> events = new ArrayList<>();
        y.c listener = new y.c() {
            @Override
            public void b() {
                events.add("b");
            }

            @Override
            public void c() {
                events.add("c");
            }
        };
        // Kind 4 calls b and kind 0 calls c; the recorded order shows that each call reached only
        // its own method.
        new ThrowHelpers(4).a_5(listener);
        new ThrowHelpers(0).a_5(listener);
        assertEquals(List.of("b", "c"), events);
    }

    @Test
    public void throwHelpersThrowCheckedErrorsUndeclaredAndKeepTheirMessages() {
        // Each helper throws the named exception type and uses the given text as the message.
        IOException parse = assertThrows(IOException.class, () -> MultiDispatcher.raiseParseError("bad tag"));
        assertEquals("bad tag", parse.getMessage());
        assertThrows(GeneralSecurityException.class, () -> ThrowHelpers.throwSecurityException("key"));
        assertThrows(IOException.class, () -> ThrowHelpers.throwPlayerException("truncated"));
        ArrayIndexOutOfBoundsException write = assertThrows(ArrayIndexOutOfBoundsException.class,
                () -> MultiDispatcher.failWriteAtIndex(0x1F600, 3));
        assertEquals("Failed writing \uF600 at index 3", write.getMessage());
        IllegalArgumentException length = assertThrows(IllegalArgumentException.class, () -> ThrowHelpers.throwLengthTooLarge(5, 3));
        // The two numbers are placed side by side, so 5 and 3 read 53.
        assertEquals("Length too large: 53", length.getMessage());
        StringBuilder builder = new StringBuilder("at ");
        // throwIllegalState appends its arguments to the given builder before throwing, so the
        // builder still holds "at 1-2" afterwards.
        assertThrows(IllegalStateException.class, () -> MultiDispatcher.throwIllegalState(builder, 1, "-", 2));
        assertEquals("at 1-2", builder.toString());
    }
}
