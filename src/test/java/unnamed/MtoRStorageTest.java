package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.StringCompanionObject;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.json.Json;

import org.junit.Test;

/** Storage and value fragments of the library from MethodInvokingConverter to RequestResultHandler. */
public class MtoRStorageTest {
    @Test
    public void preferencesCopyValuesAndRemoveOnNull() {
        MutablePreferences prefs = new MutablePreferences(false);
        PreferenceKey<Set<String>> days = new PreferenceKey<>("days");
        Set<String> set = new HashSet<>(Arrays.asList("mon"));
        prefs.set(days, set);
        set.add("tue");
        assertEquals(1, ((Set<?>) prefs.asMap().get(new PreferenceKey<>("days"))).size());

        PreferenceKey<byte[]> blob = new PreferenceKey<>("blob");
        prefs.set(blob, new byte[] {1, 2});
        ((byte[]) prefs.asMap().get(blob))[0] = 9;
        assertArrayEquals(new byte[] {1, 2}, (byte[]) prefs.asMap().get(blob));

        MutablePreferences other = new MutablePreferences(false);
        other.set(days, new HashSet<>(Arrays.asList("mon")));
        other.set(blob, new byte[] {1, 2});
        assertEquals(prefs, other);
        assertEquals(prefs.hashCode(), other.hashCode());

        prefs.set(days, null);
        assertFalse(prefs.asMap().containsKey(days));
        assertNotEquals(prefs, other);
    }

    @Test
    public void frozenPreferencesRefuseWrites() {
        MutablePreferences prefs = new MutablePreferences(true);
        try {
            prefs.set(new PreferenceKey<Integer>("n"), 1);
            fail();
        } catch (IllegalStateException expected) {
        }
        assertTrue(prefs.asMap().isEmpty());
    }

    @Test
    public void multiValueMapGivesFirstValuesOfCopiedLists() {
        Map<String, List<String>> source = new LinkedHashMap<>();
        List<String> accept = new ArrayList<>(Arrays.asList("a", "b"));
        source.put("accept", accept);
        source.put("empty", new ArrayList<>());
        MultiValueMap map = new MultiValueMap(source) {};
        accept.set(0, "z");
        assertEquals("a", map.get("accept"));
        assertNull(map.get("empty"));
        assertNull(map.get("missing"));
        List<String> seen = new ArrayList<>();
        map.forEachEntry((k, v) -> {
            seen.add(k + "=" + v);
            return kotlin.Unit.INSTANCE;
        });
        assertEquals(Arrays.asList("accept=[a, b]", "empty=[]"), seen);
        Map<String, List<String>> same = new LinkedHashMap<>();
        same.put("accept", Arrays.asList("a", "b"));
        same.put("empty", new ArrayList<>());
        assertEquals(map, new MultiValueMap(same) {});
        assertEquals(map.hashCode(), new MultiValueMap(same) {}.hashCode());
        assertFalse(map.isEmpty());
    }

    @SuppressWarnings("unchecked")
    @Test
    public void nullableSerializerWritesAndReadsNull() {
        KSerializer<Object> text = (KSerializer<Object>) (KSerializer<?>) BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE);
        NullableSerializer serializer = new NullableSerializer(text);
        assertEquals("\"hi\"", Json.Default.encodeToString(serializer, "hi"));
        assertEquals("null", Json.Default.encodeToString(serializer, null));
        assertEquals("hi", Json.Default.decodeFromString(serializer, "\"hi\""));
        assertNull(Json.Default.decodeFromString(serializer, "null"));
        assertTrue(serializer.getDescriptor().isNullable());
        assertEquals(serializer, new NullableSerializer(text));
    }

    @Test
    public void nullOutputStreamDiscardsButChecksRanges() throws Exception {
        NullOutputStream out = new NullOutputStream();
        out.write(new byte[6], 1, 5);
        try {
            out.write(new byte[6], 2, 5);
            fail();
        } catch (IndexOutOfBoundsException e) {
            assertEquals("end index (7) must not be greater than size (6)", e.getMessage());
        }
    }
}
