/*
 * Plain JUnit tests, without Robolectric, that build c from a g and an optional e. Each one calls
 * c's methods in a fixed order and asserts the values returned, the marks read through f(), the
 * recorded events and the flags.
 */
package sg.bigo.ads.aa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

import sg.bigo.ads.aj.e;
import sg.bigo.ads.an.i;
import sg.bigo.ads.api.core.g;

public class cTest {
    @Test
    public void theVideoHandlersMarksGoIntoTheAdsDataAndEventsStopAtTheEnd() {
        e handler = new e();
        c ad = new c(new g(640, 360), handler);
        assertEquals(640, ad.i());
        assertEquals(360, ad.k());
        assertEquals(e.STATE_IDLE, ad.i_());

        // The marks asserted later, 1200 and 3000, are the values passed to play before each step.
        handler.play(1200);
        ad.M();
        ad.b(new i("cta"), 10, 20, new sg.bigo.ads.api.core.e("click"));
        ad.h_();
        assertEquals(e.STATE_PAUSED, ad.i_());
        assertEquals(1200, ad.f().playMark());

        handler.play(3000);
        ad.h();
        // Only the first click is expected in events; this one, after h(), is expected to be
        // dropped.
        ad.b(null, 0, 0, new sg.bigo.ads.api.core.e("click"));
        assertEquals(3000, ad.f().endMark());
        assertEquals(List.of("click@cta:10,20"), ad.events);
        assertFalse(ad.L());
    }

    @Test
    public void withoutAHandlerTheAdStaysIdleAndRecordsNoMarks() {
        // Passing null for the e tests the same calls without one.
        c ad = new c(new g(1, 1), null);
        ad.M();
        ad.h_();
        ad.h();
        assertEquals(3, ad.i_());
        assertEquals(-1, ad.f().playMark());
        assertEquals(-1, ad.f().endMark());
        assertTrue(ad.destroyed);
    }
}
