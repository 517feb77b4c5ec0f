/*
 * Covers ScriptEngine.create when the native library cannot be loaded, and the QuickJsEngine
 * contract for bound globals, evaluation results and closing.
 */
package com.lormetix.adn.script;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.vallania.sdk.Await;
import com.lormetix.adn.diagnostics.Diagnostics;
import com.lormetix.adn.app.AppContextHolder;
import com.velsavio.start.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScriptEngineTest {
    /**
     * Bound below as the global ad; the script's call to ad.title() returns this string.
     */
    public static class Ad {
        public String title() {
            return "Ad 1";
        }
    }

    @Test
    public void withoutTheNativeLibraryThereIsNoEngineAndTheFailedLoadIsCounted() {
        // The context is set before create, which starts the library load.
        AppContextHolder.getInstance().setContext(Start.launch().get());
        int before = Diagnostics.getInstance().loadFailures.get();
        assertNull(ScriptEngine.create(1));
        assertTrue(NativeLoader.getInstance().loadStarted.get());
        // The failure is counted asynchronously, so the test waits for the counter to rise by
        // exactly one.
        Await.until(() -> Diagnostics.getInstance().loadFailures.get() == before + 1, 5000);
        assertFalse(NativeLoader.getInstance().isLoaded());
        // the load is tried once
        assertNull(ScriptEngine.create(1));
        assertEquals(before + 1, Diagnostics.getInstance().loadFailures.get());
    }

    @Test
    public void scriptsSeeTheGlobalsBoundToThem() {
        QuickJsEngine engine = new QuickJsEngine();
        engine.bindGlobal("ad", Ad.class, new Ad());
        assertEquals("Ad 1!", engine.evaluate("ad.title() + '!'"));
        // The reduce over [1, 2, 3] yields 6, which comes back as a Number, so it is compared as a
        // double.
        assertEquals(6.0, ((Number) engine.evaluate("[1, 2, 3].reduce(function (a, b) { return a + b; })")).doubleValue(), 0);
        // An empty script evaluates to null.
        assertNull(engine.evaluate(""));
        engine.close();
        assertFalse(engine.isReady());
        // After close, the engine reports not ready and evaluate returns null instead of running
        // the script.
        assertNull(engine.evaluate("1"));
    }
}
