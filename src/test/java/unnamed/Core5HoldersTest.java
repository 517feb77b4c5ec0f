package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Shared holders: default providers, the drawables' main-thread handler and the size state. */
@RunWith(RobolectricTestRunner.class)
public class Core5HoldersTest {

    @Test
    public void defaultProvidersGiveNoValueUntilProvided() {
        assertNull(PlatformSingletons.defaultInstance.provider.invoke());
        assertNull(DefaultInstanceHolder.DEFAULT.provider.invoke());
    }

    @Test
    public void sharedHandlerIsMadeOnceOnTheMainThread() {
        Handler handler = (Handler) DefaultsHolder.defaults.getValue();
        assertSame(handler, DefaultsHolder.defaults.getValue());
        assertTrue(DefaultsHolder.defaults.isInitialized());
        assertSame(Looper.getMainLooper(), handler.getLooper());
    }

    @Test
    public void eachHolderStartsWithItsOwnZeroSizeState() {
        MutableHolder first = new MutableHolder();
        MutableHolder second = new MutableHolder();
        long packed = ((PackedSize) first.state.getValue()).packedValue;
        assertEquals(0, PackedSize.width(packed));
        assertEquals(0, PackedSize.height(packed));

        first.state.setValue(new PackedSize((3L << 32) | 4L));
        assertNotSame(first.state, second.state);
        assertEquals(0L, ((PackedSize) second.state.getValue()).packedValue);
    }
}
