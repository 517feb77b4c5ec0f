/*
 * Exercises several kotlinx.serialization serializers and helpers by building them directly and
 * driving them through Json.Default or their descriptors. Each test builds its own serializers.
 * The only shared state is the ExtensionHolder caches, and the last test expects their answers to
 * stay the same across calls. Robolectric runs the tests so that Android classes resolve.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.moloco.sdk.internal.b;

import java.util.Arrays;
import java.util.Collections;

import kotlin.Unit;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.reflect.KClass;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializationException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.PolymorphicKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.json.Json;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Serialization fragments: polymorphic descriptors, absent elements, serializer caches, nullable, enum and primitive serializers. */
@RunWith(RobolectricTestRunner.class)
public class SerializationTest {
    @Test
    public void aPolymorphicSerializerDescribesTheTypeAndTheContextualValueOnce() {
        // The KClass comes from Kotlin's reflection bridge for the Java String class, and the
        // expected names below show it reported under the simple name String.
        PolymorphicKClassSerializer serializer = new PolymorphicKClassSerializer(Reflection.getOrCreateKotlinClass(String.class));
        SerialDescriptor descriptor = serializer.getDescriptor();
        assertEquals("kotlinx.serialization.Polymorphic<String>", descriptor.getSerialName());
        assertSame(PolymorphicKind.OPEN.INSTANCE, descriptor.getKind());
        assertEquals("type", descriptor.getElementName(0));
        // Element 1, the value slot, has a descriptor with the same serial name as the outer one,
        // so the type is described at the top and again for the contextual value.
        assertEquals("kotlinx.serialization.Polymorphic<String>", descriptor.getElementDescriptor(1).getSerialName());
        // A second call returns the identical descriptor, so it is built once per serializer and
        // not on every call.
        assertSame(descriptor, serializer.getDescriptor());
    }

    @Test
    public void anAbsentElementCountsOnlyWhenRequiredAndNullable() {
        // These are two descriptors for the same element type, one nullable and one not, so each
        // pair of elements below differs in a single attribute.
        SerialDescriptor nullableText = BuiltinSerializersKt.getNullable(BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE)).getDescriptor();
        SerialDescriptor text = BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE).getDescriptor();
        SerialDescriptor descriptor = SerialDescriptorsKt.buildClassSerialDescriptor("Item", new SerialDescriptor[0], builder -> {
            // The last argument is the optional flag: element 0 is required and nullable, element
            // 1 is optional and nullable, and element 2 is required and not nullable.
            builder.element("required", nullableText, Collections.emptyList(), false);
            builder.element("optional", nullableText, Collections.emptyList(), true);
            builder.element("plain", text, Collections.emptyList(), false);
            return Unit.INSTANCE;
        });
        // The marker is built over the same descriptor that is passed to readIfAbsent below, so
        // the indexes follow the element order above.
        ElementPresenceMarker marker = new ElementPresenceMarker(descriptor);
        // A required nullable element counts as absent but readable: readIfAbsent answers true and
        // records the case in absentNullable for the caller to check afterwards.
        assertTrue((Boolean) marker.readIfAbsent.invoke(descriptor, 0));
        assertTrue(marker.absentNullable);
        // An optional element answers false even though it is nullable.
        assertFalse((Boolean) marker.readIfAbsent.invoke(descriptor, 1));
        // A non-nullable element answers false and clears absentNullable, so the flag reflects
        // only the latest call.
        assertFalse((Boolean) marker.readIfAbsent.invoke(descriptor, 2));
        assertFalse(marker.absentNullable);
    }

    @SuppressWarnings("unchecked")
    @Test
    public void nullableSerializerWritesAndReadsNull() {
        // The double cast widens the String serializer so it can be wrapped with Object as its
        // value type.
        KSerializer<Object> text = (KSerializer<Object>) (KSerializer<?>) BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE);
        NullableSerializer serializer = new NullableSerializer(text);
        assertEquals("\"hi\"", Json.Default.encodeToString(serializer, "hi"));
        // A null value is written as the bare JSON literal null, not as a quoted string.
        assertEquals("null", Json.Default.encodeToString(serializer, null));
        assertEquals("hi", Json.Default.decodeFromString(serializer, "\"hi\""));
        assertNull(Json.Default.decodeFromString(serializer, "null"));
        assertTrue(serializer.getDescriptor().isNullable());
        // Two wrappers over the same inner serializer compare equal, so equality follows the
        // wrapped serializer rather than the wrapper instance.
        assertEquals(serializer, new NullableSerializer(text));
    }

    private enum Color { RED, GREEN }

    @Test
    public void enumSerializerBuildsItsDescriptorFromTheEntries() {
        // The descriptor is built from the given serial name and the values array with one element
        // per entry, so Color's two constants give two elements.
        EnumValuesSerializer serializer = new EnumValuesSerializer("Color", Color.values());
        assertEquals("\"GREEN\"", Json.Default.encodeToString(serializer, Color.GREEN));
        assertSame(Color.RED, Json.Default.decodeFromString(serializer, "\"RED\""));
        assertEquals(2, serializer.getDescriptor().getElementsCount());
        // A name that is not among the entries fails decoding with SerializationException instead
        // of giving null.
        assertThrows(SerializationException.class, () -> Json.Default.decodeFromString(serializer, "\"BLUE\""));
    }

    @Test
    public void primitiveDecoderGivesItsValueOnlyUnderThePrimitiveTag() {
        // An empty anonymous subclass stands as the element, and the test only checks that it
        // comes back by identity.
        kotlinx.serialization.json.b value = new kotlinx.serialization.json.b() {
        };
        // Construction alone fills tags with the single primitive tag, before any decode call.
        JsonPrimitiveDecoder decoder = new JsonPrimitiveDecoder(Json.Default, value, null);
        assertEquals(Arrays.asList("primitive"), decoder.tags);
        assertSame(value, decoder.elementForTag(decoder.tags.get(0)));
        assertSame(value, decoder.rootElement());
        // Decoding a primitive descriptor starts at element index 0, the one slot this decoder
        // exposes.
        assertEquals(0, decoder.decodeElementIndex(IntSerializer.INSTANCE.getDescriptor()));
        try {
            // Any tag other than primitive is refused with a RuntimeException, and the catch below
            // pins its exact message.
            decoder.elementForTag("value");
            fail();
        } catch (RuntimeException expected) {
            assertEquals("This input can only handle primitives with 'primitive' tag", expected.getMessage());
        }
    }

    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void theSerializerCachesAnswerEachClassOnce() {
        // Raw types let one KClass variable be passed to the caches without generic casts.
        KClass runnable = Reflection.getOrCreateKotlinClass(Runnable.class);
        KSerializer first = ExtensionHolder.compressor.serializer(runnable);
        // an interface without a compiled serializer gets the interface serializer
        assertTrue(first instanceof InterfaceSerializer);
        // The same KClass gives back the identical instance, so the first answer is stored and
        // reused.
        assertSame(first, ExtensionHolder.compressor.serializer(runnable));
        // The decompressor cache answers the same class with a serializer whose descriptor is
        // nullable.
        assertTrue(ExtensionHolder.decompressor.serializer(runnable).getDescriptor().isNullable());
        // A class with neither a serializer nor the interface fallback gets null from the
        // compressor cache, not an exception.
        assertNull(ExtensionHolder.compressor.serializer(Reflection.getOrCreateKotlinClass(Thread.class)));
    }
}
