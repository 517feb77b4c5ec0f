package unnamed;

import static org.junit.Assert.assertEquals;

import com.ironsource.B;

import org.junit.Test;

import java.util.Arrays;

/** Ad-network glue fragments of GuardedForwardingSource to MetadataRenderer. */
public class GtoMAdGlueTest {
    @Test
    public void dispatchRunnableUsesTheFirstDispatchOnlyInModeZero() {
        B source = new B();
        new IronSourceDispatchRunnable(source, 508, "init failed", 0).run();
        new IronSourceDispatchRunnable(source, 509, "no fill", 3).run();
        assertEquals(Arrays.asList("h 508 init failed", "i 509 no fill"), source.calls);
    }
}
