package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.reflect.KClass;
import kotlin.reflect.KType;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The serializer cache roles of MultiRoleDelegate: one serializer per class, and one answer per generic class and type arguments. */
@RunWith(RobolectricTestRunner.class)
public class Multirole6SerializersTest {
    @SuppressWarnings("unchecked")
    private static KClass<Object> kotlinClass(Class<?> type) {
        return (KClass<Object>) (KClass<?>) JvmClassMappingKt.getKotlinClass(type);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void classCacheAsksTheFactoryOncePerClassEvenForNoSerializer() {
        AtomicInteger calls = new AtomicInteger();
        KSerializer<Object> strings = (KSerializer<Object>) (KSerializer<?>) BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE);
        Function1<KClass<Object>, KSerializer<Object>> factory = kc -> {
            calls.incrementAndGet();
            return kc.equals(kotlinClass(String.class)) ? strings : null;
        };
        MultiRoleDelegate cache = new MultiRoleDelegate(factory);

        assertSame(strings, cache.serializer(kotlinClass(String.class)));
        assertSame(strings, cache.serializer(kotlinClass(String.class)));
        assertNull(cache.serializer(kotlinClass(Thread.class)));
        assertNull(cache.serializer(kotlinClass(Thread.class)));
        assertEquals(2, calls.get());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void parametrizedCacheKeepsAFailureAsTheAnswerForItsTypeArguments() {
        AtomicInteger calls = new AtomicInteger();
        KSerializer<Object> strings = (KSerializer<Object>) (KSerializer<?>) BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE);
        IllegalStateException failure = new IllegalStateException("no serializer");
        Function2<KClass<Object>, java.util.List<? extends KType>, KSerializer<Object>> factory = (kc, types) -> {
            calls.incrementAndGet();
            if (types.get(0).equals(Reflection.typeOf(Integer.class))) {
                throw failure;
            }
            return strings;
        };
        MultiRoleDelegate cache = new MultiRoleDelegate(factory);
        ArrayList<KType> ofString = new ArrayList<>(Arrays.asList(Reflection.typeOf(String.class)));
        ArrayList<KType> ofInt = new ArrayList<>(Arrays.asList(Reflection.typeOf(Integer.class)));

        assertSame(strings, cache.serializerFor(kotlinClass(java.util.List.class), ofString));
        Object first = cache.serializerFor(kotlinClass(java.util.List.class), ofInt);
        assertTrue(first instanceof CapturedFailure);
        assertSame(failure, ((CapturedFailure) first).exception);
        assertSame(first, cache.serializerFor(kotlinClass(java.util.List.class), new ArrayList<>(ofInt)));
        assertSame(strings, cache.serializerFor(kotlinClass(java.util.List.class), ofString));
        assertEquals(2, calls.get());
    }
}
