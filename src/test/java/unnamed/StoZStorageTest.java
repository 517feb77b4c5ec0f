package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import org.junit.Test;

/** Settings fragments of SwitchFunction to ZIndexModifier: cached app settings and their expiry. */
public class StoZStorageTest {
    @Test
    public void settingsExpireOnceTheirMaxAgeHasPassedOrWhenEitherTimeIsMissing() throws Exception {
        long[] now = {159L};
        ConfigFetcher fetcher = new ConfigFetcher(new AppSettings(100L, 60L));
        SettingsProvider provider = new SettingsProvider(Dispatchers.getUnconfined(), new TimeSource(() -> now[0]), fetcher);
        AppSettings first = provider.getSettings();
        assertFalse(provider.isExpired());
        now[0] = 160L;
        assertTrue(provider.isExpired());
        AppSettings next = new AppSettings(200L, null);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> provider.updateSettings(next, continuation));
        assertSame(next, fetcher.getCurrent());
        assertSame(first, provider.getSettings());
        SettingsProvider fresh = new SettingsProvider(Dispatchers.getUnconfined(), new TimeSource(() -> now[0]), fetcher);
        assertEquals(next, fresh.getSettings());
        assertTrue(fresh.isExpired());
    }
}
