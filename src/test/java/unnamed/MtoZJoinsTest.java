package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Small fragments of MethodInvokingConverter to ZIndexModifier: values, registries, executors. */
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
    public void resultCallbacksSetTheStateOfTheirKind() {
        int[] state = new int[1];
        StatefulComponent owner = s -> state[0] = s;
        new ResultCallback(owner, 0).onSuccess(null);
        assertEquals(3, state[0]);
        new ResultCallback(owner, 1).onSuccess(Boolean.TRUE);
        assertEquals(1, state[0]);
    }

    @Test
    public void aSessionHolderRegistersOnlyItsFirstSession() {
        ObserverRegistry registry = new ObserverRegistry();
        SessionState first = new SessionState() { };
        SessionHolder holder = new SessionHolder(registry, first);
        holder.session = new SessionState() { };
        assertEquals(List.of(first), registry.observers);
    }

    @Test
    public void notLoadedErrorsNameThePlacementAndTheRequest() {
        NotLoadedAdException error = NotLoadedAdException.createNotLoadedError(new LoadRequest("home", "r1"));
        assertEquals("Cannot show ad that is not loaded for placement home", error.getMessage());
        assertSame(ErrorCode.AD_NOT_LOADED_ERROR, error.errorCode);
        assertEquals(List.of("home", "r1", error.getMessage()), List.of(error.args));
        assertEquals("GMA", error.getDomain());
    }

    @Test
    public void resultKeysCompareKindAndModeByIdentity() {
        ValueKind kind = new ValueKind() { };
        LookupMode mode = new LookupMode() { };
        ResultKey key = new ResultKey(null, kind, mode, true);
        assertEquals(key, new ResultKey(null, kind, mode, true));
        assertEquals(key.hashCode(), new ResultKey(null, kind, mode, true).hashCode());
        assertNotEquals(key, new ResultKey(null, new ValueKind() { }, mode, true));
        assertNotEquals(key, new ResultKey(null, kind, mode, false));
    }

    @Test
    public void rolloutAssignmentsAreWrittenAsFourNamedFields() throws Exception {
        EncoderContext context = new EncoderContext();
        RolloutAssignmentEncoder.INSTANCE.encode(new RolloutAssignmentValue("v1", "color", "red", 7L), context);
        assertEquals("{rolloutVariant=v1, parameterKey=color, parameterValue=red, templateVersion=7}", context.fields.toString());
    }

    @Test
    public void aSubstitutionValueComparesItsShownStateToo() {
        TextSubstitutionValue value = new TextSubstitutionValue(new AnnotatedText("colour"), new AnnotatedText("color"));
        TextSubstitutionValue same = new TextSubstitutionValue(new AnnotatedText("colour"), new AnnotatedText("color"));
        assertEquals(value, same);
        assertEquals(value.hashCode(), same.hashCode());
        same.setShowingSubstitution(true);
        assertNotEquals(value, same);
        assertEquals("TextSubstitutionValue(original=colour, substitution=color, isShowingSubstitution=false, layoutCache=null)", value.toString());
    }

    @Test
    public void aMapRecordTakesOverValueAndVersionAndSharesItsMap() {
        CustomHashMap<String, String> map = new CustomHashMap<>();
        MutableRecord source = new MutableRecord(1L, map);
        source.version = 4;
        MutableRecord target = new MutableRecord(2L, new CustomHashMap<>());
        target.assign(source);
        assertSame(map, target.value);
        assertEquals(4, target.version);
        assertSame(map, ((MutableRecord) source.create(9L)).value);
        assertEquals(9L, source.create(9L).snapshotId);
    }
}
