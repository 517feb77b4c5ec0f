package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Bundle;

import com.velsavio.baconandroidsdk.internal.age.AgeRequestHandler;

import java.util.Arrays;

import kotlin.coroutines.EmptyCoroutineContext;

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
        new AgeRequestHandler("a.b", "1.0", null, "4.7", null, "14", 3).invoke(headers);
        assertEquals(Arrays.asList("AppBundle/a.b;AppVersion/1.0;"), headers.getValues("X-Moloco-App-Info"));
        assertEquals("OS/Android;osv/14;", headers.getFirstValue("X-Moloco-Device-Info"));
        assertEquals("SdkVersion/4.7;", headers.getFirstValue("X-Moloco-SDK-Info"));
        new AgeRequestHandler(null, null, null, null, null, null, 3).invoke(headers);
        assertEquals(Arrays.asList("AppBundle/a.b;AppVersion/1.0;", ""), headers.getValues("X-Moloco-App-Info"));
    }

    @Test
    public void rippleLayerAnimatesToItsTopInteraction() throws Exception {
        ValueStore ripple = new ValueStore(true, new MutableValueHolder(new BiasValues(0.5f, 0.25f))) {
            @Override
            public void onRestore(com.facebook.internal.a call, Bundle bundle) {
            }
        };
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined());
        StateCollector collector = new StateCollector(0, ripple, scope);
        ContentState layer = (ContentState) ripple.store;
        PushEvent focus = new PushEvent();
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> collector.emit(focus, c));
        assertSame(focus, layer.current);
        assertEquals(0.5f, (Float) layer.alpha.getValue(), 0f);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> collector.emit(new PopEvent(focus), c));
        assertNull(layer.current);
        assertEquals(0f, (Float) layer.alpha.getValue(), 0f);
    }
}
