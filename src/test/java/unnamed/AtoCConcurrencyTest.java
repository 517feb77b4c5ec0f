package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CancellationException;

import org.junit.Test;

/** Cancellation and release pieces of the library fragments from AbstractStreamSource to CompressingSink. */
public class AtoCConcurrencyTest {
    @Test
    public void cancellableCallbackReleasesThenMarksItsOwner() {
        ReleasableResource owner = new ReleasableResource();
        assertFalse(owner.released);
        new CancellableCallback(owner, 0).invoke();
        assertTrue(owner.closed);
        assertTrue(owner.released);

        ReleasableResource failing = new ReleasableResource() {
            @Override
            public void release() {
                throw new IllegalStateException("busy");
            }
        };
        try {
            new CancellableCallback(failing, 1).invoke();
        } catch (IllegalStateException expected) {
            assertEquals("busy", expected.getMessage());
        }
        assertFalse(failing.released);
    }

    @Test
    public void compositionLeftExceptionIsACheapCancellation() {
        CancellationException scope = new CompositionLeftException(1);
        assertEquals("The coroutine scope left the composition", scope.getMessage());
        assertEquals("rememberCoroutineScope left the composition", new CompositionLeftException(0).getMessage());
        assertEquals(0, scope.getStackTrace().length);
        assertSame(scope, scope.fillInStackTrace());
    }
}
