package unnamed;

import static org.junit.Assert.*;

import android.app.job.JobParameters;
import android.app.job.JobWorkItem;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Parcel;

import java.net.ProtocolException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CancellationException;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.k;
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.d;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KTypeProjection;
import kotlin.time.DurationUnit;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Audit of GuardedForwardingSource to MetadataRenderer: jobs that no test reached. */
@RunWith(RobolectricTestRunner.class)
public class Audit1314Test {
    @Test
    public void isoDurationsParseToTheEncodedNanosAndOutOfOrderUnitsFail() {
        // 1 h 30 min is 5400 s, held as its nanoseconds shifted left by one
        assertEquals(5_400_000_000_000L << 1, MediaUtils.parseIsoDuration("PT1H30M"));
        assertEquals(-(86_400_500_000_000L << 1), MediaUtils.parseIsoDuration("-P1DT0.5S"));
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> MediaUtils.parseIsoDuration("PT1M2H"));
        assertEquals("Unexpected order of duration components", e.getMessage());
        assertThrows(IllegalArgumentException.class, () -> MediaUtils.parseIsoDuration("P1H"));
    }

    @Test
    public void durationsStayInNanosUntilTheyMustFallBackToClampedMillis() {
        assertEquals(3_000_000L << 1, MediaUtils.millisToDuration(3));
        assertEquals((4611686018427387903L << 1) + 1, MediaUtils.millisToDuration(Long.MAX_VALUE));
        assertEquals(10_000_000_000L, MediaUtils.longToDuration(5, DurationUnit.SECONDS));
        assertEquals(1_209_600_000_000_000L << 1, MediaUtils.intToDuration(14, DurationUnit.DAYS));
        assertEquals(3_000_000_000L, MediaUtils.doubleToDuration(1.5, DurationUnit.SECONDS));
        assertThrows(IllegalArgumentException.class, () -> MediaUtils.doubleToDuration(Double.NaN, DurationUnit.SECONDS));
        assertEquals(4611686018427387903L, MediaUtils.addDurations(4611686018427387903L, 5));
        assertEquals(9223372036854759646L, MediaUtils.addDurations(4611686018427387903L, -4611686018427387903L));
    }

    @Test
    public void statusLinesGiveVersionCodeAndReason() throws Exception {
        GradientTypedHolder line = MediaUtils.parseStatusLine("HTTP/1.1 404 Not Found");
        assertEquals(HttpProtocol.HTTP_1_1, line.data);
        assertEquals(404, line.count);
        assertEquals("Not Found", line.extra);
        GradientTypedHolder icy = MediaUtils.parseStatusLine("ICY 200");
        assertEquals(HttpProtocol.HTTP_1_0, icy.data);
        assertEquals(200, icy.count);
        assertEquals("", icy.extra);
        assertThrows(ProtocolException.class, () -> MediaUtils.parseStatusLine("HTTP/1.2 200 OK"));
    }

    @Test
    public void jsonEqualityIgnoresKeyOrderButNotArrayOrder() throws Exception {
        assertTrue(MediaUtils.jsonEquals(new JSONObject("{\"a\":1,\"b\":[1,{\"c\":2}]}"), new JSONObject("{\"b\":[1,{\"c\":2}],\"a\":1}")));
        assertFalse(MediaUtils.jsonEquals(new JSONArray("[1,2]"), new JSONArray("[2,1]")));
        assertFalse(MediaUtils.jsonEquals(new JSONObject("{\"a\":1}"), new JSONObject("{\"a\":1,\"b\":2}")));
    }

    @Test
    public void ac3SyncFrameSizesFollowTheSampleRateTables() {
        // 44.1 kHz: code 5 is 105 words; 48 kHz: 80 kbit/s is 320 bytes; 32 kHz: 480 bytes
        assertEquals(210, MediaUtils.getSyncFrameSize(1, 5));
        assertEquals(320, MediaUtils.getSyncFrameSize(0, 10));
        assertEquals(480, MediaUtils.getSyncFrameSize(2, 10));
        assertEquals(-1, MediaUtils.getSyncFrameSize(3, 0));
    }

    @Test
    public void pathDataSplitsIntoCommandsWithTheirNumbers() {
        PathNode[] nodes = MediaUtils.parsePathNodes("M1-2.5.5L1e-2,3 4z");
        assertEquals(3, nodes.length);
        assertEquals('M', nodes[0].type);
        assertArrayEquals(new float[] {1f, -2.5f, 0.5f}, nodes[0].params, 0f);
        assertEquals('L', nodes[1].type);
        assertArrayEquals(new float[] {0.01f, 3f, 4f}, nodes[1].params, 0f);
        assertEquals('z', nodes[2].type);
        assertEquals(0, nodes[2].params.length);
        assertArrayEquals(new float[] {1f, 2f, 0f}, MediaUtils.copyFloats(new float[] {1f, 2f}, 3), 0f);
    }

    @Test
    public void fontMatchWeighsWeightTwiceAndItalicOnce() {
        FontInfo regular = new FontInfo(400, false);
        FontInfo semiBold = new FontInfo(600, false);
        FontInfo boldItalic = new FontInfo(700, true);
        FontInfo[] fonts = {semiBold, boldItalic, regular};
        assertSame(boldItalic, MediaUtils.matchFont(fonts, 1));
        assertSame(regular, MediaUtils.matchFont(fonts, 2));
        assertNull(MediaUtils.matchFont(new FontInfo[0], 0));
    }

    @Test
    public void nullableParcelablesRoundTripBehindTheirPresenceFlag() {
        Parcel parcel = Parcel.obtain();
        MediaUtils.writeNullableParcelable(parcel, new Point(1, 2), 0);
        MediaUtils.writeNullableParcelable(parcel, null, 0);
        parcel.setDataPosition(0);
        assertEquals(new Point(1, 2), MediaUtils.readNullableParcelable(parcel, Point.CREATOR));
        assertNull(MediaUtils.readNullableParcelable(parcel, Point.CREATOR));
    }

    @Test
    public void arithmeticTakesTheWidestOperandType() {
        assertEquals(3L, MediaUtils.add(1, 2L));
        assertEquals(3.0f, MediaUtils.add(1, 2.0f));
        assertEquals(Integer.MIN_VALUE, MediaUtils.add(Integer.MAX_VALUE, 1));
        assertEquals(3.0, MediaUtils.subtract(5, 2.0));
    }

    @Test
    public void hashStepsAndMapHelpersOfHashCombiner() {
        assertEquals((1 + 1) * 31, HashCombiner.hashCombineList(1, 31, Collections.emptyList()));
        assertEquals(38161, HashCombiner.hashCombineBoolean(0, 31, true));
        HashMap<String, Object> map = new HashMap<>();
        HashCombiner.putPairs("format", "mp4", map, "count", 7);
        HashCombiner.putColor(255, 0, 16, map, "tint");
        assertEquals("mp4", map.get("format"));
        assertEquals("7", map.get("count"));
        assertEquals(Color.rgb(255, 0, 16), map.get("tint"));
        assertEquals("failed: java.lang.IllegalStateException: m", HashCombiner.concatThrowable("failed: ", new IllegalStateException("m")));
    }

    @Test
    public void workItemCompletesOnlyWhileTheEngineHasAJob() {
        List<JobWorkItem> completed = new ArrayList<>();
        Intent intent = new Intent("work");
        JobWorkItem item = new JobWorkItem(intent);
        WorkEngine engine = new WorkEngine();
        JobWorkItemWrapper wrapper = new JobWorkItemWrapper(engine, item);
        assertSame(intent, wrapper.getIntent());
        wrapper.complete();
        engine.params = new JobParameters(null, "", 1, null, null, null, 0, false, false, false, null, null, null) {
            @Override
            public void completeWork(JobWorkItem work) {
                completed.add(work);
            }
        };
        wrapper.complete();
        assertEquals(List.of(item), completed);
    }

    @Test
    public void pluginKindsRegisterTheirHandlersWithTheirConfig() {
        PluginBuilder<TimeoutConfig> timeout = new PluginBuilder<>(new TimeoutConfig(1L, 2L, 3L));
        new KotlinxSerialDispatch(8).invoke(timeout);
        TimeoutHandler handler = (TimeoutHandler) timeout.handlers.get(0).getSecond();
        assertSame(SendHook.INSTANCE, timeout.handlers.get(0).getFirst());
        assertEquals(List.of(1L, 2L, 3L), List.of(handler.requestTimeout, handler.connectTimeout, handler.socketTimeout));
        PluginBuilder<RetryConfig> retry = new PluginBuilder<>(new RetryConfig(null, null, null, null, 4, null));
        new KotlinxSerialDispatch(7).invoke(retry);
        assertEquals(4, ((RetryHandler) retry.handlers.get(0).getSecond()).maxRetries);
        PluginBuilder<AgentConfig> agent = new PluginBuilder<>(new AgentConfig("ua/1"));
        new KotlinxSerialDispatch(21).invoke(agent);
        assertSame(SendingRequestHook.INSTANCE, agent.handlers.get(0).getFirst());
        assertEquals("ua/1", ((AgentHeaderHandler) agent.handlers.get(0).getSecond()).agent);
    }

    @Test
    public void typeProjectionsRenderWithTheirVariance() {
        kotlin.reflect.KType type = kotlin.jvm.internal.Reflection.typeOf(String.class);
        assertEquals("*", new KotlinxSerialDispatch(18).invoke(KTypeProjection.Companion.getSTAR()));
        assertEquals("in " + type, new KotlinxSerialDispatch(18).invoke(KTypeProjection.Companion.contravariant(type)));
        assertEquals("out " + type, new KotlinxSerialDispatch(18).invoke(KTypeProjection.Companion.covariant(type)));
    }

    @Test
    public void newSizeGoesToTheTransformerBeforeTheDelegate() {
        List<Object> events = new ArrayList<>();
        Object[] held = {null};
        Transformer transformer = new Transformer() {
            @Override public Object getValue() { return held[0]; }
            @Override public void setValue(Object value) { held[0] = value; }
        };
        Function1<Object, Object> delegate = size -> events.add(held[0]);
        d size = new d(null, null, null);
        new LambdaDispatcher(15, delegate, transformer).invoke(size);
        assertEquals(List.of(size), events);
    }

    @Test
    public void mapDescriptorGetsKeyThenValue() {
        DescriptorBuilder builder = new DescriptorBuilder("map");
        KSerializer<?> keys = BuiltinSerializersKt.serializer(kotlin.jvm.internal.StringCompanionObject.INSTANCE);
        KSerializer<?> values = BuiltinSerializersKt.serializer(kotlin.jvm.internal.IntCompanionObject.INSTANCE);
        new LambdaDispatcher(3, keys, values).invoke(builder);
        assertEquals(List.of("key", "value"), builder.elementNames);
        assertEquals(List.of(keys.getDescriptor(), values.getDescriptor()), builder.elementDescriptors);
    }

    @Test
    public void closingTheRecomposerKeepsTheCauseAsSuppressedUnlessCancelled() {
        StateHolder recomposer = new StateHolder();
        RuntimeException delegate = new RuntimeException("closed");
        IllegalStateException cause = new IllegalStateException("failed");
        new LambdaDispatcher(5, recomposer, delegate).invoke(cause);
        assertSame(delegate, recomposer.closeCause);
        assertArrayEquals(new Throwable[] {cause}, delegate.getSuppressed());
        assertEquals(WorkState.ShutDown, recomposer.state.getValue());
        RuntimeException other = new RuntimeException("closed");
        new LambdaDispatcher(5, new StateHolder(), other).invoke(new CancellationException());
        assertEquals(0, other.getSuppressed().length);
    }

    @Test
    public void buttonTextGoesIntoBothButtons() throws Exception {
        JSONObject json = new JSONObject("{\"buttons\":[{},{}]}");
        new ListenerAdapter(new ButtonsConfig(json), 0).invoke("text", "OK");
        assertEquals("OK", json.getJSONArray("buttons").getJSONObject(0).getString("text"));
        assertEquals("OK", json.getJSONArray("buttons").getJSONObject(1).getString("text"));
    }

    @Test
    public void installClickShowsThenHandsTheUrlOn() {
        List<String> events = new ArrayList<>();
        Function0<Object> show = () -> events.add("shown");
        k install = url -> events.add(url);
        new LambdaDispatcher(13, show, install).invoke("market://app");
        assertEquals(List.of("shown", "market://app"), events);
    }
}
