package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import kotlin.Unit;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.StringCompanionObject;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.PolymorphicKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;

import org.junit.Test;

/** Serialization fragments of MethodInvokingConverter to ZIndexModifier: polymorphic descriptors, absent elements. */
public class MtoZSerializationTest {
    @Test
    public void aPolymorphicSerializerDescribesTheTypeAndTheContextualValueOnce() {
        PolymorphicKClassSerializer serializer = new PolymorphicKClassSerializer(Reflection.getOrCreateKotlinClass(String.class));
        SerialDescriptor descriptor = serializer.getDescriptor();
        assertEquals("kotlinx.serialization.Polymorphic<String>", descriptor.getSerialName());
        assertSame(PolymorphicKind.OPEN.INSTANCE, descriptor.getKind());
        assertEquals("type", descriptor.getElementName(0));
        assertEquals("kotlinx.serialization.Polymorphic<String>", descriptor.getElementDescriptor(1).getSerialName());
        assertSame(descriptor, serializer.getDescriptor());
    }

    @Test
    public void anAbsentElementCountsOnlyWhenRequiredAndNullable() {
        SerialDescriptor nullableText = BuiltinSerializersKt.getNullable(BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE)).getDescriptor();
        SerialDescriptor text = BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE).getDescriptor();
        SerialDescriptor descriptor = SerialDescriptorsKt.buildClassSerialDescriptor("Item", new SerialDescriptor[0], builder -> {
            builder.element("required", nullableText, Collections.emptyList(), false);
            builder.element("optional", nullableText, Collections.emptyList(), true);
            builder.element("plain", text, Collections.emptyList(), false);
            return Unit.INSTANCE;
        });
        ElementPresenceMarker marker = new ElementPresenceMarker(descriptor);
        assertTrue((Boolean) marker.readIfAbsent.invoke(descriptor, 0));
        assertTrue(marker.absentNullable);
        assertFalse((Boolean) marker.readIfAbsent.invoke(descriptor, 1));
        assertFalse((Boolean) marker.readIfAbsent.invoke(descriptor, 2));
        assertFalse(marker.absentNullable);
    }
}
