package unnamed;

import static org.junit.Assert.assertEquals;


import com.lormetix.adn.d.o;
import com.lormetix.adn.k.b;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The LormeTix and Vallania players' event steps: each kind reaches its listener's event. */
@RunWith(RobolectricTestRunner.class)
public class Services6DispatchTest {

    private static final class Changes implements PlaybackListener, LegacyPlaybackListener {
        final List<String> got = new ArrayList<>();

        @Override
        public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
            got.add("skip " + skipSilenceEnabled);
        }

        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
            got.add("shuffle " + shuffleModeEnabled);
        }
    }

    private static CopyOnWriteArraySet<Object> set(Object holder) {
        CopyOnWriteArraySet<Object> set = new CopyOnWriteArraySet<>();
        set.add(holder);
        return set;
    }

    @Test
    public void eachKindHandsTheValueToItsListener() {
        Changes playback = new Changes();
        Changes legacy = new Changes();
        // Kinds 0, 2 and 4 tell the listener of the player's own form, the others the older form.
        for (int type = 0; type < 6; type++) {
            Object listener = type % 2 == 0 ? playback : legacy;
            new DispatchRunnable(set(new ListenerHolder(listener)), -1, new EventDispatcher(type < 3, type), 4).run();
        }
        assertEquals(Arrays.asList("skip true", "shuffle true", "skip false"), playback.got);
        assertEquals(Arrays.asList("shuffle true", "skip false", "skip false"), legacy.got);
    }

    @Test
    public void timedEventsReachTheListenerWithTheirNameAndTimes() {
        List<String> got = new ArrayList<>();
        b.a time = new b.a();
        b listener = new b() {
            @Override
            public void a(com.lormetix.adn.a.l flags) {
            }

            @Override
            public void a(b.a at, String name, long firstTime, long secondTime) {
                got.add((at == time) + " first " + name + " " + firstTime + " " + secondTime);
            }

            @Override
            public void b(b.a at, String name, long firstTime, long secondTime) {
                got.add((at == time) + " second " + name + " " + firstTime + " " + secondTime);
            }
        };
        new DispatchRunnable(set(new o(listener)), 3, new AdLoadCallback(time, "decoder", 10L, 25L, 0), 14).run();
        new DispatchRunnable(set(new o(listener)), 3, new AdLoadCallback(time, "decoder", 10L, 25L, 1), 14).run();
        assertEquals(Arrays.asList("true first decoder 10 25", "true second decoder 10 25"), got);
    }

    @Test
    public void renderEventsPickTheirStepByMode() {
        List<String> got = new ArrayList<>();
        com.lormetix.adn.l.e.a dispatcher = new com.lormetix.adn.l.e.a(new com.lormetix.adn.l.e() {
            @Override
            public void c(Object event) {
                got.add("c " + event.getClass().getSimpleName());
            }

            @Override
            public void d(Object event) {
                got.add("d " + event.getClass().getSimpleName());
            }
        });
        new DeferredCallbackTask(dispatcher, new com.lormetix.adn.j.e(), 0).run();
        new DeferredCallbackTask(dispatcher, new com.lormetix.adn.j.e(), 1).run();
        new ListenerRunnable(dispatcher, new com.lormetix.adn.l.f.a(), 0).run();
        new ListenerRunnable(dispatcher, new com.lormetix.adn.l.f.a(), 1).run();
        assertEquals(Arrays.asList("d e", "c e", "c a", "d a"), got);
    }
}
