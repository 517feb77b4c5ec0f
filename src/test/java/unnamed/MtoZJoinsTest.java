package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Small fragments of MethodInvokingConverter to ZIndexModifier: values, executors, web-view tasks. */
@RunWith(RobolectricTestRunner.class)
public class MtoZJoinsTest {
    static final class NopLogger extends NopSerializable {
        @Override
        public String getName() {
            return "NOP";
        }
    }

    @Test
    public void pairsPrintEqualEndsOnce() {
        SimplePair same = new SimplePair(new Endpoint("a"), new Endpoint("a"));
        assertEquals("[a]", same.toString());
        SimplePair two = new SimplePair(new Endpoint("a"), new Endpoint("b"));
        assertEquals("[a, b]", two.toString());
        assertEquals(two, new SimplePair(new Endpoint("a"), new Endpoint("b")));
        assertNotEquals(two.hashCode(), new SimplePair(new Endpoint("b"), new Endpoint("a")).hashCode());
    }

    @Test
    public void sharedParsersKeepTheLowerAndTheHigherPosition() {
        assertEquals(2, ParserHolders.primaryParser.merge(2, 5));
        assertEquals(5, ParserHolders.secondaryParser.merge(2, 5));
    }

    @Test
    public void newInstanceFunctionMakesAFreshPreferenceEachCall() {
        Object first = NewInstanceFunction.instance.invoke();
        Object second = NewInstanceFunction.instance.invoke();
        assertTrue(first instanceof CharsetPreference);
        assertNotSame(first, second);
        assertEquals("<init>", NewInstanceFunction.instance.getName());
    }

    @Test
    public void aReadNopLoggerIsTheRegisteredOne() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(new NopLogger());
        }
        Object read = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertSame(LoggerRegistry.getLogger("NOP"), read);
        assertEquals("NOP", ((NamedLogger) read).getName());
    }

    @Test
    public void wrappingExecutorWrapsForAnExecutorAndPostsForAView() {
        List<Runnable> handed = new ArrayList<>();
        List<String> ran = new ArrayList<>();
        new WrappingExecutor((java.util.concurrent.Executor) handed::add, 0).execute(() -> ran.add("wrapped"));
        assertTrue(handed.get(0) instanceof RunnableWrapper);
        handed.get(0).run();
        new WrappingExecutor(new ViewHolder(new Handler(Looper.getMainLooper())), 1).execute(() -> ran.add("posted"));
        assertEquals(List.of("wrapped"), ran);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("wrapped", "posted"), ran);
    }

    @Test
    public void webViewTaskLoadsOrEvaluatesItsScript() {
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        new WebViewTask(webView, "javascript:ready()", 0).run();
        assertEquals("javascript:ready()", shadowOf(webView).getLastLoadedUrl());
        new WebViewTask(webView, "ready()", 1).run();
        assertEquals("ready()", shadowOf(webView).getLastEvaluatedJavascript());
    }
}
