/*
 * Tests two uses of ValueStore. In the first, it acts as a multi-valued header map that
 * AgeRequestHandler fills. In the second, it holds a ripple layer whose alpha follows push and pop
 * events delivered through StateCollector. A third test copies entries in from a Listener and
 * searches SourceInfo trees. Each test builds its own store, so no state carries between them.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.velsavio.baconandroidsdk.internal.age.AgeRequestHandler;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The value store's header role as the info-header step fills it and its ripple state layer as the state collector drives it. */
@RunWith(RobolectricTestRunner.class)
public class ValueStoreTest {
    /**
     * Builds a store with the int argument 5 and overrides onRestore to do nothing. The header
     * test reads and writes headers through this form.
     */
    private static ValueStore headerStore() {
        return new ValueStore(5) {
            @Override
            public void onRestore(com.facebook.internal.a call, Bundle bundle) {
            }
        };
    }

    @Test
    public void infoHeadersNameOnlyTheGivenParts() {
        ValueStore headers = headerStore();
        // Each invoke appends a value per header rather than replacing one, so the second,
        // all-null call below adds to the existing list.
        new AgeRequestHandler("a.b", "1.0", null, "4.7", null, "14", 3).invoke(headers);
        // Only bundle and app version are given, so the app-info value names just those two parts,
        // each ending in a semicolon. Null parts are left out entirely.
        assertEquals(Arrays.asList("AppBundle/a.b;AppVersion/1.0;"), headers.getValues("X-Moloco-App-Info"));
        assertEquals("OS/Android;osv/14;", headers.getFirstValue("X-Moloco-Device-Info"));
        assertEquals("SdkVersion/4.7;", headers.getFirstValue("X-Moloco-SDK-Info"));
        // With every part null, the app-info header still gets a value, the empty string, appended
        // after the first. This gives the two-element list checked next.
        new AgeRequestHandler(null, null, null, null, null, null, 3).invoke(headers);
        assertEquals(Arrays.asList("AppBundle/a.b;AppVersion/1.0;", ""), headers.getValues("X-Moloco-App-Info"));
    }

    @Test
    public void rippleLayerAnimatesToItsTopInteraction() throws Exception {
        // The true flag and a holder of bias values 0.5 and 0.25 give the ripple form; its layer
        // is read back from the store field below.
        ValueStore ripple = new ValueStore(true, new MutableValueHolder(new BiasValues(0.5f, 0.25f))) {
            @Override
            public void onRestore(com.facebook.internal.a call, Bundle bundle) {
            }
        };
        // The unconfined dispatcher makes any work started from this scope run at once in the
        // calling thread instead of being queued.
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined());
        StateCollector collector = new StateCollector(0, ripple, scope);
        ContentState layer = (ContentState) ripple.store;
        PushEvent focus = new PushEvent();
        // runBlocking bridges the suspending emit into the test. After a push, the layer's current
        // interaction is the pushed event and its alpha is the first bias value, 0.5.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> collector.emit(focus, c));
        assertSame(focus, layer.current);
        assertEquals(0.5f, (Float) layer.alpha.getValue(), 0f);
        // Popping the same event clears current, and alpha drops to 0 since no interaction
        // remains.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> collector.emit(new PopEvent(focus), c));
        assertNull(layer.current);
        assertEquals(0f, (Float) layer.alpha.getValue(), 0f);
    }

    @Test
    public void storeTakesEveryEntryOfAnotherAndSearchesSourceTrees() {
        // The cast to Object forces the overload taking a plain Object, here an empty map.
        ValueStore headers = new ValueStore((Object) new HashMap<String, List<String>>());
        // observe copies entries through forEachEntry, not getEntries, which is empty here. The
        // Accept list checked below can only have come from the callback.
        headers.observe(new Listener() {
            @Override public Set<Map.Entry<String, List<String>>> getEntries() { return Collections.emptySet(); }
            @Override public boolean isValid() { return true; }
            @Override public String get(String key) { return null; }
            @Override public boolean isEmpty() { return false; }
            @Override public void forEachEntry(Function2 callback) {
                callback.invoke("Accept", Arrays.asList("a", "b"));
            }
        });
        assertEquals(Arrays.asList("a", "b"), headers.getValues("Accept"));

        SourceValue inner = new SourceValue();
        // inner sits one level down inside a nested SourceInfo, next to an unrelated leaf, so the
        // search has to descend to find it.
        SourceInfo tree = new SourceInfo(Arrays.asList(new SourceValue(), new SourceInfo(Arrays.asList(inner))));
        assertTrue(headers.hasMatchingSource(tree, inner));
        // A different SourceValue instance is not matched.
        assertFalse(headers.hasMatchingSource(tree, new SourceValue()));
        // A SourceInfo with a null child list matches any value.
        assertTrue(headers.hasMatchingSource(new SourceInfo(null), new SourceValue()));
    }
}
