package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.Window;
import android.widget.PopupWindow;
import androidx.appcompat.widget.ActionMenuView;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** JsonWriterAdapter's roles: JSON text, URL-encoded parameters, index lists, text direction, toolbar menus. */
@RunWith(RobolectricTestRunner.class)
public class JsonWriterAdapterTest {
    @Test
    public void writesJsonTextWithEscapes() {
        JsonCharBuffer buffer = new JsonCharBuffer();
        JsonWriterAdapter writer = new JsonWriterAdapter(buffer);
        writer.writeJsonString("plain");
        writer.writeChar(':');
        writer.writeJsonString("say \"hi\"\n\u0001");
        writer.writeLong(-5L);
        assertEquals("\"plain\":\"say \\\"hi\\\"\\n\\u0001\"-5", buffer.toString());
    }

    @Test
    public void keepsParametersEncodedAndHandsThemBackDecoded() {
        MapValuesBuilder encoded = new MapValuesBuilder();
        JsonWriterAdapter parameters = new JsonWriterAdapter(encoded);
        parameters.appendAll("full name", Arrays.asList("Ann Lee", "a+b"));
        assertEquals(Arrays.asList("Ann+Lee", "a%2Bb"), encoded.values.get("full%20name"));
        assertTrue(parameters.contains("full name"));
        assertEquals(Arrays.asList("Ann Lee", "a+b"), parameters.getAll("full name"));
        assertEquals(Collections.singleton("full name"), parameters.names());
        Map.Entry entry = (Map.Entry) parameters.entries().iterator().next();
        assertEquals("full name", entry.getKey());
        assertEquals(Arrays.asList("Ann Lee", "a+b"), entry.getValue());
    }

    @Test
    public void listsIndexesWithSeparators() {
        StringBuilder text = new StringBuilder();
        JsonWriterAdapter collector = new JsonWriterAdapter(text);
        for (int i = 1; i <= 3; i++) {
            collector.onIndex(null, i);
        }
        assertEquals("1, 2, 3", text.toString());
    }

    @Test
    public void findsTheFirstStrongDirection() {
        JsonWriterAdapter heuristic = new JsonWriterAdapter(new DirectionAlgorithm() { }, true);
        assertTrue(heuristic.isRtlText("12 \u05e9\u05dc\u05d5\u05dd abc", 9));
        assertFalse(heuristic.isRtlText("abc \u05e9", 5));
        // Only the first 3 chars count: no strong direction there gives the default.
        assertTrue(heuristic.isRtlText("12 abc", 3));
        try {
            heuristic.isRtlText("abc", 4);
            throw new AssertionError("a count past the text passed");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void closesTheToolbarMenuAndTellsTheWindow() {
        List<String> calls = new ArrayList<>();
        MenuModel menu = new MenuModel(RuntimeEnvironment.getApplication());
        Window.Callback window = (Window.Callback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {Window.Callback.class}, (proxy, method, args) -> {
                    calls.add(method.getName() + " " + args[0] + (args[1] == menu ? " menu" : ""));
                    return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
                });
        ToolbarMenuHost toolbar = new ToolbarMenuHost();
        toolbar.menuView = new ActionMenuView(RuntimeEnvironment.getApplication());
        PopupState popups = new PopupState();
        popups.overflowMenu = new OverflowPopup(new ShowingPopup(calls, "overflow menu"));
        popups.overflowPopup = new OverflowPopup(new ShowingPopup(calls, "submenu"));
        toolbar.menuView.u = popups;
        JsonWriterAdapter callbacks = new JsonWriterAdapter(new ToolbarMenuCallbacks(new ToolbarActionBar(toolbar), window), false);

        callbacks.onCloseMenu(menu, true);
        assertTrue(callbacks.onOpenSubMenu(menu));
        assertEquals(Arrays.asList("dismiss overflow menu", "dismiss submenu", "onPanelClosed 108 menu", "onMenuOpened 108 menu"), calls);
    }

    /** A popup that shows until dismissed, noting its dismissal. */
    private static final class ShowingPopup extends PopupWindow {
        private final List<String> calls;
        private final String name;

        ShowingPopup(List<String> calls, String name) {
            this.calls = calls;
            this.name = name;
        }

        @Override
        public boolean isShowing() {
            return true;
        }

        @Override
        public void dismiss() {
            calls.add("dismiss " + name);
        }
    }

    /** Encoded names with their values, in insertion order. */
    private static final class MapValuesBuilder implements ValuesBuilder {
        final Map<String, List<String>> values = new LinkedHashMap<>();

        @Override public boolean isCaseInsensitive() { return false; }
        @Override public Set entries() { return values.entrySet(); }
        @Override public void clear() { values.clear(); }
        @Override public boolean contains(String name) { return values.containsKey(name); }
        @Override public void appendAll(String name, Iterable more) {
            for (Object value : more) {
                values.computeIfAbsent(name, k -> new ArrayList<>()).add((String) value);
            }
        }
        @Override public boolean isEmpty() { return values.isEmpty(); }
        @Override public List getAll(String name) { return values.get(name); }
        @Override public Set names() { return values.keySet(); }
    }
}
