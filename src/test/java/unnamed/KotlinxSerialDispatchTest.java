/*
 * Tests the behaviours of KotlinxSerialDispatch, where a kind number picks what invoke does. Each
 * test builds a dispatch with one kind, calls invoke with that kind's input, and checks what comes
 * back or what was registered on a PluginBuilder. Plugin kinds take a PluginBuilder that wraps a
 * config. They leave hook and handler pairs in its handlers list, which the tests read by index in
 * registration order. Text kinds return strings or booleans, the serializer kinds take a KClass,
 * and kind 10 fills a DescriptorBuilder's element lists.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KTypeProjection;

import kotlinx.serialization.KSerializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The kind switch KotlinxSerialDispatch: the charset plugin, plugin kinds, type projections, serial texts and lookups. */
@RunWith(RobolectricTestRunner.class)
public class KotlinxSerialDispatchTest {
    @Test
    public void charsetPluginHeaderAndRequestCharset() {
        Charset utf8 = StandardCharsets.UTF_8;
        Charset latin = StandardCharsets.ISO_8859_1;
        // UTF-8 has no quality entry and ISO-8859-1 has 0.876, so the header lists UTF-8 bare,
        // then ISO-8859-1 with its quality rounded to two places, 0.88.
        PluginBuilder<CharsetConfig> builder = new PluginBuilder<>(new CharsetConfig(Set.of(utf8, latin), Map.of(latin, 0.876f), latin));
        new KotlinxSerialDispatch(4).invoke(builder);
        CharsetRequestHandler request = (CharsetRequestHandler) builder.handlers.get(0).getSecond();
        assertEquals("UTF-8,ISO-8859-1;q=0.88", request.acceptCharset);
        // The request charset comes out as UTF-8, not the config's third argument, ISO-8859-1.
        assertEquals(utf8, request.requestCharset);
        // The second pair sits on the response-body transform hook, so the plugin registers both a
        // request side and a response side.
        assertSame(TransformResponseBodyHook.INSTANCE, builder.handlers.get(1).getFirst());

        PluginBuilder<CharsetConfig> none = new PluginBuilder<>(new CharsetConfig(Set.of(), Map.of(), latin));
        new KotlinxSerialDispatch(4).invoke(none);
        // With no charsets and no qualities, the header holds only the third argument's charset
        // name.
        assertEquals("ISO-8859-1", ((CharsetRequestHandler) none.handlers.get(0).getSecond()).acceptCharset);
        try {
            // A quality of 1.5 is rejected with IllegalStateException while the handlers are being
            // built.
            new KotlinxSerialDispatch(4).invoke(new PluginBuilder<>(new CharsetConfig(Set.of(latin), Map.of(latin, 1.5f), latin)));
            fail();
        } catch (IllegalStateException expected) {
        }

        // The validator plugin hands its lists on reversed.
        PluginBuilder<CallValidatorConfig> validators = new PluginBuilder<>(new CallValidatorConfig(List.of("a", "b"), List.of("x", "y"), true));
        new KotlinxSerialDispatch(0).invoke(validators);
        // Four pairs are registered: the send handler is at index 1 and the call-error handler at
        // index 3.
        assertEquals(4, validators.handlers.size());
        assertEquals(List.of("b", "a"), ((SendHandler) validators.handlers.get(1).getSecond()).target);
        assertEquals(List.of("y", "x"), ((CallErrorHandler) validators.handlers.get(3).getSecond()).exceptionHandlers);
    }

    @Test
    public void serialDispatchTextAndLookups() {
        // Kind 9 answers a string with a Boolean, and a comma list ending in an empty item still
        // gives true.
        assertEquals(true, new KotlinxSerialDispatch(9).invoke("a,b,"));
        // Kind 11 writes a map entry as a quoted key, a colon and the raw value, and the quote
        // inside the key k" is escaped with a backslash.
        assertEquals("\"k\\\"\":1", new KotlinxSerialDispatch(11).invoke(Map.entry("k\"", 1)));
        // Kind 19 joins a pair as first=second, and drops the = and the second part when the
        // second is null.
        assertEquals("v", new KotlinxSerialDispatch(19).invoke(new Pair<>("v", null)));
        assertEquals("v=1", new KotlinxSerialDispatch(19).invoke(new Pair<>("v", 1)));
        // Kind 20 gives, as a string, the name-based (type 3) UUID of the input's UTF-8 bytes.
        assertEquals(java.util.UUID.nameUUIDFromBytes("id".getBytes(StandardCharsets.UTF_8)).toString(), new KotlinxSerialDispatch(20).invoke("id"));

        TypeReferenceImpl string = new TypeReferenceImpl(JvmClassMappingKt.getKotlinClass(String.class), List.of(), true);
        // A contravariant String built with true and a star projection exercise variance,
        // nullability and star arguments in asString.
        TypeReferenceImpl list = new TypeReferenceImpl(JvmClassMappingKt.getKotlinClass(List.class),
                List.of(KTypeProjection.Companion.contravariant(string), KTypeProjection.Companion.getSTAR()), false);
        // The String argument, built with true, gets a trailing ?, while the List, built with
        // false, does not.
        assertEquals("java.util.List<in java.lang.String?, *>", list.asString(false));

        // Kind 15 returns the class's own generated serializer instance for a serializable class,
        // and an InterfaceSerializer for an interface such as Runnable.
        assertSame(SessionDetails.Companion.serializer(), new KotlinxSerialDispatch(15).invoke(JvmClassMappingKt.getKotlinClass(SessionDetails.class)));
        assertTrue(new KotlinxSerialDispatch(15).invoke(JvmClassMappingKt.getKotlinClass(Runnable.class)) instanceof InterfaceSerializer);
        // Kind 16 returns null for a class with no serializer; for a serializable class it returns
        // a serializer whose descriptor is nullable.
        assertNull(new KotlinxSerialDispatch(16).invoke(JvmClassMappingKt.getKotlinClass(Thread.class)));
        assertTrue(((kotlinx.serialization.KSerializer<?>) new KotlinxSerialDispatch(16).invoke(JvmClassMappingKt.getKotlinClass(SessionDetails.class))).getDescriptor().isNullable());

        DescriptorBuilder element = new DescriptorBuilder("kotlinx.serialization.json.JsonElement");
        // Kind 10 fills the builder with five JSON element kinds in the order asserted below, each
        // with its own descriptor.
        new KotlinxSerialDispatch(10).invoke(element);
        assertEquals(List.of("JsonPrimitive", "JsonNull", "JsonLiteral", "JsonObject", "JsonArray"), element.elementNames);
        assertEquals("kotlinx.serialization.json.JsonLiteral", element.elementDescriptors.get(2).getSerialName());
    }

    @Test
    public void pluginKindsRegisterTheirHandlersWithTheirConfig() {
        PluginBuilder<TimeoutConfig> timeout = new PluginBuilder<>(new TimeoutConfig(1L, 2L, 3L));
        // Kind 8 registers one handler on SendHook that carries the three timeouts in constructor
        // order: request, connect, socket.
        new KotlinxSerialDispatch(8).invoke(timeout);
        TimeoutHandler handler = (TimeoutHandler) timeout.handlers.get(0).getSecond();
        assertSame(SendHook.INSTANCE, timeout.handlers.get(0).getFirst());
        assertEquals(List.of(1L, 2L, 3L), List.of(handler.requestTimeout, handler.connectTimeout, handler.socketTimeout));
        PluginBuilder<RetryConfig> retry = new PluginBuilder<>(new RetryConfig(null, null, null, null, 4, null));
        // Kind 7 copies the config's fifth argument into the handler's maxRetries, and the null
        // arguments do not stop registration.
        new KotlinxSerialDispatch(7).invoke(retry);
        assertEquals(4, ((RetryHandler) retry.handlers.get(0).getSecond()).maxRetries);
        PluginBuilder<AgentConfig> agent = new PluginBuilder<>(new AgentConfig("ua/1"));
        // Kind 21 registers a handler on SendingRequestHook that holds the agent string unchanged.
        new KotlinxSerialDispatch(21).invoke(agent);
        assertSame(SendingRequestHook.INSTANCE, agent.handlers.get(0).getFirst());
        assertEquals("ua/1", ((AgentHeaderHandler) agent.handlers.get(0).getSecond()).agent);
    }

    @Test
    public void typeProjectionsRenderWithTheirVariance() {
        kotlin.reflect.KType type = kotlin.jvm.internal.Reflection.typeOf(String.class);
        // Kind 18 renders the star projection as *, and other projections as the type prefixed
        // with in for contravariant or out for covariant.
        assertEquals("*", new KotlinxSerialDispatch(18).invoke(KTypeProjection.Companion.getSTAR()));
        assertEquals("in " + type, new KotlinxSerialDispatch(18).invoke(KTypeProjection.Companion.contravariant(type)));
        assertEquals("out " + type, new KotlinxSerialDispatch(18).invoke(KTypeProjection.Companion.covariant(type)));
    }
}
