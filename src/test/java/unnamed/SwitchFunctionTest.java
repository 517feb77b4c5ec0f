package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.v;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.g;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import org.junit.Test;

/** The kind switch SwitchFunction and the state checks of StateCheckContinuation. */
public class SwitchFunctionTest {
    private static final Continuation<Object> DONE = new Continuation<Object>() {
        @Override
        public CoroutineContext getContext() {
            return EmptyCoroutineContext.INSTANCE;
        }

        @Override
        public void resumeWith(Object result) {
        }
    };

    @Test
    public void bodyProgressPluginRegistersItsTwoHooks() {
        SerialScope scope = new SerialScope(new ScopeOwner());
        ProgressAttributeKeys.bodyProgressPlugin.body.invoke(scope);
        assertEquals("BodyProgress", ProgressAttributeKeys.bodyProgressPlugin.name);
        assertTrue(scope.handlers.get(ScopeKeys.ACTION_KEY) instanceof ActionHandler);
        assertTrue(scope.handlers.get(ConfigKeys.STATE_KEY) instanceof StateCheckContinuation);
    }

    @Test
    public void stateChecksReadyOnceLoadedOrFailedAndResetTheCompanion() {
        StateCheckContinuation ready = new StateCheckContinuation(2, null, 8);
        assertEquals(true, ready.invoke(new Pair<>(true, null), DONE));
        assertEquals(false, new StateCheckContinuation(2, null, 1).invoke(new TerminalState(), DONE));
        assertEquals(true, new StateCheckContinuation(2, null, 2).invoke(WorkState.ShutDown, DONE));

        g companion = new g();
        companion.lastEvent.setValue("shown");
        new StateCheckContinuation(2, null, 13).invoke(new v(companion), DONE);
        assertNull(companion.lastEvent.getValue());
    }

    @Test
    public void storedNotificationsAreDecryptedOnceAndKeepOnlyObjects() {
        List<String> reads = new ArrayList<>();
        NotificationStore store = new NotificationStore((key, def) -> {
            reads.add(key);
            return "enc";
        }, text -> "[{\"priority\":3}, 5, \"x\"]");
        List<?> first = (List<?>) new SwitchFunction(18).invoke(store);
        List<?> second = (List<?>) new SwitchFunction(18).invoke(store);
        assertEquals(1, first.size());
        assertEquals(3, new SwitchFunction(16).invoke(first.get(0)));
        assertEquals(second, first);
        assertEquals(Collections.singletonList("inapp_notifs_cs"), reads);

        NotificationStore broken = new NotificationStore((key, def) -> "enc", text -> "not json");
        assertTrue(((List<?>) new SwitchFunction(15).invoke(broken)).isEmpty());
    }

    @Test
    public void dailyPreferencesKeepOnlyTodayAndCountThem() {
        String today = DateKeys.formatDate(System.currentTimeMillis());
        PreferenceKey<Set<String>> kept = new PreferenceKey<>("kept");
        PreferenceKey<Set<String>> stale = new PreferenceKey<>("stale");
        MutablePreferences prefs = new MutablePreferences(false);
        prefs.set(kept, new HashSet<>(List.of(today, "2001-01-01")));
        prefs.set(stale, new HashSet<>(List.of("2001-01-01")));
        new SwitchFunction(99).invoke(prefs);
        Map<PreferenceKey<?>, Object> map = prefs.asMap();
        assertEquals(Collections.singleton(today), map.get(kept));
        assertFalse(map.containsKey(stale));
        assertEquals(1L, map.get(DateKeys.ACTIVE_COUNT_KEY));
    }

    @Test
    public void listenersAreToldInOrder() {
        List<Object> told = new ArrayList<>();
        Listeners.listeners.add(value -> { told.add("a" + value); return kotlin.Unit.INSTANCE; });
        Listeners.listeners.add(value -> { told.add("b" + value); return kotlin.Unit.INSTANCE; });
        try {
            new SwitchFunction(28).invoke(1);
        } finally {
            Listeners.listeners.clear();
        }
        assertEquals(List.of("a1", "b1"), told);
    }
}
