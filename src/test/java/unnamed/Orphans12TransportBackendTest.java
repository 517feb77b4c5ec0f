package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;

import com.google.android.datatransport.runtime.backends.TransportBackend;
import com.google.android.datatransport.runtime.time.UptimeClock;
import com.google.android.datatransport.runtime.time.WallTimeClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The transport backend registry: the backends that the app's manifest names, each made once. */
@RunWith(RobolectricTestRunner.class)
public class Orphans12TransportBackendTest {
    @Test
    public void makesTheNamedBackendOnceAndNoneForAnUnnamedOne() {
        Context context = RuntimeEnvironment.getApplication();
        TransportBackendRegistry registry =
                new TransportBackendRegistry(context, new AnalyticsConfig(context, new WallTimeClock(), new UptimeClock()));

        TransportBackend backend = registry.getOrCreateBackend("cct");
        assertEquals("com.google.android.datatransport.cct.CctTransportBackend", backend.getClass().getName());
        assertSame(backend, registry.getOrCreateBackend("cct"));

        assertNull(registry.getOrCreateBackend("unknown"));
        assertFalse(registry.backends.containsKey("unknown"));
    }
}
